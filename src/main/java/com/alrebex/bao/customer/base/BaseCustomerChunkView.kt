/*
 * Abstract ConstraintLayout that hosts one content child and binds it to a presenter of type P.
 * Every constructor adds the view from initChunkContentView at full width and wrapped height, then
 * builds the presenter with initDelegate and attaches this view to it as V. onDestroy detaches the
 * presenter again. An optional CustomerChunkListener supplies the chunk's index.
 */
package com.alrebex.bao.customer.base

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import app.display.ScreenUtils
import customer.chunk.CustomerChunkListener

abstract class BaseCustomerChunkView<P : BasePresenter<V>, V : IView> : ConstraintLayout {

    /**
     * Both abstract hooks run inside the base constructor, so subclass property initializers have
     * not run yet. The cast to V fails unless the subclass implements V.
     */
    constructor(context: Context) : super(context) {
        initChunkContentView()?.also {
            var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }

        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initChunkContentView()?.also {
            var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }

        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initChunkContentView()?.also {
            var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }

        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)
    }

    /**
     * Set by the listener-taking constructors or by setChunkListener; while it is null, chunkIndex
     * is 0.
     */
    var mChunkLister: CustomerChunkListener? = null

    /**
     * All three flags default to false, and only the four-argument constructor sets mNeedCache and
     * mAlwaysShow.
     */
    var mNeedCache = false
    var mAlwaysShow = false
    var mMarkVisible = false

    constructor(
        context: Context,
        chunkLister: CustomerChunkListener
    ) : super(context) {
        initChunkContentView()?.also {
            var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }

        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)

        mChunkLister = chunkLister
    }

    /**
     * alwaysShow is false when the caller omits it.
     */
    constructor(
        context: Context,
        chunkLister: CustomerChunkListener,
        needCache: Boolean,
        alwaysShow: Boolean = false
    ) : super(context) {
        initChunkContentView()?.also {
            var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }

        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)

        mChunkLister = chunkLister
        mNeedCache = needCache
        mAlwaysShow = alwaysShow
    }

    abstract fun initChunkContentView(): View?

    var mDelegate: P? = null

    abstract fun initDelegate(): P?

    open fun loadData() {

    }

    open fun onActivityResume() {

    }

    /**
     * Asks the listener to count chunks for this view, and falls back to 0 when no listener is
     * set.
     */
    val chunkIndex: Int
        get() = mChunkLister?.countChunks(this) ?:0

    fun setChunkListener(chunkLister: CustomerChunkListener) {
        mChunkLister = chunkLister
    }

    /**
     * Both name getters return an empty string unless a subclass overrides them.
     */
    open fun getColumnGroupName(): String {
        return ""
    }

    open fun getColumnName(): String {
        return ""
    }

    // True when the view's visible area overlaps the screen
    val isViewExposure: Boolean
        get() {
            val scrollBounds = Rect()
            getGlobalVisibleRect(scrollBounds)
            // intersect trims scrollBounds to the overlap and returns true only when there is one.
            // For example, bounds (0,1900,1080,2100) on a 1080×1920 screen become
            // (0,1900,1080,1920), giving true.
            return (scrollBounds.intersect(
                Rect(
                    0, 0,
                    ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()
                )
            ))
        }

    /**
     * Detaches the presenter but keeps the mDelegate reference.
     */
    open fun onDestroy() {
        mDelegate?.onDetachView()
    }
}
