/*
 * Callback that receives the progress view and its new value.
 */
package com.peldevo.newswalk.listener;

import com.peldevo.newswalk.widget.BaseProgress;

public interface OnProgressListener {
    void onProgress(BaseProgress progressView, int progress);
}
