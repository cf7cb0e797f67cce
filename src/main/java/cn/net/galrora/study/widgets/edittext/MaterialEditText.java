/*
 * Draws its own underline in onDraw instead of a background: 1dp in the underline colour, or 2dp
 * in the primary colour while focused. The colour setters invalidate so a change shows on the next
 * draw.
 */
package cn.net.galrora.study.widgets.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/** A text field drawn with a plain underline: the underline colour, or the primary colour while focused. */
public class MaterialEditText extends EditText {

    private final Paint paint = new Paint();
    private int primaryColor = Color.BLUE;
    private int underlineColor = Color.GRAY;

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the default background, the drawn line is the only underline.
        setBackground(null);
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    /** The colour the underline is drawn in now. */
    public int getLineColor() {
        return isFocused() ? primaryColor : underlineColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getLineColor());
        float density = getResources().getDisplayMetrics().density;
        // Canvas coordinates follow the scroll, so adding the scroll offsets keeps the line at the
        // visible bottom; focused at density 3 it is 6px tall.
        int bottom = getScrollY() + getHeight();
        canvas.drawRect(getScrollX(), bottom - (isFocused() ? 2 : 1) * density, getScrollX() + getWidth(), bottom, paint);
    }
}
