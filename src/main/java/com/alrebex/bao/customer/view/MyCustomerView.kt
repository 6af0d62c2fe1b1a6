/*
 * Shows a "我的客户" card with two counters, each of which opens CustomerMainActivity and records a
 * tracking event when tapped. inflateContent inflates the layout, caches both count TextViews and
 * wires the taps. loadCustomerCount later fills those TextViews, so it must run after
 * inflateContent.
 */
package com.alrebex.bao.customer.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.activity.CustomerMainActivity
import app.text.util.TrackEvents
import customer.model.CustomerModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MyCustomerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseCustomerItemView(context, attrs) {

    private lateinit var mineCustomerCountTv: TextView//客户数
    private lateinit var mineVisitorCountTv: TextView//访客数

    override fun inflateContent(container: FrameLayout) {
        setTitle("我的客户")
        View.inflate(context, R.layout.layout_customer_my_item, container)
        mineCustomerCountTv = findViewById(R.id.tv_mine_customer_count)
        mineVisitorCountTv = findViewById(R.id.tv_mine_visitor_count)

        // The two handlers differ only in the intent_index extra (0 here, 1 below) and the second
        // tracking label.
        findViewById<View>(R.id.ll_mine_customer).setOnClickListener {
            // The Intent is built from mFragment's context and started through mFragment rather
            // than through this view.
            val intent = Intent(mFragment.context, CustomerMainActivity::class.java)

            intent.putExtra("intent_index", 0)
            mFragment.startActivity(intent)
            TrackEvents.trackGetCustomerClick("我的客户","我的客户")
        }

        findViewById<View>(R.id.ll_mine_visitor).setOnClickListener {
            val intent = Intent(mFragment.context, CustomerMainActivity::class.java)


            intent.putExtra("intent_index", 1)
            mFragment.startActivity(intent)
            TrackEvents.trackGetCustomerClick("我的客户","今日访客")
        }
    }

    fun loadCustomerCount() {
        // MainScope runs on the main dispatcher, so the TextViews are written on the main thread
        // once requestCustomerCount returns. A null count shows as empty text, and every call
        // starts a new scope.
        MainScope().launch {
            val bean = CustomerModel.requestCustomerCount()
            mineCustomerCountTv.text = bean.customerCount ?: ""
            mineVisitorCountTv.text = bean.visitorCount ?: ""
        }
    }
}
