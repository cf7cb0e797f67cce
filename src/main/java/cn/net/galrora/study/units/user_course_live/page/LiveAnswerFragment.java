/*
 * Shows the quiz questions pushed during a live lesson over the "live" websocket, collects the
 * user's answers and submits them to the API. The arguments carry a JSON map of all questions, the
 * lesson id and an optional start payload. initView wires the adapter, replays that payload, then
 * connects or logs in on the socket. A "start" message rebuilds the list from the map, while an
 * "end" message or the countdown running out hides the submit row and reveals answers. onlyEnable
 * is shared state: it is true while a round is open and false once a submit succeeds.
 */
package cn.net.galrora.study.units.user_course_live.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.galrora.study.R;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.units.exer_doexercise.model.ExerQuestionsBean;
import cn.net.galrora.study.units.user_course_live.adapter.LiveAnswerAdapter;
import cn.net.galrora.study.units.user_course_live.model.WebsocketBean;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;
import cn.net.galrora.study.utils.LogUtil;
import cn.net.galrora.study.utils.WebSocketConnectManager;
import cn.net.galrora.study.widgets.TimeRunTextView;

import com.alibaba.fastjson.JSONObject;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

public class LiveAnswerFragment extends Fragment implements SocketListener {

    private Activity activity;
    private Context context;

