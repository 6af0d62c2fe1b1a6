/*
 * Picks a phone entry through the system contact picker and returns it through the callback.
 * getNativeAddressBook starts the pick from the activity, which must pass the result on to
 * onActivityResult. That method reads the chosen row and tidies the name and number. It then calls
 * onFinish with a Contact, or with null when no Intent comes back.
 */
package com.alrebex.bao.basebusiness.ui.webview

import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.webview.entities.Contact
import app.log.Logger

class CommWebViewContactProxy(private val mCommonWebViewActivity: CommonWebViewActivity,
                              private val mCommWebCallback: CommonWebViewActivity.CommWebCallback<Contact>) {

    fun getNativeAddressBook() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = Phone.CONTENT_TYPE
        mCommonWebViewActivity.startActivityForResult(intent, REQ_CODE)
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {
        // Results for other request codes are ignored, so REQ_CODE must stay unique among the
        // activity's requests.
        if (requestCode != REQ_CODE)
            return
        var cursor: Cursor? = null
        try {
            if (data == null) {
                ToastBao.showShort("您未选择联系人")
                mCommWebCallback.onFinish(null)
                return
            }
            // A missing URI or cursor, and any caught exception, end without calling the callback.
            val contactData = data.data ?: return
            cursor = mCommonWebViewActivity.contentResolver.query(contactData,
                    null, null, null, null)
            if (cursor == null) {
                return
            }
            var phoneNumber: String? = null
            var contactName: String? = null
            // If several rows come back, the last row's values win.
            while (cursor.moveToNext()) {
                contactName = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME))
                phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER))
            }
            // For example "Jo Ann" becomes "JoAnn" and "555-0100" becomes "555 0100".
            contactName = contactName?.replace(Regex(" "), "")
            phoneNumber = phoneNumber?.replace(Regex("-"), " ")
            val contact = Contact(contactName, phoneNumber)
            mCommWebCallback.onFinish(contact)
            cursor.close()
            // Nulling the cursor keeps the finally block from closing it a second time.
            cursor = null
        } catch (e: Exception) {
            Logger.error("---获取联系人信息失败！")
            ToastBao.showShort("获取联系人失败")
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    companion object {
        const val REQ_CODE = 17
    }
}
