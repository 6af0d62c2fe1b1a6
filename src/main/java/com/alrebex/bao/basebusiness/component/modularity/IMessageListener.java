package com.alrebex.bao.basebusiness.component.modularity;

/**
 * @desc : 接收消息 监听
 */
public interface IMessageListener {
    void onUnreadCountChange(int totalCount, int addCount);
}
