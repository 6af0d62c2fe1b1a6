/*
 * Provides a home chunk whose delegate is a bare BasePresenter and whose initChunkContentView
 * returns null, so it adds no content or behaviour of its own.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.view.View
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView

class EmptyChunkView(context: Context) : BaseHomeChunkView<BasePresenter<IView>, IView>(context), IView {

    override fun initDelegate(): BasePresenter<IView> {
        return BasePresenter()
    }

    override fun initChunkContentView(): View? {
      return null
    }
}
