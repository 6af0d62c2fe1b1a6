/*
 * Implements the consumer-side one-to-one chat screen. Shortly after setup or refresh it sends the
 * card or text attached to the chat, and it routes the title-bar phone action either to the
 * presenter or to a private-number dialog. initData and refreshData both repost mSendRunAble on
 * the inherited mHandler with a 200 ms delay. The runnable records the card it finds in
 * mCustomMsgBean, which callPhoneByType later reads to pick a call path. Consultant data comes
 * from the inherited mConsulDetail or from mConsultInfo, which the presenter callback
 * getConsulInfoSuccess sets. An idle task queues a message request through SendMessageManager, and
 * onDestroy removes both the pending runnable and that request.
 */
package com.alrebex.bao.basebusiness.Im.consumer;

import android.text.TextUtils;

import com.alrebex.bao.basebusiness.Im.ChatActivity;
import com.alrebex.bao.basebusiness.Im.ChatPresenter;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardCommunityCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CommonCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultInfoBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil;
import com.alrebex.bao.basebusiness.privacynumber.PrivateNumBean;
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.lib.commonkit.utils.StringUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import app.analytics.BuildingTracker;
import app.time.TimeUtils;

public class ChatActivity2C extends ChatActivity<ChatPresenter2C, ChatPresenter2C.View> implements ChatPresenter2C.View, ChatPresenter.IChatView {

    public static final String TAG = ChatActivity2C.class.getSimpleName();

    /**
     * Set only by getConsulInfoSuccess. When present, it supplies the phone number in preference
     * to mConsulDetail, but callPhone builds its entity from mConsulDetail whenever that is
     * non-null.
     */
    public ConsultInfoBean mConsultInfo;

    /**
     * Set from mChatInfo only when the idle task actually queues a message request. onDestroy uses
     * its emptiness to decide whether there is a request to remove.
     */
    public String mChatId;

    @Override
    public ChatPresenter2C initPresenter() {
        return new ChatPresenter2C();
    }

    /**
     * Copies the consultant fields of mConsultInfo into a new ConsultEntity, replacing each value
     * StringUtils.isEmpty treats as empty with "", so photo, name, phone and id are never null
     * downstream. Needs mConsultInfo to be non-null; callPhone only calls it in that case.
     */
    private ConsultEntity ConvertConsultInfoToEntity() {
        ConsultEntity consultEntity = new ConsultEntity();
        consultEntity.setPhotoUrl(StringUtils.isEmpty(mConsultInfo.getPersonPhoto()) ? "" : mConsultInfo.getPersonPhoto());
        consultEntity.setZygwName(StringUtils.isEmpty(mConsultInfo.getPersonName()) ? "" : mConsultInfo.getPersonName());
        consultEntity.setZygwPhone(StringUtils.isEmpty(mConsultInfo.getPersonPhone()) ? "" : mConsultInfo.getPersonPhone());
        consultEntity.setZygwId(StringUtils.isEmpty(mConsultInfo.getPersonId()) ? "" : mConsultInfo.getPersonId());
        consultEntity.setType(mConsultInfo.getType());
        return consultEntity;
    }

