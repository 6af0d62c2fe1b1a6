package com.alrebex.bao.basebusiness.ui.mvp;

/**
 * Mvp中的Presenter接口通过 在Presenter中声明一个抽象的IView对象来进行建立
 * 用于构建Activity及Fragment中与Presenter交互的对象。
 */
public interface IBasePresenter<V extends IView> {

    /**
     * 注册当前视图层的抽象，一般情况下是注册Activity/Fragment
     * @param view
     */
    void onAttachView(V view);

    /**
     * 解绑当前注册的View层的抽象，一般情况下为Activity/Fragment
     */
    void onDetachView();
}
