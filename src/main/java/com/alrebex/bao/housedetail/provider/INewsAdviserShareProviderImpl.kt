/*
 * Routes news and adviser actions from other modules to the share and consult helpers, with no
 * logic of its own. Sharing passes along the provider interface's static trackParamMap, chatting
 * sends a card with the message, and the private-number failure call shows a building dialog.
 */
package com.alrebex.bao.housedetail.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ICardBean
import com.alrebex.bao.basebusiness.component.provider.INewsAdviserShareProvider
import app.housedetail.consult.ConsultHelper
import app.housedetail.share.ShareHelper

@Route(path = "/housedetail/newsadviser")
class INewsAdviserShareProviderImpl : INewsAdviserShareProvider {
    override fun init(context: Context?) {
    }

    override fun shareVideoUrlDialog(context: Context, title: String, url: String, buildId: Long?, coverImage: String, ranking: String) {
        ShareHelper.shareNews(context, title, url, buildId, coverImage, ranking, INewsAdviserShareProvider.trackParamMap)
    }
    override fun chatConsult2C(bean: ICardBean?, consultEntity: ConsultEntity, message: String) {
        ConsultHelper.sendCardWithMessage(bean, consultEntity, message)
    }

    override fun showPrivateNumFailDialog(context: Activity, buildingInfo: BuildingInfoEntity?, consultEntity: ConsultEntity, isSecondHouse: Boolean) {
        // The helper's last argument is fixed at true for every call, whatever isSecondHouse
        // holds.
        ConsultHelper.showBuildingPrivateNumDialog(context, buildingInfo, consultEntity, true)
    }
}
