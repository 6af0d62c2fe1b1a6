/*
 * Holds one contact's name and phone number; either may be null.
 */
package com.alrebex.bao.basebusiness.webview.entities

data class Contact(
     var contactName: String?,
     var contactNumber: String?
)
