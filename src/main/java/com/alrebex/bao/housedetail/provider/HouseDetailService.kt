package com.alrebex.bao.housedetail.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.component.modularity.CommunityInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ICardBean
import com.alrebex.bao.basebusiness.component.provider.IHouseDetailProvider
import app.housedetail.consult.ConsultHelper

/**
 * Router path by which this provider is looked up; changing it breaks callers that use the path.
 */
@Route(path = "/housedetail/service")
class HouseDetailService : IHouseDetailProvider {

    override fun init(context: Context?) {
    }

    /**
     * Always returns null and makes no request, so callers get no community info from this
     * provider.
     */
    override suspend fun requestCommunityBaseInfo(communityId: String?): CommunityInfoEntity? {
        return null
    }

    /**
     * Reports success with an empty message without sending any request; the cancel call below
     * does the same.
     */
    override suspend fun addCommunityCollection(communityId: String?): Pair<Boolean, String?> {
        return Pair(true,"")
    }

    override suspend fun cancelCommunityCollection(communityId: String?): Pair<Boolean, String?> {
        return Pair(true,"")
    }

    /**
     * This overload takes community info and opens the card-style consult dialog.
     */
    override fun showPrivateNumFailDialog(context: Activity, consultEntity: ConsultEntity, communityInfo: CommunityInfoEntity?) {
        ConsultHelper.showCardConsultDialog(context, communityInfo, consultEntity)
    }

    /**
     * This overload takes a phone number instead and opens the plain consult dialog.
     */
    override fun showPrivateNumFailDialog(context: Activity, consultEntity: ConsultEntity, phone: String?) {
        ConsultHelper.showConsultDialog(context, consultEntity, phone)
    }

    /**
     * Does nothing; no message or card is sent.
     */
    override fun chatConsult2C(bean: ICardBean?, consultEntity: ConsultEntity, message: String?, isSecondHouse: Boolean) {

    }
}
