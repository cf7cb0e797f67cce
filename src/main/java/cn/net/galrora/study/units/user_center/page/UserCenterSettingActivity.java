/*
 * initData parses the settings JSON. initView wires a RecyclerView to a button adapter, with this
 * class as the click listener, and doBusiness flattens the grouped buttons into one list for it. A
 * click maps the tapped row back to its button and hands that button's command to Pdu.cmd.
 */
package cn.net.galrora.study.units.user_center.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.R;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.units.user_center.adapter.UserCenterBtnAdapter;
import cn.net.galrora.study.units.user_center.model.UserCenterBtnBean;
import cn.net.galrora.study.utils.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** Settings page: the top bar and grouped button list of pages_setting; each item runs its command. */
public class UserCenterSettingActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

    private JSONObject page;
    private UserCenterBtnAdapter btnAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page = JsonUtil.toJSONObject(savedInstanceState.getString("pages_setting"));
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        bindTopbar(view, page);
        RecyclerView list = view.findViewById(R.id.rv_btn);
        list.setLayoutManager(new LinearLayoutManager(this));
        btnAdapter = new UserCenterBtnAdapter(this);
        list.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        JSONArray groups = JsonUtil.toJSONArray(JsonUtil.getJsonData(page, "btnlist"));
        List<Object> items = new ArrayList<>();
        // Groups are flattened with an empty string between neighbours as a separator row: groups
        // of 2, 1 and 2 buttons give 7 rows, b, b, "", b, "", b, b. A missing btnlist leaves the
        // list empty.
        for (int i = 0; groups != null && i < groups.size(); i++) {
            List<UserCenterBtnBean> group = groups.getJSONArray(i).toJavaList(UserCenterBtnBean.class);
            // Only a group's last button gets isEnd, and it is true just in the final group; each
            // group needs at least one button, since its last element is read.
            group.get(group.size() - 1).isEnd = i == groups.size() - 1;
            items.addAll(group);
            if (i < groups.size() - 1) {
                items.add("");
            }
        }
        btnAdapter.addAll(items);
    }

    @Override
    public void onConstructUnitData(String data, boolean fromLocal, String constructParam) {
    }

    @Override
    public void onItemClick(int position) {
        Object item = btnAdapter.getItem(position);
        // Separator strings and buttons without cmd_click do nothing; a null param is sent as an
        // empty string, any other param as its JSON text.
        if (item instanceof UserCenterBtnBean && ((UserCenterBtnBean) item).cmd_click != null) {
            UserCenterBtnBean.CmdClickBean cmd = ((UserCenterBtnBean) item).cmd_click;
            Pdu.cmd.run(this, cmd.cmdType, cmd.param == null ? "" : JSON.toJSONString(cmd.param));
        }
    }
}
