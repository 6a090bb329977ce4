/*
 * Stand-in for CountdownView (cn.iwgang.countdownview), which no registry serves: counts down
 * from the given time, shows mm:ss, tells its listener each remaining second and the end.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView {
    private CountDownTimer timer;
    private OnCountdownEndListener listener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    /** Starts over from millis; a countdown still running is dropped. */
    public void start(long millis) {
        stop();
        showSeconds((int) (millis / 1000));
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) ((millisUntilFinished + 999) / 1000);
                showSeconds(seconds);
                if (listener != null) {
                    listener.onPregress(seconds);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                showSeconds(0);
                if (listener != null) {
                    listener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showSeconds(int seconds) {
        // The library's CountdownView is a View that draws its own digits, with the shown units
        // set by attributes. This stub is a TextView fixed to mm:ss, with minutes uncapped.
        setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);

        void onPregress(int time);
    }
}