    /**
     * Runs on mHandler 200 ms after initData or refreshData. It returns quietly unless mChatInfo
     * carries a CustomMsgBean extra, and it stores that extra in mCustomMsgBean for
     * callPhoneByType. Building and community cards are first sent as a custom message through
     * mHelper and then followed by their optional plain text. A common bean sends only its text.
     */
    public Runnable mSendRunAble = new Runnable() {
        @Override
        public void run() {
            if (mChatInfo == null) {
                return;
            }
            Object extra = mChatInfo.getExtra();
            if (extra == null) {
                return;
            }
            if (!(extra instanceof CustomMsgBean)) {
                return;
            }
            mCustomMsgBean = (CustomMsgBean) extra;
            if (extra instanceof BuildingCustomMsgBean) {
                mHelper.sendCustomMsg(mCustomMsgBean);
                BuildingCustomMsgBean hdbCustomMsgBean = (BuildingCustomMsgBean) mCustomMsgBean;
                // The card has already gone out, so an empty follow-up text just ends the run.
                if (TextUtils.isEmpty(hdbCustomMsgBean.getCustomMessage())) {
                    return;
                }
                MessageInfo messageInfo = MessageInfoUtil.buildTextMessage(hdbCustomMsgBean.getCustomMessage());
                mChatLayout.sendMessage(messageInfo, false);
            } else if (extra instanceof CardCommunityCustomMsgBean) {
                mHelper.sendCustomMsg(mCustomMsgBean);
                CardCommunityCustomMsgBean commJoinMsg = (CardCommunityCustomMsgBean) mCustomMsgBean;
                if (TextUtils.isEmpty(commJoinMsg.customMessage)) {
                    return;
                }
                MessageInfo messageInfo = MessageInfoUtil.buildTextMessage(commJoinMsg.customMessage);
                mChatLayout.sendMessage(messageInfo, false);
            } else if (extra instanceof CommonCustomMsgBean) {
                CommonCustomMsgBean commCustomMsg = (CommonCustomMsgBean) mCustomMsgBean;
                if (!TextUtils.isEmpty(commCustomMsg.getMessage())) {
                    MessageInfo messageInfo = MessageInfoUtil.buildTextMessage(commCustomMsg.getMessage());
                    mChatLayout.sendMessage(messageInfo, false);
                }
                mPresenter.onSendMessageSuccess(null);
            }
        }
    };

    /**
     * With no card, a building card whose buildingType is "1", or any other CustomMsgBean subtype,
     * asks the presenter for the phone style. A building card of another type with a detail id, or
     * a community card with a community id, builds a private-number bean and shows its dialog.
     * Every path that acts first sets both show-location flags to 1. A building card of another
     * type with an empty detail id, or a community card with an empty id, does nothing.
     */
    private void callPhoneByType(String phone, ConsultEntity consultEntity) {
        if (mCustomMsgBean == null) {
            consultEntity.setShowLocation(1);
            consultEntity.setShowLocationPage(1);
            mPresenter.getPhoneStyle("1",phone,consultEntity);
        } else{
            if (mCustomMsgBean instanceof BuildingCustomMsgBean) {
                BuildingCustomMsgBean hdbCustomMsgBean = (BuildingCustomMsgBean) mCustomMsgBean;
                if ("1".equals(hdbCustomMsgBean.getBuildingType())) {
                    consultEntity.setShowLocation(1);
                    consultEntity.setShowLocationPage(1);
                    mPresenter.getPhoneStyle("1",phone,consultEntity);
                } else if(!StringUtils.isEmpty(hdbCustomMsgBean.getDetail_id())) {
                    consultEntity.setShowLocation(1);
                    consultEntity.setShowLocationPage(1);
                    // The building path passes setTrackMsg's tracking data, while the community
                    // path below passes null.
                    PrivateNumBean bean  = CallPhoneUtil.setHrPrivateNumBean(hdbCustomMsgBean.getDetail_id(), consultEntity,0,phone, setTrackMsg());
                    showPrivateNumSuccessDialog(bean);
                }
            } else if (mCustomMsgBean instanceof CardCommunityCustomMsgBean) {
                if(!StringUtils.isEmpty(((CardCommunityCustomMsgBean) mCustomMsgBean).getCommunityId())) {
                    consultEntity.setShowLocation(1);
                    consultEntity.setShowLocationPage(1);
                    PrivateNumBean bean  = CallPhoneUtil.setCmPrivateNumBean(((CardCommunityCustomMsgBean) mCustomMsgBean).getCommunityId(), consultEntity,0,phone, null);
                    showPrivateNumSuccessDialog(bean);
                }
            } else {
                consultEntity.setShowLocation(1);
                consultEntity.setShowLocationPage(1);
                mPresenter.getPhoneStyle("1",phone,consultEntity);
            }
        }
    }

