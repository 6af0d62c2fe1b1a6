package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

/**
 * 列表中一项的数据（由对应类型的 ViewRenderer 绘制）
 */
public interface ViewModel {
}
