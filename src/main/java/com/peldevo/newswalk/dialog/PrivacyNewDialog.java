/*
 * Builds a privacy notice dialog that cannot be cancelled, with tappable service-agreement and
 * privacy-policy links. createDialog needs an instance made with the Activity constructor. It
 * inflates the layout, renders initText as HTML and swaps each URLSpan for a MyClickSpan that
 * opens the link through Utils. It then wires both buttons to this instance's listener and returns
 * a second PrivacyNewDialog in the Dialog style, which is the one to show. Set the listener on the
 * instance that createDialog is called on, because the button handlers read that instance's field.
 */
package com.peldevo.newswalk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.ConstantUrl;
import com.peldevo.newswalk.util.Utils;

/**
 * 隐私指引
 */
public class PrivacyNewDialog extends Dialog {
    /**
     * Only the one-argument constructor sets this, and createDialog dereferences it.
     */
    private Activity activity;
    /**
     * The styled dialog that createDialog returns; the confirm button dismisses this one, not the
     * builder instance.
     */
    private PrivacyNewDialog dialog;
    private OnSureListener listener;

    public PrivacyNewDialog(Activity context) {
        super(context);
        activity = context;
    }

    public PrivacyNewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PrivacyNewDialog createDialog() {
        WindowManager m = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = getWindow();
        int width = m.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams dialogLp = dialogWindow.getAttributes();
        // Sets the width to five sixths of the screen, so a 1080-pixel display gives 900.
        dialogLp.width = width * 5 / 6; //宽度
        LayoutInflater mLayoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = mLayoutInflater.inflate(R.layout.dialog_new_privacy, null);
        TextView center = v.findViewById(R.id.text_tv);
        Button left = v.findViewById(R.id.refuse_rtv);
        center.setText(Html.fromHtml(initText()));
        center.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = center.getText();
        // If the text is not Spannable, the cast is skipped and the original URLSpans stay.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) center.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // This removes every span, the font colours included, so only MyClickSpan handles
            // taps. Otherwise URLSpan's own click would also fire and open the address in an
            // external viewer.
            ssb.clearSpans();  //should clear old spans
            for (URLSpan urlSpan : urlSpans) {
                MyClickSpan myClickSpan = new MyClickSpan(urlSpan.getURL());
                // Start and end are read from sp because ssb no longer holds any spans.
                ssb.setSpan(myClickSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            center.setText(ssb);
        }
        Button right = v.findViewById(R.id.exit_tv);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sure();
                }
                dialog.dismiss();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Refusing calls back but leaves the dialog open, and because it can't be
                    // cancelled the listener must act.
                    listener.refuse();
                }
            }
        });
        // This instance only builds; the window attributes read above size the content of this new
        // dialog.
        dialog = new PrivacyNewDialog(activity, R.style.Dialog);
        dialog.addContentView(v, dialogLp);
        dialog.setCanceledOnTouchOutside(false);
        // Touching outside or pressing back won't close it; only the confirm button dismisses it.
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Keeps the href from the HTML and opens it in an in-app web page through Utils.
     */
    private class MyClickSpan extends ClickableSpan {
        private String url;

        public MyClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(@NonNull View widget) {
            Utils.gotoNoHeaderWebActivity(activity, url, false);
        }
    }

    /**
     * Placeholders are replaced when this is called, so the links use the current values of the
     * agreement address fields.
     */
    private String initText() {
        return ("亲，感谢您一直以来的信任！<br/>我们依据最新的监管要求更新了" +
                "<font color='#ff3300'><a href='" + ConstantUrl.FWXY_PLACEHODLER + "' style='text-decoration:none; color:#0000FF'>《服务协议》</a></font>与" +
                "<font color='#ff3300'><a href='" + ConstantUrl.YSTL_PLACEHODLER + "' style='text-decoration:none; color:#0000FF'>《隐私政策》</a></font>，特向你说明如下：" +
                "<br/>1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；" +
                "<br/>2.基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权；" +
                "<br/>3.我们会采取业界先进的安全措施保护您的信息安全；" +
                "<br/>4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；" +
                "<br/>5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。")
                .replace(ConstantUrl.FWXY_PLACEHODLER, ConstantUrl.LOGIN_FW_URL)
                .replace(ConstantUrl.YSTL_PLACEHODLER, ConstantUrl.LOGIN_YS_URL);
    }

    public interface OnSureListener {
        void sure();
        void refuse();
    }

    /**
     * A null listener is allowed; the buttons then skip the callback, though confirming still
     * dismisses.
     */
    public void setOnSureListener(OnSureListener listener) {
        this.listener = listener;
    }


}
