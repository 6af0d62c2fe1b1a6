/*
 * Sets up the bottom-bar action TextViews. Each setter does nothing for a null view, makes the
 * view visible, sets its label, and tags it with a BtnId. Only the phone button uses
 * buildPhoneConsultText, which may return a styled two-line label. Top icons are applied only when
 * the flag is true; otherwise any existing compound drawables stay as they were.
 */
package app.housedetail.share

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.BtnId

/**
 * 按钮样式设置辅助类
 */
object ButtonStyleHelper {

    /**
     * Returns a two-line label with a smaller, recolored second line only when ENV.isClientC() is
     * true and beB is false. In every other case it returns the plain one-line text.
     */
    fun buildPhoneConsultText(context: Context, beB: Boolean): CharSequence {
        if (ENV.isClientC() && !beB) {
            val ssPhone = SpannableString("电话咨询\n隐私保护更安全")
            val wrap = "\n"
            val ps = 12
            // The first line is four characters, so the newline sits at index 4 and the span
            // starts at 5. The full string is 12 characters, so ps is its length and the span
            // covers the whole second line. If the text changes, ps must change too.
            ssPhone.setSpan(RelativeSizeSpan(0.67f), ssPhone.indexOf(wrap) + wrap.length, ps, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This color span uses the same range as the size span above.
            ssPhone.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.bg_white_color_shape)), ssPhone.indexOf(wrap) + wrap.length, ps, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ssPhone
        }
        return "电话咨询"
    }

    fun setWechatShareButton(view: TextView?, wechat_share_can_user: Boolean) {
        view?.run {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            text = "微信推广"
            tag = BtnId.WECHATSHARE
            // When this is false, the drawables already on the view are left as they were.
            if (wechat_share_can_user) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bottom_wechat_share, 0, 0)
            }
        }
    }

    fun setOnlineConsultButton(view: TextView?, isFavor: Boolean) {
        view?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            text = "在线咨询"
            tag = BtnId.CONSULT
            if (isFavor) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bottom_online_chat, 0, 0)
            }
        }
    }

    fun setPhoneConsultButton(view: TextView?, isFavor: Boolean) {
        view?.run {
            visibility = View.VISIBLE
            // isFavor is passed as beB, so on client C the two-line label shows only when isFavor
            // is false.
            text = buildPhoneConsultText(context, isFavor)
            tag = BtnId.PHONE
            // This is set on every call, so a view disabled elsewhere becomes enabled again.
            isEnabled = true
            if (isFavor) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bottom_phone, 0, 0)
            }
        }
    }

    fun setRecommendButton(view: TextView?) {
        view?.run {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            text = "立即推荐"
            tag = BtnId.RECOMMEND
        }
    }
}
