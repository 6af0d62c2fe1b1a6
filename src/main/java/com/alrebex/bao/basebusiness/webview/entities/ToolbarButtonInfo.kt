/*
 * Describes one toolbar button by Base64 image and name; id defaults to 0.
 */
package com.alrebex.bao.basebusiness.webview.entities

data class ToolbarButtonInfo(
        val imageBase64: String,
        val buttonName: String,
        val id: Int = 0
)
