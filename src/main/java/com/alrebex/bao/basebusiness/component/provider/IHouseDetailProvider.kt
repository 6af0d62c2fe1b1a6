/*
 * Declares an ARouter provider for house detail actions: adding, cancelling and loading a
 * community as suspend calls, contacting an agent, and showing the private-number failure dialog.
 */
package com.alrebex.bao.basebusiness.component.provider

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.alrebex.bao.basebusiness.component.modularity.CommunityInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ICardBean

interface IHouseDetailProvider : IProvider {

    /**
     * The Pair holds success and an optional message.
     */
    suspend fun addCommunityCollection(communityId: String?): Pair<Boolean, String?>
    suspend fun cancelCommunityCollection(communityId: String?): Pair<Boolean, String?>

    suspend fun requestCommunityBaseInfo(communityId: String?): CommunityInfoEntity?

    /**
     * 联系经纪人
     */
    fun chatConsult2C(bean: ICardBean?, entity: ConsultEntity, bdCategory: String? = "", status: Boolean = true)

    fun showPrivateNumFailDialog(activity: Activity, consult: ConsultEntity, community: CommunityInfoEntity?)
    /**
     * Overload taking plain text instead of community info.
     */
    fun showPrivateNumFailDialog(activity: Activity, mActivity: ConsultEntity, text: String?)

}
