package com.alrebex.bao.basebusiness.component.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alrebex.bao.basebusiness.component.modularity.IMessageListener;

/**
 * The message module's service at "/communication/service": unread count and its listeners.
 */
public interface ICommunicationProvider extends IProvider {

    int getUnreadMsgCount();

    void registerListener(IMessageListener listener);

    void unRegisterListener(IMessageListener listener);
}
