/*
 * Shows a running time in a TextView, either counting down from a given duration or counting up
 * from zero in one-second steps. A java.util.Timer task changes the shared millisecond count once
 * per second and posts the formatted text to a Handler, which sets the text and reports the count
 * to OnTimeRunningListener. Each start cancels and replaces any running timer and task. A
 * countdown stops itself after reaching zero and reports onTimeEnd. cancel, which also runs on
 * detach, stops without that report.
 */
package cn.net.galrora.study.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("AppCompatCustomView")
public class TimeRunTextView extends TextView {

    private Timer timer = null;
    private OnTimeViewListener timeViewListener;
    private OnTimeRunningListener onTimeRunningListener;
    private String timeFormat = "mm:ss";
    /**
     * Once a start method receives a non-empty format, this stays true for later starts. Text is
     * then built with dateFormat instead of longTimeToString.
     */
    private boolean formatGiven = false;
    private SimpleDateFormat dateFormat;
    /**
     * Milliseconds shown. The countdown lowers it and the count-up raises it, 1000 per tick.
     */
    private long times = 0;
    private TimerTask timerTask = null;

    public TimeRunTextView(Context context) {
        super(context);
    }

    public TimeRunTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeRunTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the looper of the thread that built the view, so timer ticks reach setText on that
     * thread. The listener receives times as it is when the message is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String text = (String) msg.obj;
            setText(text);
            if (onTimeRunningListener != null) {
                onTimeRunningListener.onRunning(times);
            }

        }
    };

    {
        // UTC keeps a duration formatted as epoch milliseconds from being shifted by the local
        // offset; for example, 90000 with "mm:ss" gives "01:30".
        dateFormat = new SimpleDateFormat();
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public void setTimeViewListener(OnTimeViewListener timeViewListener) {
        this.timeViewListener = timeViewListener;
    }

    public void countdown(long millis, String format) {
        if (!TextUtils.isEmpty(format)) {
            timeFormat = format;
            formatGiven = true;
        }
        countdown(millis);
    }

    /**
     * initTime runs first because a cancelled Timer or TimerTask cannot be scheduled again, so
     * fresh ones are built here.
     */
    public void countdown(long millis) {
        initTime();
        if (timer == null) {
            timer = new Timer();
        }
        times = millis;
        // 3600000 ms is one hour. A format the caller gave is kept.
        if (!formatGiven) {
            if (3600000L <= times) {
                timeFormat = "HH:mm:ss";
            } else {
                timeFormat = "mm:ss";
            }
        }
        dateFormat.applyPattern(timeFormat);
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The first run comes at delay 0 and already subtracts a second. For 5000 ms
                    // it shows 00:04, 00:03, 00:02, 00:01 and 00:00, and the sixth run calls stop,
                    // which reports onTimeEnd on the timer thread.
                    if (times > 0) {
                        countdownTime();
                    } else {
                        stop();
                    }
                }
            };
        }
        timer.schedule(timerTask, 0, 1000);
        if (timeViewListener != null) {
            timeViewListener.onTimeStart();
        }
    }

    public void startTime(String format) {
        if (!TextUtils.isEmpty(format)) {
            timeFormat = format;
            formatGiven = true;
        }
        startTime();

    }

    /**
     * Resets the count to zero; the immediate first tick shows one second, e.g. "00:01".
     */
    public void startTime() {
        initTime();
        if (timer == null) {
            timer = new Timer();
        }
        times = 0;
        dateFormat.applyPattern(timeFormat);
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    timing();
                }
            };
        }
        timer.schedule(timerTask, 0, 1000);
        if (timeViewListener != null) {
            timeViewListener.onTimeStart();
        }
    }

    /**
     * Same teardown as stop, but it also drops queued text updates and reports nothing to the
     * listener.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception ignored) {
        }
    }

    public void stop() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception ignored) {
        }
        if (timeViewListener != null) {
            timeViewListener.onTimeEnd();
        }
    }

    /**
     * Cancels and clears the task and timer so each start method can create new ones.
     */
    private void initTime() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception ignored) {
        }
    }

    private void countdownTime() {

        times -= 1000;
        Message msgObj = Message.obtain();

        // Runs on the timer thread; only the message carries the text to the view.
        msgObj.obj = formatGiven ? dateFormat.format(times) : longTimeToString(times);

        handler.sendMessage(msgObj);
    }

    private void timing() {

        times += 1000;
        Message msgObj = Message.obtain();

        msgObj.obj = formatGiven ? dateFormat.format(times) : longTimeToString(times);

        handler.sendMessage(msgObj);
    }

    /**
     * Cancels the timer before detaching so no ticks keep running or posting text for a view that
     * is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    public void setOnTimeRunningListener(OnTimeRunningListener onTimeRunningListener) {
        this.onTimeRunningListener = onTimeRunningListener;
    }

    public interface OnTimeViewListener {
        void onTimeStart();

        void onTimeEnd();
    }

    public interface OnTimeRunningListener {
        void onRunning(long times);
    }

    /**
     * Truncates to whole seconds and adds an hour field only from 3600 s. For example, 3725000
     * gives "01:02:05", 59000 gives "00:59" and anything under 1000 gives "00:00".
     */
    private static String longTimeToString(long mills) {
        long second = mills / 1000;
        if (second <= 0) {
            return "00:00";
        }
        if (second < 60) {
            return String.format(Locale.getDefault(), "00:%02d", second % 60);
        }
        if (second < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
    }
}
