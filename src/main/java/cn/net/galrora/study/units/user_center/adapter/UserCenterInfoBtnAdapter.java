/*
 * A version of the user centre's row adapter for the info page. It fills the subtext with data
 * pool values and, for a row of type "portrait", loads that value as an image shown in a circle
 * instead of showing it as text.
 */
package cn.net.galrora.study.units.user_center.adapter;

import android.content.Context;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.ui.adapter.GlideCircleTransform;
import cn.net.galrora.study.units.user_center.model.UserCenterBtnBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The info page's rows: the label and the subtext with its pool references filled in; the portrait
 * row shows the image instead.
 */
public class UserCenterInfoBtnAdapter extends UserCenterBtnAdapter {

    public UserCenterInfoBtnAdapter(Context context) {
        super(context);
    }

    @Override
    protected void show(BtnHolder holder, UserCenterBtnBean bean) {
        holder.tvLabel.setText(bean.label);
        // The same filled-in string serves as the text of normal rows and as the image address of
        // the portrait row.
        String subtext = Pdu.dp.str(bean.subtext);
        boolean portrait = "portrait".equals(bean.type);
        // A portrait row leaves its subtext empty and shows the portrait view; every other row
        // hides that view.
        holder.tvSubtext.setText(portrait ? null : subtext);
        holder.ivPortrait.setVisibility(portrait ? View.VISIBLE : View.GONE);
        if (portrait) {
            // Loads with the application context, cropped to a circle by GlideCircleTransform.
            Glide.with(SkbApp.getmContext()).load(subtext)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(getContext()))).into(holder.ivPortrait);
        }
    }
}
