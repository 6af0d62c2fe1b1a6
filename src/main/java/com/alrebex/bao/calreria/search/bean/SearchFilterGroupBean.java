/*
 * Holds one group of filter items of type T together with group-level state: order, names, a
 * checked flag and a count of checked items. Items are added through the two addFilterItem
 * methods, which create the list if it is null. revert resets the group state and hands item-level
 * clearing to SearchFilterLabelManager, choosing the method by mFilterType. clone gives the copy
 * its own list of cloned items, so changing selection on the copy leaves the original's items as
 * they were.
 */
package com.alrebex.bao.calreria.search.bean;

import androidx.annotation.NonNull;

import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity;
import app.search.filter.SearchFilterLabelManager;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Filter Cluster
 *
 */
public class SearchFilterGroupBean<T extends FilterLabelItemEntity> implements Cloneable {

    public int mOrder;
    public int originalOrder;
    public String mGroupName;
    public boolean isChecked;
    public int mCheckedCount;
    public String mGroupAliasName;
    public int mFilterType;
    public List<T> mFilterList = new ArrayList<>();

    /**
     * The list is created on demand because setFilterList may have set it to null.
     */
    public void addFilterItem(T item) {
        if (null == mFilterList) {
            mFilterList = new ArrayList<>();
        }
        mFilterList.add(item);
    }

    public int filterSize() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    public int getCheckedCount() {
        return mCheckedCount;
    }

    public List<T> getFilterList() {
        return mFilterList;
    }

    public int getFilterType() {
        return mFilterType;
    }

    public String getGroupAliasName() {
        return mGroupAliasName;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public int getOrder() {
        return mOrder;
    }

    public int getOriginalOrder() {
        return originalOrder;
    }

    @Override
    public int hashCode() {
        // originalOrder is left out of the hash, so two groups that differ only in it hash alike.
        // The list contributes through its contents, so the hash changes as items are added or
        // removed.
        return Objects.hash(mOrder,
                mGroupName,
                isChecked,
                mCheckedCount,
                mGroupAliasName,
                mFilterType,
                mFilterList);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEmpty() {
        return DataUtils.isListEmpty(mFilterList);
    }

    /**
     * Passing true increments the count. Passing false decrements it but clamps at zero: 0 becomes
     * -1, which is reset to 0.
     */
    public void plusCheckedCount(boolean isAdd) {
        if (isAdd) mCheckedCount++;
        else if (--mCheckedCount < 0) {
            mCheckedCount = 0;
        }

    }


    /**
     * Reset custom states
     */
    public void revert() {
        this.isChecked = false;
        this.mCheckedCount = 0;
        this.mGroupAliasName = "";
        // Types 0 and 1 clear label selection, types 2 and 6 clear group selection, and every
        // other type clears item selection.
        switch (mFilterType) {
            case 0:
            case 1:
                SearchFilterLabelManager.INSTANCE.clearLabelSelection((List) mFilterList);
                break;
            case 6:
            case 2:
                SearchFilterLabelManager.INSTANCE.clearGroupSelection((List) mFilterList);
                break;
            default:
                SearchFilterLabelManager.INSTANCE.clearItemSelection(mFilterList);
                break;

        }
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCheckedCount(int checkedCount) {
        mCheckedCount = checkedCount;
    }

    public void setFilterList(List<T> filterList) {
        mFilterList = filterList;
    }

    public void setFilterType(int filterType) {
        mFilterType = filterType;
    }

    public void setGroupAliasName(String groupAliasName) {
        mGroupAliasName = groupAliasName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setOriginalOrder(int originalOrder) {
        this.originalOrder = originalOrder;
    }

    public void toggle() {
        isChecked = !isChecked;
    }


    /**
     * Deep Copy
     */
    @NonNull
    @Override
    public SearchFilterGroupBean clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the copy would share mFilterList with the
        // original until it is replaced below.
        SearchFilterGroupBean cloneBean = (SearchFilterGroupBean) super.clone();
        //Filter Collection
        if (mFilterList != null) {
            List<T> cloneFilterList = new ArrayList<>();
            for (T filterLabelItemEntity : mFilterList) {
                // Each item is copied by its own clone(). FilterGroupEntity and FilterLabelEntity
                // items also copy their non-empty child lists.
                cloneFilterList.add((T) filterLabelItemEntity.clone());
            }
            cloneBean.mFilterList = cloneFilterList;
        }

        return cloneBean;
    }

    /**
     * When the list is null the index is ignored. An index at or past the end appends: with size 3
     * and index 5, the item lands at position 3. A negative index reaches List.add(int, E), which
     * throws IndexOutOfBoundsException.
     */
    public void addFilterItem(int index, T item) {
        if (null == mFilterList) {
            mFilterList = new ArrayList<>();
            mFilterList.add(item);
        } else {
             if (index >= mFilterList.size()){
                 mFilterList.add(item);
             }else {
                 mFilterList.add(index,item);
             }
        }


    }
}
