package com.alrebex.bao.basebusiness.ui.mvp;

import java.util.List;

/**
 * 定义列表类型视图View层的接口方法
 */
public interface IListView<T> extends IView {
    /**
     * 加载成功, 通常视为第一次获取数据加载成功
     * @param data 返回结果信息
     */
    void loadSuccess(List<T> data);

    /**
     * 加载更多成功
     * @param data
     */
    void loadMoreSuccess(List<T> data);

    /**
     * 加载失败, 通常视为第一次加载数据失败的情况
     * @param error 错误提示信息
     */
    void loadFailed(String error);

    /**
     * 加载更多失败
     */
    void loadMoreFailed();

    /**
     * 加载到空数据
     */
    void loadEmpty();
}
