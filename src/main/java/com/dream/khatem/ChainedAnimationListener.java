/*
 * Chains a second animation step onto the end of a watched animation. When that animation ends,
 * the first button starts its animation, and a ReplayAnimationListener handles that animation's
 * end by animating the second button.
 */
package com.dream.khatem;

import android.view.animation.Animation;
import android.widget.Button;

class ChainedAnimationListener implements Animation.AnimationListener {
    final Animation firstAnimation;
    final Button firstView;
    final Button secondView;
    final Animation secondAnimation;

    ChainedAnimationListener(MainActivity mainActivity, Button firstView, Animation firstAnimation
            , Button secondView, Animation secondAnimation) {
        this.firstView = firstView;
        this.firstAnimation = firstAnimation;
        this.secondView = secondView;
        this.secondAnimation = secondAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is attached right after the animation starts, but the end callback comes
        // later, so it is still caught.
        firstView.startAnimation(firstAnimation);
        firstAnimation.setAnimationListener(new ReplayAnimationListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
