/*
 * Shows the user centre's mixed item list with two view types. A UserCenterBtnBean becomes an
 * item_user_center_btn row, and any other item becomes an item_btn_gap spacer. Binding a row hides
 * its divider when the bean ends a group, then passes the holder to show, which subclasses
 * override to change how a row is filled.
 */
package cn.net.galrora.study.units.user_center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.units.user_center.model.UserCenterBtnBean;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The user centre's button list: each UserCenterBtnBean as a row (icon, label, subtext, and num as
 * a badge when not empty), each "" as the gap between groups.
 */
public class UserCenterBtnAdapter extends RecyclerArrayAdapter<Object> {

    public UserCenterBtnAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Any item that is not a bean, such as "", gets type 1 and becomes a gap.
        return getItem(position) instanceof UserCenterBtnBean ? 0 : 1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Gap rows use a plain holder with no data binding, since the spacer has nothing to fill.
        return viewType == 0 ? new BtnHolder(parent) : new BaseViewHolder<Object>(parent, R.layout.item_btn_gap);
    }

    /**
     * The override point for filling a row. This version shows the label, the subtext, the num
     * badge and the icon.
     */
    protected void show(BtnHolder holder, UserCenterBtnBean bean) {
        holder.tvLabel.setText(bean.label);
        holder.tvSubtext.setText(bean.subtext);
        holder.tvNum.setText(bean.num);
        // A null or "" num hides the badge; for example num "3" shows it with 3.
        holder.tvNum.setVisibility(TextUtils.isEmpty(bean.num) ? View.GONE : View.VISIBLE);
        // iconStr loads an address starting with "http" as it is, and turns any other value into a
        // config icon address before Glide loads it.
        if (bean.icon != null) {
            Glide.with(SkbApp.getmContext()).load(SkbApp.style.iconStr(bean.icon)).into(holder.ivIcon);
        }
    }

    protected class BtnHolder extends BaseViewHolder<Object> {
        public final ImageView ivIcon, ivPortrait;
        public final TextView tvLabel, tvSubtext, tvNum;
        /**
         * The divider is private because only setData decides on it, from isEnd.
         */
        private final View divider;

        BtnHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_center_btn);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvSubtext = itemView.findViewById(R.id.tv_subtext);
            tvNum = itemView.findViewById(R.id.tv_num);
            divider = itemView.findViewById(R.id.v_divider);
        }

        @Override
        public void setData(Object data) {
            // The cast holds because only items of view type 0, which are beans, get this holder.
            UserCenterBtnBean bean = (UserCenterBtnBean) data;
            // isEnd marks the last row of a group, so no line is drawn before the gap that
            // follows.
            divider.setVisibility(bean.isEnd ? View.GONE : View.VISIBLE);
            show(this, bean);
        }
    }
}
