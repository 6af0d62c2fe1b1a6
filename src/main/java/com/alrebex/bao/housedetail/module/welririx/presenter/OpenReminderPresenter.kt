/*
 * Loads pages of open-reminder entries and cancels single reminders, passing each outcome to the
 * attached view. Both actions launch a coroutine on mMainScope, wait for a repository call, then
 * choose a success or failure callback from its result. Attaching a view also records a page-view
 * event tagged with the current city's name.
 */
package com.alrebex.bao.housedetail.module.welririx.presenter

import com.alrebex.bao.housedetail.module.welririx.entity.OpenReminderEntity
import com.alrebex.bao.housedetail.module.welririx.entity.OpenReminderItem
import app.analytics.BuildingTracker
import app.city.manager.CityInfoManager
import app.log.Logger
import app.welririx.repository.WelriRixRepositoryLocal
import app.welririx.repository.OpenReminderRepositoryLocal
import app.push.PushBusinessManager
import kotlinx.coroutines.launch

/**
 * 开盘提醒列表 P
 */
class OpenReminderPresenter :
    BaseWelriRixPresenter<
        OpenReminderPresenter.IOpenReminderView<OpenReminderItem>, OpenReminderItem>() {

    companion object {
        const val TAG = "OpenReminderPresenterLocal"
    }

    /**
     * Each call hands a new OpenReminderEntity to the repository. The same pageIndex goes to both
     * callbacks, so the view can match the reply to the page it asked for.
     */
    fun loadOpenRemindData(pageIndex: Int) {
        Logger.debug(TAG, "loadOpenRemindData pageIndex:$pageIndex")
        mMainScope.launch {
            // 实例化实体
            val entity = OpenReminderEntity()
            // 请求数据
            val result = OpenReminderRepositoryLocal.loadOpenRemindData(pageIndex, entity)
            if (result.isSuccess) {
                mView.loadOpenRemindDataSuccess(result, pageIndex)
            } else {
                mView.loadOpenRemindDataFail(pageIndex)
            }
        }
    }

    /**
     * 取消订阅房源数据
     */
    fun unsubscribeEstateRemind(entity: OpenReminderItem, position: Int) {
        Logger.debug(TAG, "unsubscribeEstateRemind entity:$entity,position:$position")
        mMainScope.launch {
            val result = WelriRixRepositoryLocal.unsubscribeBuildEvent(entity.id.toString())

            // On failure only showFailMsg is called. On success the id is reported under tag code
            // 3, and the view receives both the item and its position. isRequesting is cleared
            // after either branch, so the item can be acted on again.
            if (!result) {
                mView.showFailMsg("取消订阅失败！")
            } else {
                // 取消订阅成功后调用PB的接口
                PushBusinessManager.getInstance()
                    .reportPbTag(3, entity.id.toString())

                // 渲染UI
                mView.unsubscribeSuccess(entity,position)
            }
            // 更新状态
            entity.isRequesting = false
        }
    }

    override fun onAttachView(view: IOpenReminderView<OpenReminderItem>) {
        super.onAttachView(view)
        BuildingTracker.trackNewLpRemindPageView(CityInfoManager.AppCityManager.getInstance().currentCity.cityName)
    }

    interface IOpenReminderView<in T>: IBaseWelriRixView<OpenReminderItem>{
        fun loadOpenRemindDataSuccess(entity: OpenReminderEntity, pageIndex: Int)
        fun loadOpenRemindDataFail(pageIndex: Int)
        fun unsubscribeSuccess(entity: OpenReminderItem,position: Int)
    }

}
