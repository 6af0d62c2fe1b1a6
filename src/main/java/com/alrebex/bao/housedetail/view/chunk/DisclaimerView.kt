/*
 * Shows a fixed three-point disclaimer with no title and no left margin, built as an HTML string
 * and rendered into a text view.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView

class DisclaimerView(context: Context) : BaseChunkView(context) {

  init {
    setLeftMargin(0)
    showTitleView(false)

    // HTML rendering treats the newlines and indentation inside these strings as plain whitespace,
    // so only the br tags between items start new lines.
    val buffer = StringBuffer()
    buffer.append("<font>1.页面展示的楼盘信息：包括参考价格、物业类型、建筑面积、\n        产权年限、小区概况、周边配套等信息仅供参考，最终价格以政府登记备案及开发商公示为准，\n        楼盘相关信息以签订的商品房买卖合同为准。</font><br>")
    buffer.append("<font>2.本页面呈现的区位图，户型图，配套图，\n        外观图等图片为第三方公示图片，包括但不限于实景图、\n        示意图或信息通过系统、技术等手段生成效果图，可能与实际场景存在差异，仅供参考。</font><br>")
    buffer.append("<font>3.因时间、市场、政策等变化，页面信息仅作参考，不作为交易依据使用。</font>")

    val tvAgreement = findViewById<TextView>(R.id.tv_building_disclaimer_detail)
    tvAgreement.text = Html.fromHtml(buffer.toString())
  }

  override fun initChunkContentView(): View {
    // Inflates with a null root, so the layout is not attached here.
    return inflate(context, R.layout.disclaimer_layout, null)
  }

  override fun getTAG(): String = "免责声明"
}
