/*
 * Drives the message list screen from IM conversations. Attaching a view registers the presenter
 * as an IM message listener with ImManager, and detaching removes it, so incoming messages trigger
 * reloads only while a view is attached. Each load runs on an RxJava io thread: it reads every
 * conversation synchronously, wraps each one as an ImMessageBean, stores the result in mImMsgList
 * and passes it to the view on the main thread. Deleting a conversation runs in a ThreadCenter
 * task and then starts the same reload. A separate helper path fetches mail groups from the server
 * and wraps them as BaoMessageBean items.
 */
package com.alrebex.bao.communication.presenter;

import app.message.center.PortConfig;
import app.log.Logger;
import com.alrebex.bao.basebusiness.Im.ImManager;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.communication.bean.BaoMessageBean;
import com.alrebex.bao.communication.bean.IMessageItem;
import com.alrebex.bao.communication.bean.ImMessageBean;
import com.alrebex.bao.communication.core.MailTypeBean;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 功能描述：消息列表界面业务类
 */

public class MessageImListPresenter extends BasePresenter<MessageImListPresenter.IView> implements TIMMessageListener {
    public static final String TAG = "MessageMainPresenter";

    /**
     * Replaced by every load with a freshly built list on the io thread; it holds the last loaded
     * result, not a live view of the conversations.
     */
    public List<IMessageItem> mImMsgList;

    @Override
    public void onAttachView(IView view) {
        super.onAttachView(view);
        // Paired with the removal in onDetachView, which limits IM callbacks to the time a view is
        // attached.
        ImManager.getInstance().addImMsgListener(this);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        ImManager.getInstance().removeImMsgListener(this);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        Logger.debug(TAG, "onNewMessages list =" + list);
        // Ignores which messages arrived and rebuilds the whole conversation list, so unread
        // counts and ordering come from the conversation data.
        updateImMsgList();
        // Returns false, which the IM SDK treats as not consuming the messages, so other
        // registered listeners still receive them.
        return false;
    }

