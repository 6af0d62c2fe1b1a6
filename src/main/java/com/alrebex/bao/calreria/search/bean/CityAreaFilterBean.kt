/*
 * Immutable region entry: parent code, own code, name, level and pinyin.
 */
package com.alrebex.bao.calreria.search.bean

data class CityAreaFilterBean(val parentCode: String, val code: String, val name: String, val level: Int, val pinyin: String)
