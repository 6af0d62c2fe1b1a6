/*
 * Binds a list of phrases to rows that each have move-to-top, edit and delete controls, and treats
 * the last element of the list as a footer row that opens CommWordsAddActivity. The caller owns
 * the list, and it is changed in place: move-to-top reorders it here, while delete is left to the
 * listener. Each callback receives the whole list with the footer entry included. All three
 * callbacks must be set before any row is clicked.
 */
package com.alrebex.bao.basebusiness.Im.commwords

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.R

class CommWordsEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        const val TYPE_COMM_WORD = 0
        const val TYPE_FOOTER = 1
    }

    private var mCommWordList: MutableList<String> = mutableListOf()

    /**
     * This is set through setOnTopClick. Reading it before then throws
     * UninitializedPropertyAccessException, and the same holds for the other two listeners.
     */
    private lateinit var mTopListener: (MutableList<String>) -> Unit

    private lateinit var mDelListener: (MutableList<String>, Int) -> Unit

    private lateinit var mEditListener: (String, Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_COMM_WORD) {
            val wordItem = LayoutInflater.from(parent.context).inflate(R.layout.layout_comm_words_edit_item, parent, false)
            CommWordsEditHolder(wordItem)
        } else {
            val footerItem = LayoutInflater.from(parent.context).inflate(R.layout.layout_comm_words_footer_item, parent, false)
            return FooterHolder(footerItem)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommWordsEditHolder) {
            holder.commWord.text = mCommWordList[position]

            // The first row is already on top, so its move-to-top control is hidden.
            if (position == 0) {
                holder.topBtn.visibility = View.GONE
            } else {
                holder.topBtn.visibility = View.VISIBLE
            }

            holder.topBtn.setOnClickListener {
                // This moves the phrase to index 0 and shifts the ones before it down. For
                // example, ["a","b","c",""] with position 2 becomes ["c","a","b",""], and the
                // footer entry stays last.
                mCommWordList.add(0, mCommWordList.removeAt(position))
                // Rebinding every row refreshes the positions captured by the click listeners,
                // which would otherwise point at old indexes.
                notifyDataSetChanged()
                mTopListener(mCommWordList)
            }

            holder.delBtn.setOnClickListener {
                mDelListener(mCommWordList, position)
            }

            holder.editBtn.setOnClickListener {
                mEditListener(mCommWordList[position], position)
            }

        } else if (holder is FooterHolder) {
            val footerHolder = holder
            footerHolder.itemView.setOnClickListener {
                val intent = Intent(footerHolder.itemView.context, CommWordsAddActivity::class.java)
                footerHolder.itemView.context.startActivity(intent)
            }
        }

    }


    override fun getItemCount(): Int = mCommWordList.size

    override fun getItemViewType(position: Int): Int {
        // The last element is the footer whatever its text. For example, with four elements,
        // position 3 is TYPE_FOOTER.
        return if (position == mCommWordList.size - 1) TYPE_FOOTER else TYPE_COMM_WORD
    }


    fun setCommWordsList(commWordsList: MutableList<String>) {
        mCommWordList = commWordsList
        notifyDataSetChanged()
    }

    fun setOnTopClick(delListener: (MutableList<String>) -> Unit) {
        mTopListener = delListener
    }

    fun setOnDelClick(delListener: (MutableList<String>, Int) -> Unit) {
        mDelListener = delListener
    }

    fun setOnEditClick(editListener: (String, Int) -> Unit) {
        mEditListener = editListener
    }

    class CommWordsEditHolder(item: View) : RecyclerView.ViewHolder(item) {
        //常用语文字
        val commWord: TextView = item.findViewById(R.id.comm_word)
        //顶置
        val topBtn: TextView = item.findViewById(R.id.comm_word_edit_top)
        //编辑
        val editBtn: ImageView = item.findViewById(R.id.comm_words_edit_btn)
        //删除
        val delBtn: ImageView = item.findViewById(R.id.comm_words_delete_btn)
    }

    class FooterHolder(item: View) : RecyclerView.ViewHolder(item)

}
