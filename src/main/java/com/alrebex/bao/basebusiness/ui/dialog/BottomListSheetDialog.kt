/*
 * Shows a list inside a bottom sheet: the constructor inflates a layout holding a RecyclerView and
 * gives it a vertical LinearLayoutManager, callers attach an adapter with setAdapter, and show
 * refreshes that adapter. Every method looks the list up by id again, and the safe calls make each
 * one do nothing if it is absent.
 */
package com.alrebex.bao.basebusiness.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomListSheetDialog : BottomSheetDialog {
    constructor(context: Context):this(context, 0)
    constructor(context: Context, theme: Int) : super(context, theme) {
        setContentView(R.layout.layout_base_recycler_view)
        initViews(context)
    }
    private fun initViews(context: Context) {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    fun isInit():Boolean{
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // True once setAdapter has given the list a non-null adapter, and false before that or
        // when the list view is not found.
        return recyclerView?.adapter != null
    }

    fun setAdapter(adapter: RecyclerView.Adapter<ViewHolder>){
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.adapter = adapter
    }

    override fun show() {
        super.show()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Rebinds every row on each show, so data changed while the sheet was hidden appears; with
        // no adapter this does nothing.
        recyclerView?.adapter?.let {
            it.notifyDataSetChanged()
        }
    }
}
