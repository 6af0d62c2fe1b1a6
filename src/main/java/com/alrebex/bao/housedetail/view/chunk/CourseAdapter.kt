/*
 * Binds one CourseEntity into a row of the layout passed in, filling the title, user name and
 * study count text views and loading the cover URL into the course image; a null entity still
 * binds every view, with null values.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.CourseEntity

class CourseAdapter(context: Context, itemContext: Context?, layoutId: Int, datas: MutableList<CourseEntity>?) :
  CommonAdapter<CourseEntity>
(itemContext, layoutId, datas)
{

  override fun convert(holder: ViewHolder, entity: CourseEntity?, position: Int) {
    holder.setText(R.id.course_title, entity?.title)
    holder.setText(R.id.course_user_name_value, entity?.userName)
    // Kotlin's toString on a nullable value yields the text "null", so a null entity shows "null"
    // here rather than failing.
    holder.setText(R.id.course_study_num_value, entity?.studyNum.toString())
    holder.getView<CommonImageView>(R.id.course_img).loadImage(entity?.coverUrl)
  }
}
