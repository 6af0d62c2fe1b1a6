/*
 * Builds the content view for a building-card chat message and adds it to the given message view
 * group. A null bean still gets the plain card layout, left unfilled, along with an error log.
 * Cards from dispatch use a layout whose image has only its top corners rounded and whose price
 * label carries a badge chosen by buildingType. Other cards use the plain layout with a Glide
 * rounded-corner transform. A click either closes a chat opened from a building page or opens the
 * building detail route.
 */
package com.alrebex.bao.basebusiness.Im.customMsg;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.alrebex.bao.basebusiness.Im.ChatActivity;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.widget.tagview.Utils;
import com.alrebex.lib.image.CircleCornerImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import app.routing.ARouterUtil;
import j.d.b.d.glide.ImageLoader;
import app.log.Logger;
import app.context.AppContext;

@Deprecated
public class BuildingDetailTIMUIController {

    public static final String TAG = BuildingDetailTIMUIController.class.getSimpleName();

    /**
     * Both layouts must share the ids tv_houses_name, tv_houses_price and tv_houses_address,
     * because the filling code after the branches looks them up on whichever view was inflated.
     */
    public static void onDraw(ICustomMessageViewGroup parent, final BuildingCustomMsgBean data, final ChatLayoutHelper chatLayoutHelper) {

        // An empty card view is still added, so the message row has content even without data.
        if (data == null) {
            LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
            View receiptView = inflater.inflate(R.layout.chat_building_detail_msg, null, false);
            parent.addMessageContentView(receiptView);
            Logger.error("IM", "BuildingCustomMsgBean is null");
            return;
        }

        View view;
        if (data.getFromType() == BuildingCustomMsgBean.DATA_DISPATCH) {
            view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.chat_building_detail_msg_from_dispatch, null, false);

            CircleCornerImageView ivDetail = view.findViewById(R.id.iv_detail_img);
            ImageLoader.with(view).load(data.detail_img).centerCrop().into(ivDetail);
            // 只给图片上方两个角加圆角
            ivDetail.setRadii((int) Utils.dp2px(view.getContext(), 8), (int) Utils.dp2px(view.getContext(), 8), 0, 0);
            // Type "1" puts the new-house badge under the price and shows the tag line. Type "2"
            // shows the second-hand badge with the layout and community name; for example, layout
            // "2B1B" and community "Park" give "2B1B | Park". Any other type shows only the tag.
            if (TextUtils.equals(data.buildingType, "1")) {
                ((TextView) view.findViewById(R.id.tv_houses_price)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_im_label_new);
                ((TextView) view.findViewById(R.id.tv_houses_address)).setText(data.getDetail_tag());
            } else if (TextUtils.equals(data.buildingType, "2")) {
                ((TextView) view.findViewById(R.id.tv_houses_price)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_im_label_second_house);
                ((TextView) view.findViewById(R.id.tv_houses_address)).setText(String.format("%s | %s", data.houseLayout, data.getCommunityName()));
            } else {
                ((TextView) view.findViewById(R.id.tv_houses_address)).setText(data.getDetail_tag());
            }
        } else {
            // 用来渲染的 View
            LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
            view = inflater.inflate(R.layout.chat_building_detail_msg, null, false);

            // parse data and render UI
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));

            // SIZE_ORIGINAL loads the image at its source size, and the 10-pixel rounded-corner
            // transform is then applied.
            ImageLoader.with(view).load(data.detail_img).override(Target.SIZE_ORIGINAL).apply(options).into(((ImageView) view.findViewById(R.id.iv_detail_img)));
            ((TextView) view.findViewById(R.id.tv_houses_address)).setText(data.detail_tag);
        }

        parent.addMessageContentView(view);

        ((TextView) view.findViewById(R.id.tv_houses_name)).setText(data.detail_name);

        // An empty or null price falls back to a fixed placeholder label instead of leaving the
        // field blank.
        if(TextUtils.isEmpty(data.detail_price)){
            ((TextView) view.findViewById(R.id.tv_houses_price)).setText("待定");
        }else{
            ((TextView) view.findViewById(R.id.tv_houses_price)).setText(data.detail_price);
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    Logger.error(TAG, "Do what?");
                    return;
                }
                // If the chat reports it was opened from a building page, finishing it returns
                // there instead of stacking another detail page. Otherwise the detail route opens
                // with a fixed source tag.
                ChatActivity activity = chatLayoutHelper.getActivity();
                if(activity != null && activity.isFromBuilding()){
                    activity.finish();
                    return;
                }
                //增加SPM
                String spm = "IM跳转新房";
                ARouterUtil.openBuildingDetailFrom(data.getDetail_id(), spm);
            }
        });
    }
}
