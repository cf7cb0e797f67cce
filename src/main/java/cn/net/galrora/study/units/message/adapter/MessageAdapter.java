/*
 * Fills item_message rows with the title, content and time of each MessageBean, and handles taps
 * itself. A tap reads the item's pdu as a JSON command and hands its cmdType and param to
 * Pdu.cmd.run, together with the activity the adapter was made with.
 */
package cn.net.galrora.study.units.message.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.R;
import cn.net.galrora.study.units.message.model.MessageBean;
import cn.net.galrora.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/** Shows each message; a tap runs the command in its pdu. */
public class MessageAdapter extends RecyclerArrayAdapter<MessageBean> implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Kept so that commands started by a tap run against this page.
     */
    private final Activity activity;

    public MessageAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        // The adapter registers itself as its own click listener, so taps work without further
        // setup.
        setOnItemClickListener(this);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(parent);
    }

    @Override
    public void onItemClick(int position) {
        String pdu = getItem(position).getPdu();
        // TextUtils.isEmpty treats null and "" alike, so tapping a message with no command does
        // nothing.
        if (TextUtils.isEmpty(pdu)) {
            return;
        }
        JSONObject command = JsonUtil.toJSONObject(pdu);
        // For example, pdu {"cmdType":"openUnit","param":{"unitKey":"portal"}} runs openUnit with
        // the param as JSON text, the same form LauncherActivity passes.
        Pdu.cmd.run(activity, command.getString("cmdType"), JsonUtil.getJsonData(command, "param"));
    }

    static class MessageHolder extends BaseViewHolder<MessageBean> {
        /**
         * The row's views are looked up once per holder and reused each time a message is bound.
         */
        private final TextView tvTitle, tvContent, tvTime;

        MessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_message);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void setData(MessageBean data) {
            tvTitle.setText(data.title);
            tvContent.setText(data.content);
            tvTime.setText(data.time);
        }
    }
}
