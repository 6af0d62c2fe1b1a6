/*
 * Declares an ARouter provider for sharing a video link in a dialog, contacting an agent and
 * showing the private-number failure dialog for a building, plus a shared static tracking map.
 */
package com.alrebex.bao.basebusiness.component.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ICardBean

interface INewsAdviserShareProvider : IProvider {

    /**
     * 分享视频链接弹窗
     */
    fun shareVideoUrlDialog(context: Context, title: String, url: String, shareId: Long?, cover_image: String, desc: String)

    /**
     * 联系经纪人
     */
    fun chatConsult2C(bean: ICardBean?, entity: ConsultEntity, bdCategory: String = "")

    fun showPrivateNumFailDialog(activity: Activity, building: BuildingInfoEntity?, consult: ConsultEntity, status: Boolean)


    companion object {
        // Process-wide and mutable, so any caller may read or replace it.
        var trackParamMap: Map<String, Any>? = null
    }


}
