/*
 * A fragment that builds the unit data of the BaseUnitActivity hosting it and receives the answer
 * itself, not the host. It takes the host and its unit in onAttach, and the constructUnitData
 * calls then pass this fragment to BaseUnit.construct as the page to notify.
 */
package cn.net.galrora.study.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.pdu.utils.BaseUnitActivity;

/** A fragment that builds the unit data of the page hosting it. */
public abstract class BaseMainFragment extends Fragment implements BaseUnit.Page {

    public static final int LOCAL = BaseUnitActivity.LOCAL;

    protected BaseUnitActivity activity;
    protected BaseUnit baseUnit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseUnitActivity, or the cast throws. baseUnit is copied here, so the
        // host must set its baseUnit before the fragment attaches, as BaseActivity does before
        // initView.
        activity = (BaseUnitActivity) context;
        baseUnit = activity.baseUnit;
    }

    public void constructUnitData() {
        baseUnit.construct(activity, false, this);
    }

    public void constructUnitData(int mode) {
        // Only mode LOCAL reuses the unit's last built data; any other value builds it afresh.
        baseUnit.construct(activity, mode == LOCAL, this);
    }

    public void reload(String tag) {
    }

    /**
     * Unlike BaseUnitActivity, a failure shows nothing unless a subclass overrides this.
     */
    @Override
    public void failInfo(String msg) {
    }
}
