/*
 * Chains the splash animations: each listener holds the position of its own animation in
 * splashAnimations and starts the next one when its own ends. After the last animation it advances
 * currentFrame, wrapping to 0, swaps in that drawable and restarts from the first animation, so
 * the slideshow loops.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.animation.Animation;

/**
 * <ul>
 * <li>'FirstSlideAnimationListener.java'</li>
 * </ul>
 */
class FirstSlideAnimationListener implements Animation.AnimationListener {
    final FirstActivity activity;
    private int index;

    public FirstSlideAnimationListener(FirstActivity activity, int startIndex) {
        this.activity = activity;
        index = startIndex;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // nothing to do
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (index < activity.splashAnimations.length - 1) {
            activity.splashImage.startAnimation(activity.splashAnimations[index + 1]);
        } else {
            // With two drawables, frame 1 becomes 2, which is greater than 1, so it resets to 0.
            if (++activity.currentFrame > activity.splashDrawables.length - 1) {
                activity.currentFrame = 0;
            }
            activity.splashImage.setImageDrawable(activity.splashDrawables[activity.currentFrame]);
            activity.splashImage.startAnimation(activity.splashAnimations[0]);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // nothing to do
    }
}
