/*
 * Chat settings screen that reads advisor and building extras from its intent. Its complaint row
 * forwards those extras to ComplainActivity for a result. The screen closes itself when the
 * complaint screen returns RESULT_OK.
 */
package com.alrebex.bao.basebusiness.Im.consumer

import android.app.Activity
import android.content.Intent
import app.analytics.BuildingTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.widget.StripItemView

@Route(path = "/basebusiness/ChatSettingActivity")
class ChatSettingActivity : BasePresenterActivity<ChatSettingPresenter, ChatSettingPresenter.IChatSettingView>(), ChatSettingPresenter.IChatSettingView {
    override fun getLayoutId(): Int {
        return R.layout.activity_chat_setting
    }

    override fun initContentView() {
        super.initContentView()
        // A missing string extra gives null, and a missing int extra gives 0.
        mAdvisorId = intent.getStringExtra("advisorId")
        mBuildingId = intent.getStringExtra("buildingId")
        mAdvisorType = intent.getIntExtra("advisorType",0)
        mShowLocation = intent.getIntExtra("showLocation",0)
        mToolBar.setTitle("聊天设置")
        mToolBar.setBgColor(R.color.white)

        //投诉
        mStripItemView = findViewById(R.id.sv_complain)
        // Logs the complaint click before it opens ComplainActivity with all four extras.
        mStripItemView.setOnClickListener {
            BuildingTracker.trackFunctionEvent("complaintClick", "IM投诉")
            startActivityForResult(Intent(this, ComplainActivity::class.java).apply {
                this.putExtra("advisorId", mAdvisorId)
                // These values come from getIntExtra, which never returns null, so the !! cannot
                // throw here.
                this.putExtra("advisorType", mAdvisorType!!)
                this.putExtra("showLocation", mShowLocation!!)
                this.putExtra("buildingId", mBuildingId)
            }, REQUEST_CODE)
        }
    }



    override fun initPresenter(): ChatSettingPresenter {
        return ChatSettingPresenter()
    }

    lateinit var mStripItemView: StripItemView
    /**
     * Only results that carry this code are handled in onActivityResult.
     */
    private val REQUEST_CODE = 100 //请求onActivityResult 的CODE
    private var mAdvisorId: String? = ""
    private var mBuildingId:String? = ""
    private var mAdvisorType: Int? = 0
    private var mShowLocation: Int? = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancel, leaves this screen open.
        if(requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }
}