    /**
     * JSON object keyed by question index; startLiveAnswer looks up each key from a start
     * message's content here.
     */
    private String questions;
    /**
     * Taken from the "vid" argument; sent as lid when logging in and as id when submitting.
     */
    private String lid;
    @BindView(R.id.tv_countdown)
    TimeRunTextView tvCountdown;
    @BindView(R.id.linear_countdown)
    LinearLayout linearCountdown;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.linear_button)
    LinearLayout linearButton;

    private View view;

    private LiveAnswerAdapter liveAnswerAdapter;

    /**
     * Reset to true by each start message and set false after a successful submit; passed to
     * showPositive when answering closes.
     */
    private boolean onlyEnable = true;

    /**
     * Optional JSON of a start message, replayed in initView so a round already running shows at
     * once.
     */
    private String onlive;

    /**
     * Values go into the arguments Bundle so the fragment can read them back in onCreate,
     * including after the system recreates it.
     */
    public static LiveAnswerFragment newInstance(String questions, String onlive, String vid) {
        LiveAnswerFragment fragment = new LiveAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("questions", questions);
        bundle.putString("vid", vid);
        bundle.putString("onlive", onlive);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = getContext();

        if (getArguments() != null) {
            questions = getArguments().getString("questions");
            lid = getArguments().getString("vid");
            onlive = getArguments().getString("onlive");
            Log.e("questions", questions);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached in a field. On a later call it is detached from its old
        // parent and returned again, so adapter setup, listeners and socket wiring run only the
        // first time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_live_answer, null);
            ButterKnife.bind(this, view);
            initData();
            initView();
        } else {
            if (view.getParent() != null) {
                LogUtil.e("loadingPage已经不为空了: " + "parent: " + view.getParent().getClass().getSimpleName());
            }
            CommonUtil.removeSelfFromParent(view);
        }
        // Binding again on every call keeps the view fields pointing at the cached tree on the
        // reuse path too.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, which then sets activity again from getActivity().
        activity = (Activity) context;
    }

    private void initData() {
        // Must run before initView, which hands this adapter to the RecyclerView and calls
        // refreshView on it.
        liveAnswerAdapter = new LiveAnswerAdapter(getActivity());
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(liveAnswerAdapter);
        // Called before any questions are added, so the empty-state layout shows until a round
        // starts.
        refreshView();

        if (!TextUtils.isEmpty(onlive)) {
            Log.e("onlive", onlive);
            WebsocketBean websocketBean = JsonUtil.toJSONObject(onlive, WebsocketBean.class);
            startLiveAnswer(websocketBean);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result is treated as unanswered questions, so nothing is sent until every
                // question has an answer.
                if (liveAnswerAdapter.buildChooseAnswer() == null) {
                    Toast.makeText(context, "请完成所有答题后再提交答题", Toast.LENGTH_SHORT).show();
                } else {
                    submit2api();
                }
            }
        });
        tvCountdown.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
            @Override
            public void onTimeStart() {

            }

            @Override
            public void onTimeEnd() {
                // Views are changed here, so the work is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "答题时限已过", Toast.LENGTH_LONG).show();
                        linearButton.setVisibility(View.GONE);
                        // Time is up, so the submit row is hidden and the adapter gets onlyEnable;
                        // this is still true if nothing was submitted.
                        liveAnswerAdapter.showPositive(onlyEnable);
                    }
                });
            }


        });


        // This fragment is added as a listener before connecting, so it receives onConnected. If
        // the socket is already open, onConnected will not fire again, so the login message is
        // sent directly instead.
        WebSocketConnectManager.getInstance().init(getContext());
        WebSocketHandler.getWebSocket("live").addListener(this);
        if (!WebSocketHandler.getWebSocket("live").isConnect()) {
            WebSocketHandler.getWebSocket("live").start();
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "login");
            jsonObject.put("lid", lid);
            sendMessage(jsonObject.toJSONString());
        }
    }

    @Override
    public void onDestroy() {
        // Removing the "live" socket and then disconnecting it means a new fragment creates a
        // fresh connection.
        WebSocketConnectManager.getInstance().unRegisterNetworkChangedReceiver(context);
        if (WebSocketHandler.getWebSocket("live") != null) {
            WebSocketHandler.removeWebSocket("live").disConnect();
        }
        super.onDestroy();
    }

    public void refreshView() {
        // Shows the empty-state layout only while the adapter holds no questions.
        if (liveAnswerAdapter.getCount() == 0) {
            linearEmpty.setVisibility(View.VISIBLE);
        } else {
            linearEmpty.setVisibility(View.GONE);
        }
    }

    public void sendMessage(String msg) {
        WebSocketHandler.getWebSocket("live").send(msg);
        Log.e("webSocket", "send->" + msg);
    }

    /**
     * Posts {"id": lid, "data": answers} to user_course_live/submit. Success is read from the rt.s
     * flag in the response. On success, onlyEnable becomes false, answers are revealed, the submit
     * row is hidden and the countdown is stopped. Any other result only shows a retry toast.
     */
    public void submit2api() {
        JSONObject data = new JSONObject();
        data.put("id", lid);
        data.put("data", liveAnswerAdapter.buildChooseAnswer());
        String json = data.toJSONString();
        new Api("user_course_live", "submit", json, new ApiCallBack() {

            @Override
            public void onResponse(String response, boolean nativeFlag) {
                Log.e("TAG", "onResponse: " + response);
                JSONObject responseMap = JsonUtil.toJSONObject(response);
                if (responseMap == null) {
                    Alert.open("服务器忙");
                    return;
                }
                JSONObject rt = responseMap.getJSONObject("rt");
                boolean s = rt.getBooleanValue("s");
                if (s) {
                    onlyEnable = false;
                    liveAnswerAdapter.showPositive(onlyEnable);
                    linearButton.setVisibility(View.GONE);
                    Toast.makeText(context, "提交完成", Toast.LENGTH_LONG).show();
                    tvCountdown.cancel();
                } else {
                    Toast.makeText(context, "提交失败，请重试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String e) {

            }
        }).request();
    }

    /**
     * Starts a fresh round. onlyEnable is reset and the old questions are cleared. Explanations
     * are shown only when analyze is 1.
     */
    public void startLiveAnswer(WebsocketBean websocketBean) {
        onlyEnable = true;
        liveAnswerAdapter.clear();
        liveAnswerAdapter.showPars(websocketBean.analyze == 1);
        if (websocketBean.open == 1) {
            // The cast works only when the host is UserCourseLiveActivity; any exception is caught
            // so another host just skips opening the tab.
            try {
                ((UserCourseLiveActivity) activity).openFragment(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // content lists question keys separated by commas. For example, "3,7" adds questions "3"
        // and "7" in that order, and keys missing from the map are skipped.
        String[] split = websocketBean.content.split(",");
        JSONObject jsonObject = JSONObject.parseObject(questions);
        for (int i = 0; i < split.length; i++) {
            JSONObject questionJson = jsonObject.getJSONObject(split[i]);
            if (questionJson != null) {
                ExerQuestionsBean exerQuestionsBean = JsonUtil.toJSONObject(questionJson, ExerQuestionsBean.class);
                liveAnswerAdapter.add(exerQuestionsBean);
            }
        }
        linearButton.setVisibility(View.VISIBLE);
        // A result of 0 means no limit, so the countdown is hidden; otherwise it runs for the
        // milliseconds still left.
        if (websocketBean.submitTime() != 0) {
            linearCountdown.setVisibility(View.VISIBLE);
            tvCountdown.countdown(websocketBean.submitTime());
        } else {
            linearCountdown.setVisibility(View.GONE);
        }
        refreshView();
    }

    @Override
    public void onConnected() {
        // Joins the lesson's channel by logging in with lid each time the socket connects.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "login");
        jsonObject.put("lid", lid);
        sendMessage(jsonObject.toJSONString());
    }

    @Override
    public void onConnectFailed(Throwable e) {
        Log.e("webSocket", "onConnectFailed->" + e.getMessage());
    }

    @Override
    public void onDisconnect() {
        Log.e("webSocket", "onDisconnect->");
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
        Log.e("webSocket", "onSendDataError->" + errorResponse.toString());
    }

    @Override
    public <T> void onMessage(String message, T data) {
        Log.e("webSocket", "message->" + message);
        WebsocketBean webSocketBean = JsonUtil.toJSONObject(message, WebsocketBean.class);
        // Only "start" and "end" are acted on; other types are ignored.
        switch (webSocketBean.type) {
            case "start":
                // 开始答题
                startLiveAnswer(webSocketBean);
                break;
            case "end":
                // 结束答题
                Toast.makeText(context, "答题已结束", Toast.LENGTH_LONG).show();
                linearButton.setVisibility(View.GONE);
                // Ending a round reveals answers with the current onlyEnable, the same as when the
                // countdown runs out.
                liveAnswerAdapter.showPositive(onlyEnable);
                refreshView();
                break;
        }
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
        Log.e("webSocket", "message->" + bytes.toString());
    }

    @Override
    public void onPing(Framedata f) {
    }

    @Override
    public void onPong(Framedata f) {
    }
}