    /**
     * 查询全部消息
     */
    public void loadAllMessageList() {
        // The conversation read blocks, so it runs on the io scheduler, and results are observed
        // on the main thread so the view is touched only from the UI thread.
        Observable.fromCallable(new Callable<List<IMessageItem>>() {
            @Override
            public List<IMessageItem> call() throws Exception {
                mImMsgList = loadImMsgList();
                return mImMsgList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<IMessageItem>>() {
            @Override
            public void onError(Throwable error) {
                Logger.debug(TAG, "loadAllMessageList onError =" + error.getMessage());
                // Guards against the view detaching while the background load is still running.
                if (mView != null) {
                    // An empty conversation list is not an error; it arrives in onNext as an empty
                    // list, so this path is reached only when the load throws.
                    mView.loadFailed("网络不可用，请检查网络设置");
                }
            }

            @Override
            public void onNext(List<IMessageItem> allMessageList) {
                Logger.debug(TAG, "loadAllMessageList allMessageList =" + allMessageList);
                if (mView != null) {
                    mView.loadSuccess(allMessageList);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the same pipeline as loadAllMessageList; it runs after new IM messages and after
     * deletions.
     */
    private void updateImMsgList() {
        Observable.fromCallable(new Callable<List<IMessageItem>>() {
            @Override
            public List<IMessageItem> call() throws Exception {
                mImMsgList = loadImMsgList();

                return mImMsgList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<IMessageItem>>() {
            @Override
            public void onError(Throwable error) {
                Logger.debug(TAG, "updateImMsgList e =" + error.getMessage());
                if (mView != null) {
                    mView.loadFailed("网络不可用，请检查网络设置");
                }
            }

            @Override
            public void onNext(List<IMessageItem> allMessageList) {
                Logger.debug(TAG, "updateImMsgList allMessageList =" + allMessageList);
                if (mView != null) {
                    mView.loadSuccess(allMessageList);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除单聊或群聊及其消息记录
     */
    public void deleteMessage(final IMessageItem messageItem) {
        // A null item is ignored, and no view callback is made.
        if(null == messageItem){
            return;
        }

        Logger.debug(TAG, "deleteConversationAndMsg messageItem");
        // The delete runs first and the reload second in the same task, so the reloaded list
        // already lacks the removed conversation; updateImMsgList then moves its own work onto the
        // io scheduler.
        ThreadCenter.excuteTask(new Runnable() {
            @Override
            public void run() {
                // 删除单聊或群聊及其消息记录
                ImManager.getInstance().deleteConversationAndMsg(messageItem.getId());
                //更新消息会话列表
                updateImMsgList();
            }
        });
    }

    /**
     * 合并两个列表
     */
    private List<IMessageItem> concatMessage(List<IMessageItem> previousList, List<IMessageItem> nextList) {
        // Always returns a new list, previous items first, then next items; null or empty inputs
        // are skipped, so [a, b] with null gives [a, b] and two nulls give an empty list.
        List<IMessageItem> messageItemList = new ArrayList<>();

        if (DataUtils.isListNotEmpty(previousList)) {
            messageItemList.addAll(previousList);
        }

        if (DataUtils.isListNotEmpty(nextList)) {
            messageItemList.addAll(nextList);
        }

        return messageItemList;
    }

    /**
     * 加载Im消息会话列表
     */
    private List<IMessageItem> loadImMsgList() {
        // Loads synchronously, which is why it is only called inside the io-scheduled callables.
        List<ConversationInfo> conversationInfoList = ConversationManagerKit.getInstance().loadConversationSync().getDataSource();
        List<IMessageItem> imMsgList = new ArrayList<>();
        // A null or empty data source yields an empty list, never null.
        if (DataUtils.isListNotEmpty(conversationInfoList)) {
            for (ConversationInfo conversationInfo : conversationInfoList) {
                imMsgList.add(new ImMessageBean(conversationInfo));
            }
        }

        return imMsgList;
    }

    /**
     * 加载IMail消息列表
     */
    private List<IMessageItem> loadMailMsgList() {
        Map<String, Object> map = new HashMap<>();
        // The request body carries only the app port.
        map.put("appPort", PortConfig.APP_PORT);

        BaseBaoBuilder build = (BaseBaoBuilder) new BaseBaoBuilder("/backapi/msg/appapi/msg/v2/imail/group").addBodyMap(map);

        // Blocks the calling thread until the server responds.
        String ret = build.buildSync().getResponse();

        BaseResp<List<MailTypeBean>> baseResp = GsonUtil.jsonToObject(ret, new TypeToken<BaseResp<List<MailTypeBean>>>() {
        }.getType());
        // Stays null when parsing fails or the response is not successful, while a successful
        // response with no data gives an empty list; concatMessage accepts either.
        List<IMessageItem> dataList = null;
        if (null != baseResp && baseResp.isSuccessful()) {
            dataList = transform(baseResp.data);
        }

        return dataList;
    }

    /**
     * Wraps each MailTypeBean in a BaoMessageBean, keeping server order, and returns an empty list
     * for null or empty input.
     */
    private List<IMessageItem> transform(List<MailTypeBean> mailTypeBeanList) {
        List<IMessageItem> messageItemList = new ArrayList<>();
        if (DataUtils.isListNotEmpty(mailTypeBeanList)) {
            for (MailTypeBean mailTypeBean : mailTypeBeanList) {
                messageItemList.add(new BaoMessageBean(mailTypeBean));
            }
        }
        return messageItemList;
    }

    public interface IView extends IBaseView {
        /**
         * Receives the complete replacement list on every load, not a delta.
         */
        void loadSuccess(List<IMessageItem> dataList);

        void loadFailed(String message);

        @Override
        void showLoadingDialog();

        @Override
        void hideLoadingDialog();

        void onDelMessageFailed(String errorCode, String msg);
    }
}
