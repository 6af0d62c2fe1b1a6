/*
 * Captures the generic BaseResp<OpenReminderEntity> type so Gson can parse open-reminder replies.
 */
package app.welririx.repository

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.module.welririx.entity.OpenReminderEntity
import com.google.gson.reflect.TypeToken

class OpenReminderResponseType : TypeToken<BaseResp<OpenReminderEntity>>()
