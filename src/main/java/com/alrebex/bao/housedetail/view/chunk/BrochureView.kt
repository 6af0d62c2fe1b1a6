/*
 * Shows a product's brochure documents as a horizontal strip and opens the one the user taps.
 * Setting the product id asks BrochureDelegate to load the list. onGetBrochureSuccess fills the
 * adapter and reports to mChunkLister under code 15 whether anything was found. Tapping an item
 * makes the delegate download that entity into mSavePath. The delegate then calls back
 * onFileDownloadSuccess or onFileDownloadFail, and toggles the loading dialog through
 * showLoadingDialog and hideLoadingDialog. The delegate is attached in init and detached in
 * onActivityDestroy.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.activity.BrochureInfoActivity
import com.alrebex.bao.housedetail.activity.BrochureListActivity
import com.alrebex.bao.housedetail.domain.entity.BrochureEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.BrochureDelegate
import com.alrebex.lib.commonkit.utils.FileUtils
import lib.core.common.image.RoundCornerTransform
import j.d.b.d.glide.GlideApp
import app.housedetail.widget.TabLabels
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException

/**
 * 说明：楼盘资料View
 */
class BrochureView(context: Context) : BaseChunkView(context), BrochureDelegate.ImplView {

    val mDelegate = BrochureDelegate()
    var mDataList: ArrayList<BrochureEntity> = ArrayList()
    val mRcyView: RecyclerView
    val mAdapter: CommonAdapter<BrochureEntity>
    /**
     * This is the app-specific external files directory, and every downloaded brochure must
     * resolve inside it.
     */
    lateinit var mSavePath: String    //文件存储路径
    var mShowFile: File? = null
    lateinit var mLoadingDialog: LoadingDialog

    init {
        mSavePath = context.getExternalFilesDir(null)!!.path
        mDelegate.onAttachView(this)
        setTitle("楼盘资料")
        setOnMoreClickListener(object : BaseChunkView.ClickListener {
            override fun onClick() {
                // The more action posts a ModuleClickEvent under "楼盘资料" before opening the full
                // list for mProdId.
                EventBus.getDefault().post(ModuleClickEvent(getTagName(), mProdId))
                val intent = Intent(context, BrochureListActivity::class.java)//楼盘资料
                intent.putExtra("key_building_id", mProdId)
                context?.startActivity(intent)
            }
        })
        mRcyView = findViewById(R.id.brochure_rv)
        mAdapter = object : CommonAdapter<BrochureEntity>(context, R.layout.item_brochure_layout, mDataList) {
            override fun convert(holder: ViewHolder, entity: BrochureEntity, position: Int) {

                val textBrochure = holder.getView<TextView>(R.id.tv_brochure)
                textBrochure.setText(entity.name)
                val imgBrochure = holder.getView<ImageView>(R.id.iv_brochure)
                // Types are matched exactly as the lowercase strings listed. Office and PDF types
                // get a fixed icon, and images load their own url as a centre-cropped,
                // round-cornered thumbnail. Any other type sets no image here.
                when (entity.type) {
                    "doc", "docx" -> imgBrochure.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_word))
                    "ppt", "pptx" -> imgBrochure.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_ppt))
                    "xls", "xlsx" -> imgBrochure.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_excel))
                    "pdf" -> imgBrochure.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_pdf))
                    "jpg", "png", "jpeg" -> {
                        GlideApp.with(context)
                            .load(entity.url)
                            .apply(RequestOptions().transform(CenterCrop(), RoundCornerTransform(2)))
                            .into(imgBrochure)
                    }
                }
            }

        }
        mRcyView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRcyView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The tap position indexes mDataList directly, the same list the adapter was built
                // with.
                val entity = mDataList.get(position)
                mDelegate.downloadFile(entity, mSavePath)
                EventBus.getDefault().post(ModuleClickEvent(TabLabels.buildingDocuments, mProdId))
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        mLoadingDialog = LoadingDialog.loading(context, "加载中")
    }

    private fun updateData(list: List<BrochureEntity>) {
        mDataList.clear()
        mDataList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun getTAG(): String = "0"

    fun getTagName(): String {
        return "楼盘资料"
    }

    override fun initChunkContentView(): View {
        val view = ViewGroup.inflate(context, R.layout.brochure_view_layout, null)
        return view
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    override fun onFileDownloadFail(errCode: Int) {
        // Error code 1001 gets the "open failed, retry" message; every other code is reported as a
        // server error.
        if(1001 == errCode){
            ToastBao.showShort("打开失败，请重试")
        }else {
            ToastBao.showShort("服务器异常，请稍后重试")
        }
    }

    override fun onFileDownloadSuccess(entity: BrochureEntity) {
        // The file name comes straight from entity.name, which is why the path is checked before
        // use. Note that mShowFile is set even when that check rejects the path.
        val showFile = File(mSavePath + "/" + entity.name)
        mShowFile = showFile
        // The containment check runs first, and && short-circuits, so createFile is never called
        // for a path outside mSavePath.
        if (isInsideSaveDir(showFile) && FileUtils.createFile(mShowFile)) {
            val intent = Intent(context, BrochureInfoActivity::class.java)//楼盘资料详情
            intent.putExtra("key_brochure_info", entity)
            intent.putExtra("key_file", mShowFile.toString())
            context?.startActivity(intent)
        } else {
            ToastBao.showShort("创建文件失败！！")
        }
    }

    private fun isInsideSaveDir(file: File): Boolean {
        return try {
            val basePath = File(mSavePath).canonicalPath
            // canonicalPath resolves ".." segments and links before comparing. With save dir
            // /d/files, the name "../x.pdf" resolves to /d/x.pdf and fails. The appended separator
            // also rejects a sibling directory such as /d/files2/x.pdf, which shares the plain
            // prefix.
            file.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            // If canonicalization fails, the file is treated as outside the directory.
            false
        }
    }

    override fun onGetBrochureSuccess(list: List<BrochureEntity>?) {
        // For a null or empty list, the previous rows stay in place but the chunk is still
        // reported as having no data.
        val hasData = !list.isNullOrEmpty()
        if (hasData) {
            updateData(list!!)
        }
        mChunkLister?.onBuildChunkChange(15, hasData)
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // Every call reloads the list for the new id.
        mDelegate.loadBuildingBrochureSync(prodId)
    }

    override fun showLoadingDialog() {
        // Both dialog methods check isShowing first, so repeated show or hide requests from the
        // delegate have no extra effect.
        if (!mLoadingDialog.isShowing) {
            mLoadingDialog.show()
        }
    }

    override fun hideLoadingDialog() {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }
}
