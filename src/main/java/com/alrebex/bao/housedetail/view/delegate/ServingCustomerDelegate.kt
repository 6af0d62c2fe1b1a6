/*
 * Loads the customers currently being served for a product and derives three lists from one fetch
 * for ImplView.onLoadDataSuccess. The normal list keeps at most two entries. The detail list is
 * null below three entries. The follow-up list holds at most six copies that carry only name,
 * phone number and rank. getServingCustomerData fetches once on mMainScope and builds the three
 * lists with async from the same source list. A null response gives three empty lists instead.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.ServingCustomerEntity
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * @description 在服客户
 */
class ServingCustomerDelegate : BasePresenter<ServingCustomerDelegate.ImplView>() {

    /**
     * 正常状态
     */
    private fun getNormalDataList(list: List<ServingCustomerEntity>): List<ServingCustomerEntity> {
        // Example: 5 entries give the first 2, 1 entry is returned unchanged, and an empty list
        // stays empty.
        return if (list.size > 2) {
            list.take(2)
        } else {
            list
        }
    }

    /**
     * 详细模式
     *
     * <P>3-5 直接展示所有<br>
     * 6 条以上展示6条<br>
     * 其他：不展示
     *
     * @return 根据条目返回对应数据，条目少于3时返回null
     */
    private fun getDetailDataList(list: List<ServingCustomerEntity>): List<ServingCustomerEntity>? {
        // Example: 8 entries give the first 6, exactly 6 give all 6, 4 give all 4, and 2 give
        // null.
        return when {
            list.size >= 6 -> list.take(6)
            list.size in 3..5 -> list
            else -> null
        }
    }

    /**
     * 跟进模式
     *
     * 5 条以上 取 6 条记录<br>
     * 清空数据
     *
     * @return 只有姓名, 手机号, 客户类型
     */
    private fun getTrackDataList(listOriginal: List<ServingCustomerEntity>): List<ServingCustomerEntity> {
        // Each entry becomes a new ServingCustomerEntity, so the source entries are only read;
        // fields not copied keep what the no-argument constructor sets.
        val list: MutableList<ServingCustomerEntity> = ArrayList()
        listOriginal.forEach {
            val tempData = ServingCustomerEntity()
            tempData.customerName = it.customerName
            tempData.phoneNo = it.phoneNo
            tempData.rank = it.rank
            list.add(tempData)
        }
        //定义固定的展示条数
        val number = 6
        //跟进模式最大展示数量为6个
        return if (list.size >= number) {
            list.take(number)
        } else {
            list
        }
    }

    fun getServingCustomerData(prodId: String) {
        mMainScope.launch {
            val listOriginal = SelectBuildRepository.requestServingCustomers(prodId)
            if (listOriginal == null) {
                // This path sends an empty detail list rather than null, unlike getDetailDataList
                // for short lists.
                mView.onLoadDataSuccess(emptyList(), emptyList(), emptyList())
                return@launch
            }
            // The three builders only read listOriginal, so they share no state; the await calls
            // just collect the results.
            val defaultList = async { getNormalDataList(listOriginal) }
            val detailList = async { getDetailDataList(listOriginal) }
            val trackList = async { getTrackDataList(listOriginal) }
            // The arguments go in the order default, track, detail to match the ImplView
            // signature, not the order in which the jobs were started.
            mView.onLoadDataSuccess(defaultList.await(), trackList.await(), detailList.await())
        }
    }

    interface ImplView : IView {
        /**
         * detailList is nullable because detail mode returns null when there are fewer than three
         * entries.
         */
        fun onLoadDataSuccess(defaultList: List<ServingCustomerEntity>,
                              trackList: List<ServingCustomerEntity>,
                              detailList: List<ServingCustomerEntity>?)
    }
}
