/*
 * Minimal pairing of a nullable product id with its name.
 */
package com.alrebex.bao.calreria.search.bean

data class BuildLabel(val prodId: String?, val prodName: String?)
