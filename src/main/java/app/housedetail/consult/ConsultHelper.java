/*
 * Opens one-to-one chats between the user and a building's consultant, usually with a message card
 * attached. A building consult first picks a consultant with findAvailableConsultant, then passes
 * through sendCardWithMessage into sendCardMessage. sendCardMessage checks login, builds a card
 * message that matches the card's runtime type, builds the chat parameters and opens the chat
 * route. The three dialog helpers show a PrivateNumDialog whose click feeds into the same send
 * path. All methods are static and share no state beyond the cached consultant lists and
 * conversations they read.
 */
package app.housedetail.consult;

import android.app.Activity;
import android.text.TextUtils;

import com.alrebex.bao.basebusiness.Im.ImManager;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity;
import com.alrebex.bao.basebusiness.component.modularity.CommunityInfoEntity;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.component.modularity.HouseInfoEntity;
import com.alrebex.bao.basebusiness.component.modularity.ICardBean;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.privacynumber.PrivateNumDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import app.analytics.BuildingTracker;
import app.im.message.MessageFactory;
import app.log.Logger;
import app.routing.ARouterUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ConsultHelper {

    /**
     * 楼盘咨询
     */
    public static void consultBuilding(final BuildingInfoEntity building, boolean silent) {
        //咨询
        startBuildingConsult(building, silent);
    }


    /**
     * 向咨询顾问发送卡片
     */
    public static void sendCardToConsultant(final ICardBean cardBean, final ConsultEntity consultEntity) {
        // Sends the card with an empty custom message.
        sendCardWithMessage(cardBean, consultEntity, "");
    }


    public static void sendCardWithMessage(final ICardBean cardBean, final ConsultEntity consultEntity, String message) {
        // Always opens the chat with the input area open.
        sendCardMessage(cardBean, consultEntity, message, true);
    }

    public static void sendCardMessage(final ICardBean cardBean, final ConsultEntity consultEntity, String message, boolean inputOpen) {
        // A missing consultant only logs and stops; no login prompt or navigation happens.
        if (consultEntity == null) {
            Logger.error("ConsultEntity为空！");
            return;
        }
        ILoginProvider loginProvider = (ILoginProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/service").navigation();
        // Only a provider that reports logged-out redirects to login, and the send is dropped
        // rather than resumed. If the provider cannot be resolved at all, the chat opens without
        // any login check.
        if (loginProvider != null && !loginProvider.isLogin()) {
            loginProvider.goToLogin();
            return;
        }
        // If cardBean is none of the three handled types, this stays null and the chat still opens
        // without a card.
        CustomMsgBean customMsgBean = null;
        if (cardBean != null) {
            if (cardBean instanceof BuildingInfoEntity) {
                customMsgBean = MessageFactory.buildingConsultMessage((BuildingInfoEntity) cardBean, consultEntity);
                // The cast relies on buildingConsultMessage returning a BuildingCustomMsgBean; any
                // other type throws ClassCastException here.
                BuildingCustomMsgBean buildingMsgBean = (BuildingCustomMsgBean) customMsgBean;
                buildingMsgBean.setFromType(1);
                buildingMsgBean.setCustomMessage(message);
            } else if (cardBean instanceof HouseInfoEntity) {
                customMsgBean = MessageFactory.houseMessage((HouseInfoEntity) cardBean, consultEntity);
                // Same cast rule as the building branch, for the house message.
                BuildingCustomMsgBean buildingMsgBean = (BuildingCustomMsgBean) customMsgBean;
                buildingMsgBean.setFromType(1);
                buildingMsgBean.setCustomMessage(message);
            } else if (cardBean instanceof CommunityInfoEntity) {
                customMsgBean = MessageFactory.communityMessage((CommunityInfoEntity) cardBean, consultEntity);
                customMsgBean.customMessage = message;
            }
        } else {
            // With no card, the message text itself becomes the greeting sent to the consultant.
            customMsgBean = MessageFactory.greetingMessage(message, consultEntity);
        }
        ChatParamBean chatParamBean = buildChatParam(consultEntity);
        ARouterUtil.goToChat2C(consultEntity.getZygwId(), consultEntity.getZygwName(), customMsgBean, chatParamBean, inputOpen);
    }

    public static void startBuildingConsult(BuildingInfoEntity building, boolean silent) {
        if (building != null) {
            MessageFactory.buildingMessage(building);
        }

        // Lookup is by building id, so a building with no cached consultants yields null here.
        ConsultEntity consultEntity = building == null ? null : findAvailableConsultant(building.getBuildId());

        // silent only suppresses the toast; the consult stops either way.
        if (consultEntity == null || building == null) {
            if (!silent)
                ToastBao.showShort("咨询顾问都不在哦");
            return;
        }
        BuildingTracker.trackCustomerClick(building, consultEntity);
        // The building name is wrapped in 【】 inside a fixed greeting, so a building named A
        // produces the greeting followed by 【A】.
        String message = "你好，我想咨询【" + building.getBuildName() + "】";
        sendCardWithMessage(building, consultEntity, message);
    }


    /**
     * 与咨询顾问聊天跳转参数
     */
    public static ChatParamBean buildChatParam(ConsultEntity targetEntity) {
        ChatParamBean chatParamBean = new ChatParamBean();
        // The self id depends on the client type: the customer id on the C client, the broker id
        // otherwise. The phone number is set only when the login provider resolves.
        ILoginProvider loginProvider = (ILoginProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/service").navigation();
        if (loginProvider != null) {
            TokenInfo tokenInfo = loginProvider.getTokenInfo();
            if (ENV.isClientC()) {
                chatParamBean.setSelfId(tokenInfo.getCustomerId());
            } else {
                chatParamBean.setSelfId(tokenInfo.getBroker_id());
            }
            chatParamBean.setCustomerPhone(tokenInfo.getPhoneNumber());
        }
        //地产顾问id + 消息类型（区分与地产顾问 顾问聊天 会话消息ID）
        chatParamBean.setConsultantId(targetEntity.getZygwId());
        // Broker type and the location flags are copied unchanged from the chosen consultant.
        chatParamBean.setBrokerType(targetEntity.getType());
        chatParamBean.setShowLocation(targetEntity.getShowLocation());
        chatParamBean.setShowLocationPage(targetEntity.getShowLocationPage());
        return chatParamBean;
    }


    /**
     * 找可用的地产顾问
     * <p>
     * 如果有最近聊过的直接去找最后聊的，如果没有最近聊过的则随机找一个在线的
     */
    public static ConsultEntity findAvailableConsultant(String buildId) {
        // Picks a consultant in three steps. The first is a consultant the user already has a
        // conversation with and whose login status is 0. The second is a random consultant with
        // status 0. The last is any random consultant. Whenever the cached list is non-empty, the
        // result is non-null.
        ConsultEntity consultEntity = null;
        // Consultants come from ProductCache for this building; an empty list means no one to
        // assign.
        List<ConsultEntity> consultList = ProductCache.INSTANCE.getConsultWrapper(buildId).getConsultList();
        if (DataUtils.isListEmpty(consultList)) {
            return null;
        }

        // The outer loop runs over conversations, so the match is the first such conversation in
        // the conversation list's order, not in the consultant list's order.
        List<ConversationInfo> allConversations = ImManager.getInstance().getConversationListSys();

        if (allConversations != null && !allConversations.isEmpty()) {
            for (ConversationInfo item : allConversations) {
                for (ConsultEntity ce : consultList) {
                    if (TextUtils.equals(ce.getZygwId(), item.getId())) {
                        // Status 0 is the only value treated as available; a past-chat consultant
                        // with any other status is skipped here.
                        if (ce.getZygwLoginStatus() == 0) {
                            consultEntity = ce;
                            return consultEntity;
                        }
                    }
                }
            }
        }

        List<ConsultEntity> availables = new ArrayList<>();
        for (ConsultEntity ce : consultList) {
            if (ce.getZygwLoginStatus() == 0) {
                availables.add(ce);
            }
        }
        if (DataUtils.isListNotEmpty(availables)) {
            // For example, with three consultants whose statuses are 0, 1 and 0, availables holds
            // two entries and nextInt(2) picks index 0 or 1.
            consultEntity = availables.get(new Random().nextInt(availables.size()));
        } else {
            // No one has status 0, so any consultant is chosen; size is at least 1 here, which
            // keeps nextInt valid.
            consultEntity = consultList.get(new Random().nextInt(consultList.size()));
        }
        return consultEntity;
    }


    //地产顾问单聊
    public static void sendBuildingChat(BuildingInfoEntity buildingInfoEntity, ConsultEntity consultEntity) {
        ILoginProvider loginProvider = (ILoginProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/service").navigation();
        // The login check runs before the null checks, so a logged-out user is sent to login even
        // when the arguments are null.
        if (loginProvider != null && !loginProvider.isLogin()) {
            loginProvider.goToLogin();
            return;
        }
        if (consultEntity == null || buildingInfoEntity == null) {
            return;
        }
        Logger.info("this is chat+++" + buildingInfoEntity.getBuildId() + "****" + buildingInfoEntity.getBuildName());
        // Navigation happens only when the consultant has an id; otherwise the method returns
        // silently after logging.
        if (consultEntity.getZygwId() != null) {
            ARouterUtil.goToChatWithEntity(consultEntity, MessageFactory.buildingMessage(buildingInfoEntity));
        }
    }


    /**
     * 显示带地产顾问信息的弹窗
     */
    public static void showBuildingPrivateNumDialog(Activity activity, final BuildingInfoEntity building, final ConsultEntity consultant, final boolean sendMsg) {
        // A null consultant forces dev type "2", and the click handler below acts only on "1", so
        // no message is sent in that case. building is dereferenced only when a consultant is
        // given.
        String buildDevType = consultant == null ? "2" : building.getBuildDevType();
        final String devTypeCopy = buildDevType;
        PrivateNumDialog mDialog = new PrivateNumDialog(activity, buildDevType, new PrivateNumDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (devTypeCopy.equals("1")) {
                    if (consultant != null) {
                        sendCardWithMessage(building, consultant, "你好，我想咨询【" + building.getBuildName() + "】");
                    } else {
                        consultBuilding(building, sendMsg);
                    }
                }
            }
        });
        mDialog.show();
    }

    public static void showConsultDialog(Activity activity, final ConsultEntity consultant, final String message) {
        // The dialog type is fixed at "1", and the click sends the message to the consultant with
        // no card.
        PrivateNumDialog mDialog = new PrivateNumDialog(activity, "1", new PrivateNumDialog.OnClickListener() {
            @Override
            public void onClick() {
                sendCardWithMessage(null, consultant, message);
            }
        });
        mDialog.show();
    }

    public static void showCardConsultDialog(Activity activity, final ICardBean cardBean, final ConsultEntity consultant) {
        // Type "1" as well; the click sends the card with an empty custom message, through
        // sendCardToConsultant.
        PrivateNumDialog mDialog = new PrivateNumDialog(activity, "1", new PrivateNumDialog.OnClickListener() {
            @Override
            public void onClick() {
                sendCardToConsultant(cardBean, consultant);
            }
        });
        mDialog.show();
    }
}
