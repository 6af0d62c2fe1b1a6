package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import androidx.recyclerview.widget.DiffUtil;

/**
 * 比较回调基类
 *
 */
public abstract class DiffCallback<BM extends ViewModel> extends DiffUtil.ItemCallback<BM> {

}
