/*
 * Broker-side chat screen that plugs ChatPresenter2B into the shared ChatActivity base. After
 * setup, and again on every refresh, it schedules the sending of the custom message carried in the
 * chat info 200 ms later. It first cancels any send still pending, so repeated calls leave only
 * one queued. Destroying the screen removes a pending send. The phone action requests a call to
 * the consultant through the presenter.
 */
package com.alrebex.bao.basebusiness.Im.broker;

import android.text.TextUtils;

import com.alrebex.bao.basebusiness.Im.ChatActivity;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;

import app.analytics.BuildingTracker;

/**
 * 2B端的IM聊天页面
 */
public class ChatActivity2B extends ChatActivity<ChatPresenter2B, ChatPresenter2B.View> implements ChatPresenter2B.View {


    /**
     * Runs after the base setup, then adds the right navigation icon.
     */
    @Override
    public void initData() {
        super.initData();
        mHelper.setRightClick(this, R.drawable.nav_icon_dot_black);
        mHandler.removeCallbacks(mSendRunAble);
        mHandler.postDelayed(mSendRunAble, 200);
    }

    public Runnable mSendRunAble = new Runnable() {

        @Override
        public void run() {
            // Sends only when the chat info carries an extra, which is kept in mCustomMsgBean
            // before sending.
            if (mChatInfo != null && mChatInfo.getExtra() != null) {
                mCustomMsgBean = (CustomMsgBean) mChatInfo.getExtra();
                mHelper.sendCustomMsg(mCustomMsgBean);
            }
        }
    };

    @Override
    public void callPhone() {
        BuildingTracker.trackTelephoneClick(null, null, "IM聊天页");
        String zygwPhone = null;
        if (mConsulDetail != null)
            zygwPhone = mConsulDetail.getZygwPhone();

        // Without a consultant phone number the user sees a toast and no request is made.
        if (TextUtils.isEmpty(zygwPhone)) {
            ToastBao.showShort("未能获取对方电话");
            return;
        }
        mPresenter.getPhoneStyle("1", zygwPhone, ConsultDetailBeanToEntity());
    }

    public ChatActivity2B() {
    }

    @Override
    public ChatPresenter2B initPresenter() {
        return new ChatPresenter2B();
    }

    @Override
    public void refreshData() {
        mHandler.removeCallbacks(mSendRunAble);
        mHandler.postDelayed(mSendRunAble, 200);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null)
            mHandler.removeCallbacks(mSendRunAble);
        super.onDestroy();
    }
}
