package com.renvovan.daydaybaby.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations. Pivots are fractions of the view's own size; translations are fractions of
 * the parent's size. repeatMode is Animation.RESTART (1) or Animation.REVERSE (2).
 */
public class AnimationUtil {

    private AnimationUtil() {
    }

    /** Scales the view, e.g. 1 -> 0.7 around (0.4, 0.4) for a "pressed" bounce. */
    public static void setScaleAnimation(View view, float fromX, float toX, float fromY, float toY,
                                         float pivotX, float pivotY, long duration, int repeatMode,
                                         boolean fillAfter) {
        if (view == null) {
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(duration);
        animation.setRepeatMode(repeatMode);
        animation.setFillAfter(fillAfter);
        view.startAnimation(animation);
    }

    /** Rotates the view from one angle to another (degrees), e.g. an arrow 0 -> 180. */
    public static void setRotateAnimation(View view, float fromDegrees, float toDegrees,
                                          float pivotX, float pivotY, long duration, int repeatMode,
                                          boolean fillAfter) {
        if (view == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(duration);
        animation.setRepeatMode(repeatMode);
        animation.setFillAfter(fillAfter);
        view.startAnimation(animation);
    }

    /** A move measured in parent sizes: (0,0,1,0) slides in from below, (0,0,0,1) out downwards. */
    public static Animation getTranslateAnimationToParent(float fromX, float toX, float fromY, float toY,
                                                          long duration, boolean fillAfter) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        return animation;
    }

    public static void setTranslateAnimationToParent(View view, float fromX, float toX, float fromY,
                                                     float toY, long duration, boolean fillAfter) {
        if (view == null) {
            return;
        }
        view.startAnimation(getTranslateAnimationToParent(fromX, toX, fromY, toY, duration, fillAfter));
    }
}
