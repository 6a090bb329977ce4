/*
 * A View base that holds an integer progress bounded by mProgressMax and reports each change to a
 * listener. setProgress clamps the value, notifies the listener and then invalidates, so
 * subclasses redraw from progress.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.peldevo.newswalk.listener.OnProgressListener;

public class BaseProgress extends View {

    protected int progress;
    protected int mProgressMax;
    protected OnProgressListener mListener;

    public BaseProgress(Context context) {
        super(context);
    }

    public BaseProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setProgress(float progress) {
        if (progress < 0) progress = 0;
        // Clamps to 0..mProgressMax and drops the fraction: with a max of 100, 42.7 gives 42 and
        // 120 gives 100. While mProgressMax is still 0, every value becomes 0.
        this.progress = progress > mProgressMax ? mProgressMax : (int) progress;

        if (null != mListener) {
            // The listener gets the clamped value before the redraw is requested.
            mListener.onProgress(this, this.progress);
        }

        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressMax() {
        return mProgressMax;
    }

    /**
     * Holds one listener: a new one replaces the old, and null stops the callbacks.
     */
    public void setProgressListener(OnProgressListener listener) {
        this.mListener = listener;
    }
}
