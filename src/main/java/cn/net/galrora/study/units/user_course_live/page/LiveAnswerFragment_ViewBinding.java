/*
 * Binds and releases LiveAnswerFragment's six view fields. The constructor looks each id up in the
 * given root view and casts it to the field's type. unbind nulls those fields and its own target
 * reference.
 */
package cn.net.galrora.study.units.user_course_live.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.galrora.study.R;
import cn.net.galrora.study.widgets.TimeRunTextView;

public class LiveAnswerFragment_ViewBinding implements Unbinder {
  private LiveAnswerFragment target;

  @UiThread
  public LiveAnswerFragment_ViewBinding(LiveAnswerFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or of the wrong type, so the
    // layout must contain all six views.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TimeRunTextView.class);
    target.linearCountdown = Utils.findRequiredViewAsType(source, R.id.linear_countdown, "field 'linearCountdown'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.linearButton = Utils.findRequiredViewAsType(source, R.id.linear_button, "field 'linearButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnswerFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to its views after unbinding.
    target.tvCountdown = null;
    target.linearCountdown = null;
    target.recyclerView = null;
    target.btnSubmit = null;
    target.linearEmpty = null;
    target.linearButton = null;
  }
}
