/*
 * Shows a list of strings in a RecyclerView, one TextView row per string, and passes the tapped
 * row's text to a lambda. setData replaces the list and redraws every row. setClickListener must
 * be called before any row is tapped, because reading the unset lateinit listener throws
 * UninitializedPropertyAccessException.
 */
package com.tencent.qcloud.tim.uikit.component.commwords

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.R

class CommWordsAdapter : RecyclerView.Adapter<CommWordsAdapter.CommWordsViewHolder>() {
    private var mCommWordsList: List<String> = ArrayList<String>()
    private lateinit var mClickListener: (word: String) -> Unit
    override fun getItemCount(): Int {
        return mCommWordsList.size
    }

    fun setClickListener(listener: (word: String) -> Unit) {
        mClickListener = listener
    }

    fun setData(data: List<String>) {
        // The caller's list is kept by reference. Later changes to it reach the screen only after
        // another notify call.
        mCommWordsList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommWordsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.layout_comm_words_item, parent, false)
        return CommWordsViewHolder(v)
    }

    override fun onBindViewHolder(holder: CommWordsViewHolder, position: Int) {
        holder.textView.text = mCommWordsList[position]
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Reads the text from the holder rather than the list, so the click reports
                // whatever the row currently shows.
                mClickListener(holder.textView.text.toString())
            }
        })
    }

    class CommWordsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.comm_word)
    }
}
