/*
 * Builds a button's colours per state: text colours become a ColorStateList, while stroke and fill
 * colours feed a StateListDrawable of rounded shapes rebuilt on each setter call. All three use
 * STATES, and each colour array is stored in its order.
 */
package cn.net.galrora.study.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/** A rounded button whose text, stroke and fill colours follow its normal, pressed and disabled states. */
public class StateButton extends Button {

    /**
     * Both state lists pick the first matching entry, so pressed is tried before disabled and the
     * empty set, which matches anything, must stay last; the setters reorder their arguments to
     * pressed, disabled, normal to match.
     */
    private static final int[][] STATES = {{android.R.attr.state_pressed}, {-android.R.attr.state_enabled}, {}};
    private int[] strokeColors;
    private int[] backgroundColors = {Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT};

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateTextColor(int normal, int pressed, int disabled) {
        setTextColor(new ColorStateList(STATES, new int[]{pressed, disabled, normal}));
    }

    public void setStateStrokeColor(int normal, int pressed, int disabled) {
        strokeColors = new int[]{pressed, disabled, normal};
        updateBackground();
    }

    public void setStateBackgroundColor(int normal, int pressed, int disabled) {
        backgroundColors = new int[]{pressed, disabled, normal};
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < STATES.length; i++) {
            GradientDrawable shape = new GradientDrawable();
            // 8dp in pixels, e.g. 16 at density 2; the stroke width of 2 below is raw pixels.
            shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            shape.setColor(backgroundColors[i]);
            if (strokeColors != null) {
                shape.setStroke(2, strokeColors[i]);
            }
            drawable.addState(STATES[i], shape);
        }
        setBackground(drawable);
    }
}
