/*
 * Base ConstraintLayout for home-screen chunks that pairs each view with a presenter. Every
 * constructor first adds the subclass content view at full width and wrapped height, then creates
 * the presenter through initDelegate and attaches this view to it, and onDestroy detaches it
 * again. The chunk listener supplies the chunk's position, and isViewExposure checks whether any
 * part of the view is on screen.
 */
package com.alrebex.bao.calreria.home.base

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView

import app.home.chunk.HomeChunkListView
import app.display.ScreenUtils

/**
 * 首页自定义模块 基类
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseHomeChunkView<P : BasePresenter<V>, V : IView> : ConstraintLayout {
    /**
     * chunk事件监听
     */
    var mChunkLister: HomeChunkListView? = null

    /**
     * 是否展示标记，默认不展示
     */
    var mMarkVisible = false

    /**
     * 业务处理代理类
     */
    var mDelegate: P? = null

    /**
     * 是否需要缓存
     */
    var mNeedCache = false

    /**
     * 是否始终上报，而非只上报一次，默认只上报一次
     */
    var mAlwaysShow = false


    constructor(context: Context) : super(context) {

        // Runs while the base constructor is still executing, so property initializers declared in
        // the subclass have not run yet; a null return adds no child.
        initChunkContentView()?.let {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }
        mDelegate = initDelegate()
        // The cast is unchecked, so a subclass that does not implement V only fails once the
        // presenter uses the view.
        mDelegate?.onAttachView(this as V)

    }

    /**
     * Same setup as the other constructors; this form is the one LayoutInflater uses when the view
     * is declared in XML.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

        initChunkContentView()?.let {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }
        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)

    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    ) {

        initChunkContentView()?.let {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }
        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)

    }

    /**
     * @param chunkLister 用于更新
     */
    constructor(context: Context, chunkLister: HomeChunkListView) : super(context) {

        initChunkContentView()?.let {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }
        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)

        // Set only after the presenter is attached, so chunkIndex reads 0 during initDelegate and
        // onAttachView.
        this.mChunkLister = chunkLister
    }

    /**
     * @param needCache 是否需要缓存
     * @param alwaysShow 是否始终上报
     */
    constructor(
        context: Context,
        chunkLister: HomeChunkListView,
        needCache: Boolean,
        alwaysShow: Boolean = false,
    ) : super(context) {

        initChunkContentView()?.let {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(it, layoutParams)
        }
        mDelegate = initDelegate()
        mDelegate?.onAttachView(this as V)

        this.mChunkLister = chunkLister
        this.mNeedCache = needCache
        this.mAlwaysShow = alwaysShow
    }

    /**
     * 初始化内容展示View
     */
    abstract fun initChunkContentView(): View?

    /**
     * 初始化业务代理类
     */
    abstract fun initDelegate(): P?

    /**
     * 当更新的时候进行数据加载
     */
    open fun loadData() {}

    /**
     * 当Activity显示时进行一些行为
     */
    open fun onActivityResume() {}


    /**
     * @param chunkLister 用于更新
     */
    fun setChunkListener(chunkLister: HomeChunkListView) {
        this.mChunkLister = chunkLister
    }

    /**
     * 当前的Chunk的索引值
     */
    val chunkIndex: Int get() = mChunkLister?.getChunkIndex(this) ?: 0

    /**
     * 获取图块所属栏目组的名称
     */
    open fun getColumnGroupName(): String = ""


    /**
     * 获取图块的名称
     */
    open fun getColumnName(): String = ""

    /**
     * 当前chunk是否可见
     */
    fun isViewExposure(): Boolean {
        val globalRect = Rect()
        // Fills globalRect with the visible part of this view in the root's global coordinates.
        getGlobalVisibleRect(globalRect)
        val screenRect = Rect(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        // intersect also shrinks globalRect to the overlap and returns false when they do not
        // overlap or the rect is empty, e.g. a view whose top is 2000 on a 1920-pixel-high screen
        // gives false.
        return globalRect.intersect(screenRect)
    }

    /**
     * 当销毁时
     */
    open fun onDestroy() {
        // Only detaches; mDelegate keeps its reference to the presenter.
        mDelegate?.onDetachView()
    }

}
