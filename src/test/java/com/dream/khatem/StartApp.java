/*
 * Uses Robolectric's native graphics mode so that drawing into a Canvas yields real pixels. The
 * steps run in order: the app is launched, then idled, then the decor view is rendered into an
 * ARGB bitmap, saved, and reported together with the screen's texts.
 */
package com.dream.khatem;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test; excluded from the normal run): launches the app's launcher activity, lets
 * it run, saves a picture of the screen to target/start.png and prints the texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Activity activity = launch();
        idle(3000);
        View screen = activity.getWindow().getDecorView();
        // The decor view has zero width and height until it is laid out, and createBitmap throws
        // IllegalArgumentException for a zero size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // The relative path resolves against the working directory, and opening the file fails
        // with FileNotFoundException if the target folder is missing. Try-with-resources closes
        // the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; screen: " + png.getAbsolutePath());
        System.out.println("Texts on screen: " + texts(activity));
    }
}
