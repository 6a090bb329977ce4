/*
 * Shows a short, centred toast whose view is inflated from the toast_coin layout, with the given
 * text placed in its tv_toast text view.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.newswalk.R;

/**
 * 带金币图标的提示
 */
public class ToastUtilCoin {

    public static void showImageToas(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_coin, null);
        TextView tv_toast = view.findViewById(R.id.tv_toast);
        tv_toast.setText(text);
        // The toast is built on the application context rather than the caller's, while the
        // inflation above uses the caller's context and theme.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
