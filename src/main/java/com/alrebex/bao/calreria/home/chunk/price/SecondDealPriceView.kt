/*
 * An empty ConstraintLayout holding a nullable entity; it inflates no layout and binds nothing.
 */
package com.alrebex.bao.calreria.home.chunk.price

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity

class SecondDealPriceView(context: Context) : ConstraintLayout(context){

    var entity: HomePriceItemEntity? = null

}
