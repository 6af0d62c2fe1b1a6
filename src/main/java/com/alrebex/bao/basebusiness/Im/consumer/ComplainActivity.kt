/*
 * Shows a complaint form where the user picks one of four reasons and types free text only for the
 * last one, then submits it through ComplainPresenter. Tapping a row calls updateUi, which keeps
 * exactly one checkbox ticked and records the reason in mType. The toolbar's right title routes to
 * onClick, which sends mType, the text and the ids read from the launching Intent. The presenter
 * answers through uploadResult, which either finishes with RESULT_OK or shows a toast and leaves
 * the form open.
 */
package com.alrebex.bao.basebusiness.Im.consumer

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.BuildingTracker
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @description 客户端--投诉
 */
class ComplainActivity : BasePresenterActivity<ComplainPresenter, ComplainPresenter.IComplainView>(),
    ComplainPresenter.IComplainView, View.OnClickListener {

    /**
     * Clicks on these rows are what change the selection; their listeners are attached in
     * initContentView.
     */
    private lateinit var mConstContent: ConstraintLayout
    private lateinit var mConstBehavior: ConstraintLayout
    private lateinit var mConstMsg: ConstraintLayout
    private lateinit var mConstOther: ConstraintLayout

    private lateinit var mCheckContent: AppCompatCheckBox //发布违规内容
    private lateinit var mCheckBehavior: AppCompatCheckBox //发布欺诈行为
    private lateinit var mCheckMsg: AppCompatCheckBox //发送虚假信息
    private lateinit var mCheckOther: AppCompatCheckBox //其他

    private lateinit var mEditText: EditText

    /**
     * Holds the selected reason as one of the Type constants. It stays null until a row is tapped,
     * and onClick refuses to submit while it is null.
     */
    private var mType: Int? = null
    private var mAdvisorId: String? = ""
    private var mBuildingId: String? = ""
    /**
     * Set from getIntExtra with a default of 0 in initContentView, so it is never null afterwards,
     * which is what the non-null assertions in onClick rely on.
     */
    private var mAdvisorType: Int? = 0
    private var mShowLocation: Int? = 0

    /**
     * Unticks all four boxes before ticking the given one, so the rows act as a single-choice
     * group. Types 1 to 3 clear and lock the text box, so their submission carries an empty
     * string. Type 4 unlocks the box but keeps any text already in it. For example, pick OHTER,
     * type something, then pick PUBLISHING_CONTENT: the text is wiped.
     */
    @Type
    private fun updateUi(box: AppCompatCheckBox, @Type type: Int) {
        mCheckContent.isChecked = false
        mCheckBehavior.isChecked = false
        mCheckMsg.isChecked = false
        mCheckOther.isChecked = false
        box.isChecked = true
        mType = type
        // The range 1..3 depends on the constant values below, so renumbering Type would change
        // which reasons allow text.
        if (type in Type.PUBLISHING_CONTENT..Type.PUBLISHING_FAKE_MSG) {
            mEditText.setText("")
            mEditText.isEnabled = false
        } else if (Type.OHTER == type) {
            mEditText.isEnabled = true
        }
    }

    private fun uploadComplain(
        @Type complainType: Int,
        tips: String?,
        advisorId: String?,
        buildingId: String?,
        advisorType: Int,
        showLocation: Int
    ) {
        mPresenter.uploadComplain(complainType, tips, advisorId, buildingId, advisorType, showLocation)
    }

    override fun initContentView() {
        super.initContentView()
        // Lets the window resize for the keyboard so the text box stays visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Missing extras give null ids and 0 for the two ints, and these are passed on unchanged.
        mAdvisorId = intent.getStringExtra("advisorId")
        mBuildingId = intent.getStringExtra("buildingId")
        mAdvisorType = intent.getIntExtra("advisorType",0)
        mShowLocation = intent.getIntExtra("showLocation",0)
        mToolBar.setTitle("投诉")
        mToolBar.setRightTitleText("提交")
        mToolBar.setRightTitleColor(ContextCompat.getColor(this, R.color.color_text_5B616C))
        mToolBar.setRightTitleClickListener(this)

        mConstContent = findViewById(R.id.const_content)
        mConstBehavior = findViewById(R.id.const_behavior)
        mConstMsg = findViewById(R.id.const_msg)
        mConstOther = findViewById(R.id.const_other)
        mCheckContent = findViewById(R.id.check_content)
        mCheckBehavior = findViewById(R.id.check_behavior)
        mCheckMsg = findViewById(R.id.check_msg)
        mCheckOther = findViewById(R.id.check_other)
        mEditText = findViewById(R.id.edit_content_et)

        // Text entry starts locked because no reason is selected yet.
        mEditText.isEnabled = false

        mConstContent.setOnClickListener {
            updateUi(mCheckContent, Type.PUBLISHING_CONTENT)
        }
        mConstBehavior.setOnClickListener {
            updateUi(mCheckBehavior, Type.CHEATING_BEHAVIOR)
        }
        mConstMsg.setOnClickListener {
            updateUi(mCheckMsg, Type.PUBLISHING_FAKE_MSG)
        }
        mConstOther.setOnClickListener {
            updateUi(mCheckOther, Type.OHTER)
        }

    }

    /**
     * Handles the toolbar's right title. The click is tracked before validation, so it is recorded
     * even when no reason is chosen.
     */
    override fun onClick(v: View?) {
        //跟踪事件：点击“提交投诉”
        BuildingTracker.trackFunctionEvent(
            "complaintConfirmClick", "提交投诉"
        )
        if (mType != null) {
            uploadComplain(mType!!, mEditText.text?.toString(), mAdvisorId, mBuildingId,mAdvisorType!!,mShowLocation!!)
        } else {
            ToastBao.showShort("请选择投诉原因")
        }
    }

    /**
     * A null response means no reply arrived. Only a successful response closes the screen. For
     * code A10004 the server message is shown if it is non-empty, and every other failure gets the
     * same generic toast.
     */
    override fun uploadResult(resp: BaseResp<*>?) {
        if (resp == null) {
            ToastBao.showShort("网络异常，请稍后重试")
        } else if (resp.isSuccessful) {
            ToastBao.showShort("投诉成功")
            setResult(Activity.RESULT_OK)
            finish()
        } else if (resp.code == "A10004") {
            val errorMsg = if (TextUtils.isEmpty(resp.message)) "网络异常，请稍后重试" else resp.message
            ToastBao.showShort(errorMsg)
        } else {
            ToastBao.showShort("网络异常，请稍后重试")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complain
    }

    override fun initPresenter(): ComplainPresenter {
        return ComplainPresenter()
    }

    @IntDef(Type.PUBLISHING_CONTENT, Type.CHEATING_BEHAVIOR, Type.PUBLISHING_FAKE_MSG, Type.OHTER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val PUBLISHING_CONTENT = 1 //发布违规内容
            const val CHEATING_BEHAVIOR = 2 //发布欺诈行为
            const val PUBLISHING_FAKE_MSG = 3 // 发送虚假信息
            const val OHTER = 4 //其他
        }
    }
}
