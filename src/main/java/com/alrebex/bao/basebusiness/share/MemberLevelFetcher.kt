/*
 * Observable source that synchronously reads UserModel.memberLevel and parses its JSON into a
 * BaseResp of MemberLevel. It emits either the data or an error carrying the response code, never
 * completes, and one shared instance serves every subscription.
 */
package com.alrebex.bao.basebusiness.share

import com.alrebex.bao.consumer.module.mine.bean.MemberLevel
import com.alrebex.bao.basebusiness.model.UserModel
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class MemberLevelFetcher : ObservableOnSubscribe<MemberLevel> {

    companion object {
        @JvmField
        val memberLevelSource = MemberLevelFetcher()
    }

    override fun subscribe(emitter: ObservableEmitter<MemberLevel>) {
        val response = UserModel.memberLevel
        val resp : BaseResp<MemberLevel>? = GsonUtil.jsonToObject(response.response, MemberLevelTypeToken().type)
        if (resp !=null && resp.isSuccessful){
            // If data is null on success, the !! throws and Observable.create routes that to
            // onError.
            emitter.onNext(resp.data!!)
        }else{
            emitter.onError(Throwable(response.code.toString()))
        }
    }

}
