/*
 * Presenter for the push settings screen, with a view contract that declares no methods of its
 * own.
 */
package com.alrebex.bao.consumer.module.settings;

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;

public class PushSetupPresenter extends BasePresenter<PushSetupPresenter.IView> {
    public interface IView extends IBaseView {

    }
}
