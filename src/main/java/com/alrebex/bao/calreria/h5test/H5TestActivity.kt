/*
 * Test screen for opening web pages. The go button gathers the URL, two flags, a title and up to
 * five query pairs from text fields, then routes through ARouter to H5TestWebActivity. The
 * toolbar's right title shows the current ENV name and opens a bottom-sheet list for switching
 * ENV. The params list is refilled by addParams before each navigation. The env dialog's adapter
 * and listeners are built only the first time the list is shown.
 */
package com.alrebex.bao.calreria.h5test

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.dialog.BottomListSheetDialog
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.context.AppContext
import app.routing.NavigationCallback2

@Route(path = "/businesstools/H5TestActivity")
class H5TestActivity : BaseUiActivity(), View.OnClickListener {


    /**
     * This list is cleared and refilled with the filled pairs on each press of the go button.
     */
    val params = ArrayList<Param>()
    /**
     * Created on first access, so the dialog is not built until the env list is first opened.
     */
    private val mEnvSelectorDialog: BottomListSheetDialog by lazy {
        BottomListSheetDialog(this)
    }

    /**
     * A pair is added only when both fields have text; duplicate keys are kept as separate
     * entries.
     */
    private fun addParam(key: EditText, value: EditText) {
        if (!TextUtils.isEmpty(key.text) && !TextUtils.isEmpty(value.text)) {
            params.add(Param(key.text.toString(), value.text.toString()))
        }
    }

    private fun addParams() {
        // Clearing first stops pairs from earlier presses piling up in the list sent with the next
        // navigation.
        params.clear()
        var key = findViewById<EditText>(R.id.param1_key)
        var value = findViewById<EditText>(R.id.param1_value)
        addParam(key, value)

        key = findViewById<EditText>(R.id.param2_key)
        value = findViewById<EditText>(R.id.param2_value)
        addParam(key, value)

        key = findViewById<EditText>(R.id.param3_key)
        value = findViewById<EditText>(R.id.param3_value)
        addParam(key, value)

        key = findViewById<EditText>(R.id.param4_key)
        value = findViewById<EditText>(R.id.param4_value)
        addParam(key, value)

        key = findViewById<EditText>(R.id.param5_key)
        value = findViewById<EditText>(R.id.param5_value)
        addParam(key, value)
    }

    private fun showEnvChange() {
        // The adapter and listeners are set only while the dialog reports it is not initialised,
        // so later calls just show it again.
        if (!mEnvSelectorDialog.isInit()) {
            val sList = ENV.ENV_ARRAY.toList()
            val adapter = EnvAdapter(
                this,
                sList
            )
            adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    // The list follows ENV.ENV_ARRAY order, so the row position is used directly
                    // as the env index. Tapping the current env does nothing and leaves the dialog
                    // open.
                    if (position != ENV.currentENV) {
                        ENV.changeENV(position)
                        val envStr = ENV.getENVStr(position)
                        mToolBar.setRightTitleText(envStr)
                        ToastBao.showShort(
                            "已切换到" + envStr + "环境" + "，建议重启App"
                        )
                        //手动关闭
                        mEnvSelectorDialog.dismiss()
                    }
                }

                override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                    return false
                }
            })

            mEnvSelectorDialog.setAdapter(adapter)
            mEnvSelectorDialog.setCanceledOnTouchOutside(false)
        }
        // 弹起时 打开全屏状态 方便选择
        if (!isFinishing || !isDestroyed || !mEnvSelectorDialog.isShowing) {
            // The sheet is expanded before it is shown, so the whole env list is visible rather
            // than only the collapsed peek height.
            val behavior: BottomSheetBehavior<*> = mEnvSelectorDialog.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            mEnvSelectorDialog.show()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_h5_test
    }

    override fun initContentView() {
        super.initContentView()
        findViewById<Button>(R.id.h5_goto).setOnClickListener(this)

        mToolBar.setRightTitleText(ENV.getCurrentENVStr())
        mToolBar.setRightTitleClickListener {
            showEnvChange()
        }
    }

    /**
     * Only the h5_goto button is registered with this listener. need_intercept and
     * need_full_screen are true only for the exact text "true"; any other text, including "True",
     * gives false.
     */
    override fun onClick(v: View?) {
        addParams()
        ARouter.getInstance()
            .build("/businesstools/H5TestWebActivity")
            .withString("url",
                findViewById<EditText>(R.id.h5_url_content).text.toString())
            .withBoolean("need_intercept",
                findViewById<EditText>(R.id.param_login_value).text.toString() == "true")
            .withString("toolBarTitle",
                findViewById<EditText>(R.id.param_title_value).text.toString())
            .withBoolean("need_full_screen",
                findViewById<EditText>(R.id.param_full_screen_value).text.toString() == "true")
            .withParcelableArrayList("params",
                params)
            .navigation(AppContext.getContext(),
                NavigationCallback2())
    }

    /**
     * Binds one env per row: its name, plus its base URL and H5 URL looked up by position. The
     * check mark is visible only on the row whose position equals ENV.currentENV at the moment the
     * row is bound.
     */
    class EnvAdapter(context: Context, list: List<String>) :
        CommonAdapter<String>(context, R.layout.item_env_select_view, list) {
        override fun convert(holder: ViewHolder?, value: String, position: Int) {
            holder?.setText(R.id.tv_env_tag, value) //设置item视图内容
            holder?.setText(R.id.tv_base_url, ENV.getBaseUrl(position)) //设置item视图内容
            holder?.setText(R.id.tv_h5_url, ENV.getH5Url(position)) //设置item视图内容
            holder?.setVisible(R.id.cb_select, position == (ENV.currentENV)) // 判断是否含有选中的区块
        }

    }

}
