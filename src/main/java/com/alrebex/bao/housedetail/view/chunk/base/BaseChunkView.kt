/*
 * Builds the common frame for one building-detail module. Each constructor inflates the shared
 * layout and puts the subclass's content view into the content container. It then tags itself with
 * the subclass tag and wires the show-all text and list icon to listeners that can be set later.
 * Subclasses supply the tag and content view, while callers feed in the product id, building info
 * and chunk data through the setters and adjust the title bar, icon, more-link text and left
 * margin.
 */
package com.alrebex.bao.housedetail.view.chunk.base

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import product.listener.BuildChunkListener
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ChunkBean

/**
 * 楼盘中每个模块的基本界面，每个模块的定制界面继承自此类定制，并可包含多个子view
 */
abstract class BaseChunkView : ConstraintLayout {
    /**
     * Both are nullable and stay null until setData or setBuildingInfo assigns them, so subclass
     * code reading them has to handle null.
     */
    var mChunkBean: ChunkBean? = null
    var mBuildInfo: BuildingInfoEntity? = null
    /**
     * Assigned only through setProdId; reading it before that throws
     * UninitializedPropertyAccessException, which isProdIdInit lets callers check for first.
     */
    lateinit var mProdId: String
    var sourcePage: String = "楼盘详情页"

    var mChunkLister: BuildChunkListener? = null
    private var mIconListener: ClickListener? = null
    private var mMoreListener: ClickListener? = null
    /**
     * Holds the content container found right after inflation, the same container the subclass
     * content view is added to.
     */
    var mContainer: FrameLayout

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.base_chunk_view_layout, this)
        mContainer = findViewById(R.id.chunk_content_container)
        // initChunkContentView runs here during base construction, before any subclass property
        // initializers, so overrides cannot rely on subclass fields; a null result leaves the
        // container empty.
        initChunkContentView()?.run {
            this@BaseChunkView.findViewById<FrameLayout>(R.id.chunk_content_container).addView(this)
        }
        // getTAG is also called during base construction, so its override must not depend on
        // subclass fields.
        tag = getTAG()

        // The lambdas read the listener fields at click time, so listeners set after construction
        // still take effect; until one is set, clicks do nothing.
        findViewById<TextView>(R.id.chunk_show_all).setOnClickListener { mMoreListener?.onClick() }
        findViewById<ImageView>(R.id.chunk_list_icon).setOnClickListener { mIconListener?.onClick() }

        // A hosting context that implements BuildChunkListener becomes the chunk listener here
        // without any setter call.
        if (context is BuildChunkListener) mChunkLister = context
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(getContext(), R.layout.base_chunk_view_layout, this)
        mContainer = findViewById(R.id.chunk_content_container)
        initChunkContentView()?.run {
            this@BaseChunkView.findViewById<FrameLayout>(R.id.chunk_content_container).addView(this)
        }
        tag = getTAG()

        findViewById<TextView>(R.id.chunk_show_all).setOnClickListener { mMoreListener?.onClick() }
        findViewById<ImageView>(R.id.chunk_list_icon).setOnClickListener { mIconListener?.onClick() }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        inflate(getContext(), R.layout.base_chunk_view_layout, this)
        mContainer = findViewById(R.id.chunk_content_container)
        initChunkContentView()?.run {
            this@BaseChunkView.findViewById<FrameLayout>(R.id.chunk_content_container).addView(this)
        }
        tag = getTAG()

        findViewById<TextView>(R.id.chunk_show_all).setOnClickListener { mMoreListener?.onClick() }
        findViewById<ImageView>(R.id.chunk_list_icon).setOnClickListener { mIconListener?.onClick() }
    }


    /**
     * 每个主题带上自己的TAG
     */
    abstract fun getTAG(): String

    /**
     * 每个主题view的子控件集合
     */
    abstract fun initChunkContentView(): View?

    /**
     * activity销毁时回调
     */
    open fun onActivityDestroy() {}

    open fun setProdId(prodId: String) {
        mProdId = prodId
    }

    open fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        mBuildInfo = buildingInfo
    }

    /**
     * Stores both values together, whereas setBuildingInfo updates only the building info and
     * leaves the chunk as it was.
     */
    open fun setData(chunkBean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        mChunkBean = chunkBean
        mBuildInfo = buildingInfo
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.chunk_list_title).text = title
    }

    fun setLeftMargin(leftMargin: Int) {
        // LayoutParams here resolves to ConstraintLayout.LayoutParams, so the cast holds only
        // while the container is a direct child of this view; otherwise it throws
        // ClassCastException.
        val layoutParam =
            findViewById<FrameLayout>(R.id.chunk_content_container).layoutParams as LayoutParams
        layoutParam.leftMargin = leftMargin
    }

    fun setMoreDesc(moreDesc: String) {
        // Null or empty text hides the show-all link; any other text only replaces the label and
        // leaves the link's visibility as it was.
        if (TextUtils.isEmpty(moreDesc)) {
            findViewById<TextView>(R.id.chunk_show_all).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.chunk_show_all).text = moreDesc
        }
    }

    /**
     * 判断prodId是否初始化
     */
    fun isProdIdInit() = ::mProdId.isInitialized

    /**
     * GONE rather than INVISIBLE, so a hidden title bar takes up no space in the layout.
     */
    fun showTitleView(isVisible: Boolean) {
        if (isVisible) {
            findViewById<RelativeLayout>(R.id.chunk_title_container).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.chunk_title_container).visibility = View.GONE
        }
    }

    fun showIconView(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.chunk_list_icon).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.chunk_list_icon).visibility = View.GONE
        }
    }

    fun setOnIconClickListener(listener: ClickListener) {
        mIconListener = listener
    }

    fun setOnMoreClickListener(listener: ClickListener) {
        mMoreListener = listener
    }

    /**
     * Argument-free callback shared by the icon and the show-all link, so the receiver gets no
     * details about the click.
     */
    interface ClickListener {
        fun onClick()
    }
}
