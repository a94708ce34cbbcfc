/*
 * Last link of the intro chain: when the first button's animation ends, it starts the second
 * button's animation, taken from the parent ChainedAnimationListener's fields.
 */
package com.dream.khatem;

import android.view.animation.Animation;

class ReplayAnimationListener implements Animation.AnimationListener {
    final ChainedAnimationListener parent;
    ReplayAnimationListener(ChainedAnimationListener cal){
        parent = cal;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.secondView.startAnimation(parent.secondAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
