package cn.net.galrora.study.pdu.utils;

import android.support.v4.app.FragmentActivity;

import cn.net.galrora.study.pdu.widget.Alert;

/** A page of a unit: builds the unit's data and is told of it, or of the failure. */
public abstract class BaseUnitActivity extends FragmentActivity implements BaseUnit.Page {

    /** Mode for constructUnitData: reuse the unit's last data rather than building it again. */
    public static final int LOCAL = 1;

    /** The unit this page got in its intent; baseUnit is the same object. */
    public BaseUnit unit;
    public BaseUnit baseUnit;

    public void constructUnitData() {
        unit.construct(this, false, this);
    }

    public void constructUnitData(int mode) {
        unit.construct(this, mode == LOCAL, this);
    }

    /** Called with the action of a closeUnit run by the page above this one. */
    public void reload(String param) {
    }

    @Override
    public void failInfo(String failInfo) {
        Alert.open(failInfo);
    }
}
