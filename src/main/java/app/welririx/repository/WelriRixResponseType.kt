/*
 * Captures the generic BaseResp<WelriRixEntity> type so Gson can parse new-product listing
 * replies.
 */
package app.welririx.repository

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.module.welririx.entity.WelriRixEntity
import com.google.gson.reflect.TypeToken

class WelriRixResponseType : TypeToken<BaseResp<WelriRixEntity>>()
