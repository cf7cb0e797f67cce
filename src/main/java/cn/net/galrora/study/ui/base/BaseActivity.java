package cn.net.galrora.study.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.net.galrora.study.pdu.utils.AtyManager;
import cn.net.galrora.study.pdu.utils.BaseUnitActivity;

/**
 * Base of the unit pages: takes the unit from the intent, then runs initData(extras), sets
 * bindLayout(), runs initView(extras, view), setStatusBar() and doBusiness().
 */
public abstract class BaseActivity extends BaseUnitActivity {

    public Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        unit = extras.getParcelable("unit");
        baseUnit = unit;
        loading = new Loading(this);
        AtyManager.getInstance().add(this);
        initData(extras);
        View view = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(view);
        initView(extras, view);
        setStatusBar();
        doBusiness();
    }

    @Override
    protected void onDestroy() {
        AtyManager.getInstance().remove(this);
        super.onDestroy();
    }

    public abstract int bindLayout();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState, View view);

    public abstract void doBusiness();

    protected void setStatusBar() {
    }

    /** The page's busy indicator. */
    public static class Loading {
        private final ProgressDialog dialog;

        Loading(Context context) {
            dialog = new ProgressDialog(context);
        }

        public void start() {
            dialog.show();
        }

        public void finish() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
