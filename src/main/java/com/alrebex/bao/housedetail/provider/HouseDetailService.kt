/*
 * Implements the house-detail provider under an ARouter path so other modules can reach it. Each
 * community call builds a request, runs it synchronously on the IO dispatcher and parses the
 * response with Gson into a BaseResp. The result is then reduced to the data, a boolean, or a pair
 * of success and message. The add and cancel collection calls share one private helper and differ
 * only in the API path. The dialog and chat calls forward to ConsultHelper, and no state is kept
 * between calls.
 */
package com.alrebex.bao.housedetail.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.component.modularity.CommunityInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ICardBean
import com.alrebex.bao.basebusiness.component.provider.IHouseDetailProvider
import app.housedetail.consult.ConsultHelper
import com.alrebex.bao.basebusiness.api.Consumer2CApiConfig.CommunityApi
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Route(path = "/housedetail/service")
class HouseDetailService : IHouseDetailProvider {

    override fun init(context: Context?) {
    }

    /**
     * The community's base info (小区详情-基本信息); null when the request fails.
     */
    override suspend fun requestCommunityBaseInfo(communityId: String?): CommunityInfoEntity? = withContext(Dispatchers.IO) {
        // buildSync blocks, which is why the whole body runs inside withContext(Dispatchers.IO).
        // The id is sent as gardenCode here, while the collection calls send it as relationId.
        val result = BaseBaoBuilder<Any>(CommunityApi.COMMUNITY_BASE_INFO).addBody("gardenCode", communityId).buildSync()
        val resp: BaseResp<CommunityInfoEntity>? = GsonUtil.jsonToObject(result.response, object : TypeToken<BaseResp<CommunityInfoEntity>>() {}.type)
        // A null parse result and a response that reports failure both give null.
        if (resp != null && resp.isSuccessful) resp.data else null
    }

    /**
     * Collects (关注) the community; the pair is the success and the server's message, as the
     * cancel call below.
     */
    override suspend fun addCommunityCollection(communityId: String?): Pair<Boolean, String?> {
        return collection(CommunityApi.API_COMMUNITY_COLLECTION_ADD, communityId)
    }

    override suspend fun cancelCommunityCollection(communityId: String?): Pair<Boolean, String?> {
        return collection(CommunityApi.API_COMMUNITY_COLLECTION_CANCEL, communityId)
    }

    /** Whether the user collected the community (data 0 = 已关注). */
    suspend fun isCommunityCollected(communityId: String?): Boolean = withContext(Dispatchers.IO) {
        val result = BaseBaoBuilder<Any>(CommunityApi.API_COMMUNITY_COLLECTION_STATE).addBody("relationId", communityId).buildSync()
        // Any parse failure, missing data or code other than 0 makes the comparison false, so
        // errors read as not collected.
        GsonUtil.jsonToObject<BaseResp<Int>>(result.response, object : TypeToken<BaseResp<Int>>() {}.type)?.data == 0
    }

    private suspend fun collection(api: String, communityId: String?): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
        val result = BaseBaoBuilder<Any>(api).addBody("relationId", communityId).buildSync()
        val resp: BaseResp<*>? = GsonUtil.jsonToObject(result.response, object : TypeToken<BaseResp<*>>() {}.type)
        // Success needs a parsed and successful response. The server's message is returned even on
        // failure, and it is null only when parsing gave nothing.
        Pair(resp != null && resp.isSuccessful, resp?.message)
    }

    override fun showPrivateNumFailDialog(context: Activity, consultEntity: ConsultEntity, communityInfo: CommunityInfoEntity?) {
        ConsultHelper.showCardConsultDialog(context, communityInfo, consultEntity)
    }

    /**
     * This overload takes a phone instead of community info and opens the plain consult dialog
     * rather than the card one above.
     */
    override fun showPrivateNumFailDialog(context: Activity, consultEntity: ConsultEntity, phone: String?) {
        ConsultHelper.showConsultDialog(context, consultEntity, phone)
    }

    /**
     * Sends the card (if any) with the message to the consultant, as the news consult does.
     */
    override fun chatConsult2C(bean: ICardBean?, consultEntity: ConsultEntity, message: String?, isSecondHouse: Boolean) {
        // A null message is sent as an empty string.
        ConsultHelper.sendCardWithMessage(bean, consultEntity, message ?: "")
    }
}
