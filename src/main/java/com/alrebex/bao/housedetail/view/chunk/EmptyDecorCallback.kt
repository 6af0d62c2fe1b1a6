/*
 * Supplies GroupHeaderDecoration with a provider that reports no header positions and empty
 * titles.
 */
package com.alrebex.bao.housedetail.view.chunk

import app.housedetail.widget.GroupHeaderDecoration

public class EmptyDecorCallback() : GroupHeaderDecoration.GroupTitleProvider {
    override fun isGroupHeader(position: Int): Boolean {
        return false
    }

    override fun getGroupTitle(position: Int): String {
        return ""
    }
}
