/*
 * Fetches the recommended courses for one product id and hands them to the attached view. The
 * request and the callback run in order inside one coroutine launched on mMainScope.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.CourseEntity
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.launch

class CourseRecommendDelegate: BasePresenter<CourseRecommendDelegate.ImplView>() {

    fun loadCourse(prodId: String) {
        mMainScope.launch {
            val courses = SelectBuildRepository.requestCourses(prodId)
            // A null result is passed on unchanged.
            mView.onLoadCourseSuccess(courses)
        }
    }

    interface ImplView : IView {

        /**
         * 课程请求成功返回
         */
        fun onLoadCourseSuccess(courses: List<CourseEntity>?)
    }
}
