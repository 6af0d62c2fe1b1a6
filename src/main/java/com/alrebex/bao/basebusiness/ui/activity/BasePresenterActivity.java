/*
 * Ties a presenter to the activity lifecycle. The presenter is created and attached before the
 * base onCreate runs, detached and cleared on destroy, and passed the instance-state save and
 * restore calls.
 */
package com.alrebex.bao.basebusiness.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IView;

/**
 * 描述：加入Presenter层的Activity基类
 */
public abstract class BasePresenterActivity<P extends BasePresenter<V>, V extends IView> extends BaseUiActivity {

    public P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the presenter already exists while the base class sets up
        // the screen.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the subclass itself has to implement V for the presenter to use this
            // view.
            mPresenter.onAttachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * May return null; then no attach, detach or restore call is made.
     */
    public abstract P initPresenter();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * The presenter is told of the restore only when initPresenter returned one.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mPresenter.onSaveInstanceState(outState, outPersistentState);
    }

}
