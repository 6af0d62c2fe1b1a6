/*
 * Binds each ApartInfoBean into a list row by putting its key and value into the two text views
 * that the row's holder supplies. Only rows whose id is 1 get extra styling: a red resource
 * colour, at most two lines, and text sizes chosen by the ENV client check.
 */
package app.house.tag

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ApartInfoBean
import com.alrebex.bao.housedetail.view.chunk.apartment.ApartmentInfoView

class ApartmentInfoAdapter(private val view: ApartmentInfoView, context: Context?, layoutId: Int, list: List<ApartInfoBean>?) :
    CommonAdapter<ApartInfoBean>(context, layoutId, list) {

    override fun convert(holder: ViewHolder, bean: ApartInfoBean, position: Int) {
        var tvKey = holder.getView<AppCompatTextView>(R.id.tv_key)
        var tvValue = holder.getView<TextView>(R.id.tv_value)
        tvKey.text = bean.key
        tvValue.text = bean.value

        // Only id 1 has a branch, so every other id leaves the value view's size, colour and line
        // limit as they already are.
        when(bean.id) {
            1 -> {
                if (com.alrebex.bao.basebusiness.api.ENV.isClientB()) {
                    tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                }else{
                    tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                }
                // The colour is resolved through the context of the ApartmentInfoView given to the
                // constructor, not through the adapter's own context.
                tvValue.setTextColor(ContextCompat.getColor(view.context, R.color.text_color_red1))
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                tvValue.setMaxLines(2)
            }

        }
    }
}
