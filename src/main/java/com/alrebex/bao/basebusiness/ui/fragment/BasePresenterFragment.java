/*
 * Ties a presenter to the fragment's attachment: onAttach gets one from the subclass's
 * initPresenter and hands it this fragment as its view, and onDetach unbinds it and clears the
 * field before the superclass detaches.
 */
package com.alrebex.bao.basebusiness.ui.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IView;

/**
 * fragment基类 使用mvp 的模式
 */
public abstract class BasePresenterFragment<P extends BasePresenter<V>,V extends IView> extends BaseUiFragment {
    public P mPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mPresenter = initPresenter();
        if(mPresenter!=null) {
            // A null from initPresenter leaves the fragment without a presenter; the concrete
            // subclass must implement V, since this fragment is passed as the view.
            mPresenter.onAttachView((V) this);
        }
    }

    @Override
    public void onDetach() {
        if(mPresenter!=null) {
            mPresenter.onDetachView();
            mPresenter=null;
        }
        super.onDetach();
    }

    /**
     * 初始化
     * @return
     */
    public abstract P initPresenter();
}
