package cn.net.galrora.study.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The vertical scrolling container of a page's header and tabs. */
public class ScrollableLayout extends ScrollView {

    public ScrollableLayout(Context context) {
        super(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
