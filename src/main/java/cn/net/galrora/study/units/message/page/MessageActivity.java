/*
 * Shows a paged list of messages fetched from the server with pull-to-refresh and load-more.
 * doBusiness sets up the recycler and adapter and starts the first load; onRefresh resets page to
 * 1 and the load-more callback increments it, and both then call getNewsList. getNewsList posts
 * the page number as JSON, and its callback clears the list for page 1, appends the decoded
 * MessageBean items and shows the empty view when nothing is left to show. onConstructUnitData
 * fills the top bar and builds that empty view from unit data.
 */
package cn.net.galrora.study.units.message.page;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.units.message.adapter.MessageAdapter;
import cn.net.galrora.study.units.message.model.MessageBean;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;
import cn.net.galrora.study.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.erv_news)
    EasyRecyclerView ervNews;

    /**
     * Page to request next; 1 marks a fresh load whose response replaces the list, and higher
     * values append.
     */
    int page = 1;
    MessageAdapter adapter;
    /**
     * Built in onConstructUnitData; while it is still null, an empty result shows no empty view.
     */
    View emptyView;
    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
    }

    @Override
    public void doBusiness() {
        constructUnitData();
        ervNews.setLayoutManager(new LinearLayoutManager(this));
        ervNews.setRefreshListener(this);
        ervNews.setRefreshing(true);
        adapter = new MessageAdapter(this);
        ervNews.setAdapter(adapter);
        // Load-more advances page before fetching, so after the first load of page 1 the next
        // request asks for page 2.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getNewsList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // The spinner switched on above stays visible until the page-1 response or an error turns
        // it off.
        onRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onConstructUnitData(String dataObject, boolean nativeFlag, String nativeParam) {
        // Title and left icon come from dotted paths in the unit data; the icon is tinted gray2,
        // and list.noitem is handed to getEmptyView to build the view used later by getNewsList.
        JSONObject oObject = JsonUtil.toJSONObject(dataObject);
        String strTopbarTitle = JsonUtil.getJsonData(oObject, "topbar.title");
        tvTopbarTitle.setText(strTopbarTitle);
        String strleft_icon = JsonUtil.getJsonData(oObject, "topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(strleft_icon), Style.gray2, ivTopbarLeft);
        emptyView = CommonUtil.getEmptyView(JsonUtil.getJsonData(oObject, "list.noitem"));
    }

    @Override
    public void reload(String param) {

    }

    /**
     * The left top-bar icon closes this screen.
     */
    @OnClick(R.id.iv_topbar_left)
    public void onViewClicked() {
        finish();
    }
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear the old rows instead of appending to them.
        page = 1;
        getNewsList();
    }

    private void getNewsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        String p = new JSONObject(map).toJSONString();
        // Captured per request so the callback can tell whether page moved on meanwhile: if page 3
        // is in flight and a refresh sets page to 1, the page-3 answer sees 3 != 1 and returns.
        final int requested = page;
        Api api = new Api(this.unit.unitKey, "get_list", p, new ApiCallBack() {
            @Override
            public void onResponse(String dataObject, boolean nativeFlag) {
                LogUtil.e(dataObject);
                // A later page that answers after a refresh is dropped.
                if (requested != page) {
                    return;
                }
                // Only a page-1 response stops the spinner and wipes the rows, so a refresh
                // replaces the list while later pages add to it.
                if (page == 1) {
                    ervNews.setRefreshing(false);
                    adapter.clear();
                }
                JSONObject oObject = JsonUtil.toJSONObject(dataObject);
                // When the response cannot be parsed, load-more is paused and the list is left as
                // it is.
                if (oObject == null) {
                    adapter.pauseMore();
                    return;
                }
                // Expected shape: rt.s is the success flag and rt.d holds either data, the item
                // array, or msg, the error text.
                JSONObject rtObject = oObject.getJSONObject("rt");
                boolean s = rtObject.getBooleanValue("s");
                JSONObject dObject = rtObject.getJSONObject("d");
                if (s) {
                    JSONArray children = dObject.getJSONArray("data");
                    List<MessageBean> data = children.toJavaList(MessageBean.class);
                    // Each item's action object is read again from the raw array by index and
                    // stored on its bean as a JSON string, or as an empty string when absent; the
                    // pairing relies on toJavaList keeping the order and length of children.
                    for (int i = 0; i < children.size(); i++) {
                        JSONObject paramObject = children.getJSONObject(i).getJSONObject("action");
                        if (paramObject != null) {
                            data.get(i).setPdu(paramObject.toJSONString());
                        } else {
                            data.get(i).setPdu("");
                        }
                    }
                    adapter.addAll(data);
                    // The empty view appears only when the whole list is still empty after adding,
                    // for example when page 1 returns zero items.
                    if (adapter.getAllData().size() == 0 && emptyView != null) {
                        ervNews.setEmptyView(emptyView);
                        ervNews.showEmpty();
                    }
                } else {
                    // An unsuccessful answer pauses load-more and shows the server's msg text.
                    adapter.pauseMore();
                    Alert.open(dObject.getString("msg"));
                }
            }

            @Override
            public void onError(String dataObjectE) {
                LogUtil.e(dataObjectE);
                Alert.open(dataObjectE);
                ervNews.setRefreshing(false);
            }
        }, this);

        api.request();
    }
}
