/*
 * Shows a list of selectable text chips through a multi-type adapter with a single delegate
 * registered under type 0. Each bind puts the bean's value into one text view. The text colour and
 * background drawable are chosen from isSelected, so the selection state must be updated in the
 * beans before the list is refreshed.
 */
package housedetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.GuessNotMatchBean

class GuessNotMatchAdapter(context: Context, mDataList: List<GuessNotMatchBean?>) :
    MultiItemTypeAdapter<GuessNotMatchBean?>(context, mDataList) {

    init {
        addItemViewDelegate(0,GuessNotMatchDelegate())
    }

    inner class GuessNotMatchDelegate  : ItemViewDelegate<GuessNotMatchBean?>{

        /**
         * Accepts every item, including null ones, so every row uses this delegate's layout.
         */
        override fun isForViewType(bean: GuessNotMatchBean?, position: Int): Boolean {
            return true
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.adapter_item_guess_not_match
        }

        @SuppressLint("ResourceAsColor")
        override fun convert(holder: ViewHolder?, bean: GuessNotMatchBean?, position: Int) {
            val contextTV = holder?.getView<TextView>(R.id.guess_not_match_content_tv)
            contextTV?.text = bean?.value
            // A null bean makes the !! throw, so every entry that reaches this point must be
            // non-null.
            if (bean?.isSelected!!) {
                // With eight hex digits parseColor reads AARRGGBB, so the leading af gives alpha
                // 175 of 255 (about 69% opacity) to both text colours.
                contextTV?.setTextColor(Color.parseColor("#afE50010"))
                contextTV?.setBackgroundResource(R.drawable.shape_rect_circle_2dp_e50010)
            } else {
                contextTV?.setTextColor(Color.parseColor("#af272D38"))
                contextTV?.setBackgroundResource(R.drawable.shape_rect_circle_f2f4f7)
            }
        }

    }
}
