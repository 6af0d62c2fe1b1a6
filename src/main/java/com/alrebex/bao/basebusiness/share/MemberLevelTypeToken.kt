/*
 * Carries the generic BaseResp<MemberLevel> type so Gson can parse the member-level response.
 */
package com.alrebex.bao.basebusiness.share

import com.alrebex.bao.consumer.module.mine.bean.MemberLevel
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.google.gson.reflect.TypeToken

class MemberLevelTypeToken : TypeToken<BaseResp<MemberLevel>>()
