/*
 * View-layer contract that adds calls to show and hide a loading dialog.
 */
package com.alrebex.bao.basebusiness.ui.mvp;

public interface IBaseView extends IView {
    /**
     * 显示加载dialog
     */
    void showLoadingDialog();

    /**
     * 关闭加载dialog
     */
    void hideLoadingDialog();
}
