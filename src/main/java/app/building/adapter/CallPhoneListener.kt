/*
 * Runs the call step of a counselor card: ConsultCardDelegate.callCounselor hands an instance to
 * CallPhoneUtil.getCallPermission as its listener, and onCallListen builds a private-number bean
 * from the consultation and the consultant's phone, then opens the private-number dialog. That
 * dialog's callback either opens the bottom call dialog with the number it received or falls back
 * to the provider's failure dialog. The context is read from the delegate each time it is needed,
 * so the card's context must be an Activity.
 */
package app.building.adapter

import android.app.Activity
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.provider.IHouseDetailProvider
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog

internal class CallPhoneListener(
    private val provider: IHouseDetailProvider,
    private val delegate: ConsultCardDelegate,
    private val consult: ConsultEntity,
    private val house: HouseItemEntity
) : CallPhoneUtil.OnCallPhoneListen {
    override fun onCallListen() {
        // The bean carries the whole consultation plus zygwPhone; the other two arguments are
        // fixed for every call.
        val bean = CallPhoneUtil.setBusinessPrivateNumBean(
            consult, 0, consult.zygwPhone, null
        )
        CallPhoneUtil.showCallPrivateNumDialog(
            delegate.context as Activity,
            bean,
            object : ShowUserNumDialog.OnGetNumCallBack {
                // The context is the Activity cast above. An empty or null private number goes to
                // the provider's failure dialog, which carries the same consultation message used
                // for chat.
                override fun toCallPrivateNum(privateNum: String?) {
                    val activity: Activity? = delegate.context
                    activity?.let { acti ->
                        if (!privateNum.isNullOrEmpty()) {
                            // This is the only branch that offers the number for dialling; nothing
                            // at all is shown when the activity above is null.
                            CallPhoneUtil.showCallBottomDialog(
                                acti, privateNum
                            )
                        } else {
                            provider.showPrivateNumFailDialog(
                                acti, consult,
                                acti.getString(
                                    R.string.search_agent_card_consult_message, house.prodName
                                ) ?: ""
                            )
                        }
                    }
                }
            })
    }
}
