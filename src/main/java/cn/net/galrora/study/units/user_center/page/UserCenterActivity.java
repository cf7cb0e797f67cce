/*
 * The user centre unit's page. It puts a UserCenterFragment in its container when the views are
 * set up, and that fragment builds and shows the unit data, so the page's own construct callback
 * is left empty. A reload is passed on to the fragment.
 */
package cn.net.galrora.study.units.user_center.page;

import android.os.Bundle;
import android.view.View;

import cn.net.galrora.study.R;
import cn.net.galrora.study.ui.base.BaseActivity;

/** The user centre unit's page: hosts UserCenterFragment, which builds the unit data itself. */
public class UserCenterActivity extends BaseActivity {

    private UserCenterFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        fragment = new UserCenterFragment();
        // This runs in initView, after BaseActivity has set baseUnit, so the fragment's onAttach
        // finds the unit.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onConstructUnitData(String data, boolean fromLocal, String constructParam) {
    }

    @Override
    public void reload(String param) {
        // fragment is set in initView during onCreate, so it exists for any reload that arrives
        // afterwards.
        fragment.reload(param);
    }
}
