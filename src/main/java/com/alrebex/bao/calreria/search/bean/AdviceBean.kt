/*
 * Pairs an integer type with an optional list of advice records.
 */
package com.alrebex.bao.calreria.search.bean

data class AdviceBean(val type: Int, val records: List<SearchAdviceRecord>?)
