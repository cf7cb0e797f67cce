/*
 * Loads the course through constructUnitData, then fills the title and intro and mounts the answer
 * fragment in the container while the intro stays shown. openFragment switches between the two by
 * visibility alone.
 */
package cn.net.galrora.study.units.user_course_live.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.net.galrora.study.R;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * The live course page. It holds two pages: 0 the course's intro text, 1 the answer fragment,
 * which listens to the "live" socket from the start and asks for page 1 when a round opens.
 */
public class UserCourseLiveActivity extends BaseActivity {

    private TextView tvIntro;
    private View flContainer;

    @Override
    public int bindLayout() {
        return R.layout.activity_course_live;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvIntro = view.findViewById(R.id.tv_intro);
        flContainer = view.findViewById(R.id.fl_container);
        // The top bar gets no page data; its title is set from data.title once the unit data
        // arrives.
        bindTopbar(view, null);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String data, boolean fromLocal, String constructParam) {
        JSONObject object = JsonUtil.toJSONObject(data);
        ((TextView) findViewById(R.id.tv_topbar_title)).setText(JsonUtil.getJsonData(object, "data.title"));
        tvIntro.setText(JsonUtil.getJsonData(object, "data.intro"));
        openFragment(0);
        // Uses replace, so a repeated load swaps the fragment rather than stacking a second one;
        // questions, onlive and vid are passed on as read from data.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, LiveAnswerFragment.newInstance(
                JsonUtil.getJsonData(object, "data.questions"),
                JsonUtil.getJsonData(object, "data.onlive"),
                JsonUtil.getJsonData(object, "data.vid"))).commit();
    }

    public void openFragment(int index) {
        // Any index other than 0 or 1 hides both views.
        tvIntro.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        flContainer.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }
}
