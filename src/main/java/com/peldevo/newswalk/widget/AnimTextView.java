/*
 * A TextView that can pulse its size. doAnimScale starts an endless animation that grows the view
 * to 110% and back on both axes, and stopAnimScale cancels it. The running AnimatorSet is kept in
 * bouncer, so each new start cancels the old one first and the animations never stack.
 */
package com.peldevo.newswalk.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimTextView extends TextView {
    private Paint paint;
    AnimatorSet bouncer;

    public AnimTextView(Context context) {
        this(context, null);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void doAnimScale() {
        try {
            stopAnimScale();
            // The keyframes 1 → 1.1 → 1 end each cycle at normal size, so RESTART repeats without
            // a jump.
            ObjectAnimator objAnimYScale = ObjectAnimator.ofFloat(this,
                    "scaleY", new float[]{1f, 1.1f, 1f});
            ObjectAnimator objAnimXScale = ObjectAnimator.ofFloat(this,
                    "scaleX", new float[]{1f, 1.1f, 1f});
            objAnimYScale.setRepeatMode(ValueAnimator.RESTART);
            objAnimYScale.setRepeatCount(ValueAnimator.INFINITE);
            // The 500 ms delay applies once, before the first cycle; the repeats follow
            // immediately.
            objAnimYScale.setStartDelay(500);
            objAnimXScale.setRepeatMode(ValueAnimator.RESTART);
            objAnimXScale.setRepeatCount(ValueAnimator.INFINITE);
            objAnimXScale.setStartDelay(500);
            bouncer = new AnimatorSet();
            bouncer.play(objAnimYScale).with(objAnimXScale);
            // The set's duration overrides the children's, so each pulse lasts 1000 ms.
            bouncer.setDuration(1000);
            bouncer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopAnimScale() {
        try {
            if (bouncer != null) {
                // Cancelling leaves the scale wherever the pulse was at that moment; it is not
                // reset to 1.
                bouncer.cancel();
                // Cleared so that a repeated stop does nothing and the next doAnimScale builds a
                // fresh set.
                bouncer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
