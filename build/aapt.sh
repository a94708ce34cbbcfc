#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/{main,test}, compiles the app's res with theirs
# into R.java and target/resources.ap_ (read by Robolectric), and puts their classes on the class paths.
set -euo pipefail
t=target
mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r $t/tmp
res=() pkgs=()
for kind in main test; do
  for aar in $t/aar/$kind/*.aar; do
    name=$(basename "$aar" .aar); dir=$t/aar/x/$name
    [ "$kind" = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    out=$t/classes; [ "$kind" = test ] && out=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'; done
    [ "$kind" = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/main/assets \
  -J $t/generated-sources/r -F $t/resources.ap_