    /**
     * When the dialog's callback yields a non-empty number, the bottom call dialog opens for that
     * number; otherwise the failure dialog is shown.
     */
    private void showPrivateNumSuccessDialog(PrivateNumBean bean) {
        CallPhoneUtil.showCallPrivateNumDialog(this, bean, new ShowUserNumDialog.OnGetNumCallBack() {
            @Override
            public void toCallPrivateNum(String number) {
                if (!TextUtils.isEmpty(number)) {
                    CallPhoneUtil.showCallBottomDialog(ChatActivity2C.this, number);
                } else {
                    showPrivateNumFailDialog();
                }
            }
        });
    }

    /**
     * Handles the title-bar phone action. The phone is read from mConsulDetail and then
     * overwritten by mConsultInfo when that is set. An empty result shows a toast and stops. The
     * entity is built from mConsulDetail if present, else from mConsultInfo, and the click is
     * tracked before dialing is chosen.
     */
    @Override
    public void callPhone() {
        String phone = null;
        if (mConsulDetail != null) {
            phone = mConsulDetail.getZygwPhone();
        }
        if (mConsultInfo != null) {
            phone = mConsultInfo.getPersonPhone();
        }
        if (TextUtils.isEmpty(phone)) {
            ToastBao.showShort("未能获取对方电话");
            return;
        }
        if (mConsulDetail != null){
            ConsultEntity consultEntity = ConsultDetailBeanToEntity();
            BuildingTracker.trackTelephoneClick(null, consultEntity, "IM聊天页");
            callPhoneByType(phone,consultEntity);
        } else if (mConsultInfo != null) {
            ConsultEntity consultEntity = ConvertConsultInfoToEntity();
            BuildingTracker.trackTelephoneClick(null, consultEntity, "IM聊天页");
            callPhoneByType(phone,consultEntity);
        }
    }

    /**
     * Forces the type to 3 before handing the bean to mHelper, whose setConsultInfoBean also shows
     * the find-house card on the input bar.
     */
    @Override
    public void getConsulInfoSuccess(ConsultInfoBean bean) {
        mConsultInfo = bean;
        bean.setType(3);
        mHelper.setConsultInfoBean(bean);
    }

    public ConsultInfoBean getConsultInfo() {
        return this.mConsultInfo;
    }

    /**
     * After the base setup, hands the title bar an icon and this activity as its listener. It then
     * removes any pending send before posting a new one, so a repeated init never leaves two sends
     * queued.
     */
    @Override
    public void initData() {
        super.initData();
        mHelper.setRightClick(this, R.drawable.nav_icon_dot_black);
        mHandler.removeCallbacks(mSendRunAble);
        mHandler.postDelayed(mSendRunAble, 200);

        // Deferred until the main thread is idle. It fetches the user signature and then inspects
        // the chat's last message; without mChatInfo, neither branch queues anything.
        addIdleHandler(() -> {
            SendMessageManager.INSTANCE.getUserSig();
            TIMMessage lastMsg = C2CChatManagerKit.getInstance().getLastMessage();
            //没有消息或最后一条消息不是今天的，且有会话信息时，加入消息请求队列
            if (lastMsg != null) {
                // The message timestamp is scaled by 1000 with a long literal, so the product
                // stays in long arithmetic for TimeUtils.isToday.
                if (!TimeUtils.isToday(lastMsg.timestamp() * 1000L)) {
                    if (mChatInfo != null) {
                        mChatId = mChatInfo.getId();
                        SendMessageManager.INSTANCE.addMessageRunnable(mChatId);
                    }
                }
            } else {
                if (mChatInfo != null) {
                    mChatId = mChatInfo.getId();
                    SendMessageManager.INSTANCE.addMessageRunnable(mChatId);
                }
            }
            return false;
        });
    }

    /**
     * Removes the pending send before the base teardown, so the runnable cannot fire after
     * destruction. The queued request is removed only if mChatId shows one was added.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mSendRunAble);
        }
        if(!TextUtils.isEmpty(mChatId)){
            SendMessageManager.INSTANCE.removeMessageRunnable(mChatInfo.getId());
        }
        super.onDestroy();
    }

    /**
     * Drops any pending send and posts a fresh one, so a refresh sends the chat's attached card or
     * text again.
     */
    @Override
    public void refreshData() {
        mHandler.removeCallbacks(mSendRunAble);
        mHandler.postDelayed(mSendRunAble, 200);
    }

}
