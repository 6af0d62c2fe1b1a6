/*
 * Wraps untyped content with a string id, a title and a show-title flag.
 */
package com.alrebex.bao.housedetail.domain

/**
 * This is a plain class, not a data class, so instances compare by identity, and contentBean
 * defaults to a bare Any().
 */
class ChunkBean (
    var id :String,
    var titleName :String,
    var showTitle :Boolean,
    var contentBean :Any = Any()
)
