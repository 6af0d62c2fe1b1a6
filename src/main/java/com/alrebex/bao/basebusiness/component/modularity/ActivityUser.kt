/*
 * Holds a user's nullable phone, photo and nickname, with data-class value equality.
 */
package com.alrebex.bao.basebusiness.component.modularity

data class ActivityUser(
  var phone: String?,
  var photo: String?,
  var nickName: String?
)
