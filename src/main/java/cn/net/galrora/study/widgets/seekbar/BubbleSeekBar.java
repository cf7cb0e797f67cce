/*
 * Wraps a platform SeekBar whose progress counts steps from 0 to sectionCount and maps each step
 * to a value between min and max. Settings come only through ConfigBuilder.build; before it,
 * sectionCount is 0 and every step reads as min. The bar is its own SeekBar listener and forwards
 * every change, then the value at touch end twice, to one listener.
 */
package cn.net.galrora.study.widgets.seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A seek bar whose progress snaps to sectionCount equal steps between min and max. The listener
 * hears every change, and the value reached when a touch ends.
 */
public class BubbleSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private final SeekBar seekBar;
    private float min, max;
    private int sectionCount;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    /** Moves to the step nearest to progress. */
    public void setProgress(int progress) {
        // Inverse of valueOf, rounded: min 0, max 100, 4 sections and progress 60 give round(2.4),
        // step 2; with no sections it stays at 0.
        seekBar.setProgress(sectionCount == 0 ? 0 : Math.round((progress - min) * sectionCount / (max - min)));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private float valueOf(int step) {
        // Step 2 with min 0, max 100 and 4 sections gives 0 + 2 * 100 / 4 = 50.
        return sectionCount == 0 ? min : min + step * (max - min) / sectionCount;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int step, boolean fromUser) {
        if (listener != null) {
            // Runs for changes made in code too, since fromUser is not checked; the int is the
            // float value rounded.
            listener.onProgressChanged(this, Math.round(valueOf(step)), valueOf(step));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) {
            // Both end callbacks get the same value, ActionUp first.
            float value = valueOf(bar.getProgress());
            listener.getProgressOnActionUp(this, Math.round(value), value);
            listener.getProgressOnFinally(this, Math.round(value), value);
        }
    }

    /**
     * Inner, so build writes into the enclosing bar; any setting left unset stays 0, which for the
     * colours means transparent.
     */
    public class ConfigBuilder {
        private float min, max;
        private int sectionCount;
        private int trackColor, secondTrackColor;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            secondTrackColor = color;
            return this;
        }

        public void build() {
            BubbleSeekBar.this.min = min;
            BubbleSeekBar.this.max = max;
            BubbleSeekBar.this.sectionCount = sectionCount;
            // One progress unit per section, so progress is the step index.
            seekBar.setMax(sectionCount);
            seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
            seekBar.setProgressTintList(ColorStateList.valueOf(secondTrackColor));
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }
}
