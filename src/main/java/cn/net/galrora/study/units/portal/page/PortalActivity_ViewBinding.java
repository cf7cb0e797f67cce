/*
 * Connects PortalActivity to its views. The constructor looks up eight required views under
 * source, which by default is the decor view, and stores them in the activity's fields. Four of
 * them, the try link, the retry button and the login and register buttons, get the same click
 * listener, which passes the tapped view to onClick. unbind clears the fields and those four
 * listeners, and it can run only once.
 */
package cn.net.galrora.study.units.portal.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.galrora.study.R;
import cn.net.galrora.study.widgets.StateButton;

/**
 * Binds PortalActivity's views and routes taps on the two buttons, the link and the retry button
 * to its onClick.
 */
public class PortalActivity_ViewBinding implements Unbinder {
  private PortalActivity target;

  /**
   * Only views that carry a listener are kept here, so that unbind can detach them.
   */
  private View tvUserTryView;
  private View shuaxinButtonView;
  private View btnLoginView;
  private View btnRegisterView;

  @UiThread
  public PortalActivity_ViewBinding(PortalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortalActivity_ViewBinding(final PortalActivity target, View source) {
    this.target = target;

    // A single debouncing listener serves all four views. onClick gets the tapped view, so the
    // activity tells the taps apart by the view, for example by its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if the id is absent from the layout; the description names the field
    // and the method it serves.
    tvUserTryView = Utils.findRequiredView(source, R.id.tv_user_try, "field 'tvUserTry' and method 'onClick'");
    target.tvUserTry = Utils.castView(tvUserTryView, R.id.tv_user_try, "field 'tvUserTry'", TextView.class);
    tvUserTryView.setOnClickListener(click);
    // The retry text, and the layouts and image bound below, only get fields; taps on them are not
    // routed.
    target.shuaxinText = Utils.findRequiredViewAsType(source, R.id.shuaxin_text, "field 'shuaxinText'", TextView.class);
    shuaxinButtonView = Utils.findRequiredView(source, R.id.shuaxin_button, "field 'shuaxinButton' and method 'onClick'");
    target.shuaxinButton = Utils.castView(shuaxinButtonView, R.id.shuaxin_button, "field 'shuaxinButton'", Button.class);
    shuaxinButtonView.setOnClickListener(click);
    target.shuaxinLinear = Utils.findRequiredViewAsType(source, R.id.shuaxin_linear, "field 'shuaxinLinear'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    btnLoginView = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    // castView checks that the found view is a StateButton before it is stored.
    target.btnLogin = Utils.castView(btnLoginView, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    btnLoginView.setOnClickListener(click);
    btnRegisterView = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(btnRegisterView, R.id.btn_register, "field 'btnRegister'", StateButton.class);
    btnRegisterView.setOnClickListener(click);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortalActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserTry = null;
    target.shuaxinText = null;
    target.shuaxinButton = null;
    target.shuaxinLinear = null;
    target.image = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.linearlayout = null;

    // Each listener is removed, dropping the views' references to the activity held through the
    // shared listener.
    tvUserTryView.setOnClickListener(null);
    tvUserTryView = null;
    shuaxinButtonView.setOnClickListener(null);
    shuaxinButtonView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
