/*
 * Holds nullable strings for an activity's images, body text and button styling, compared by
 * value.
 */
package com.alrebex.bao.basebusiness.component.modularity

data class ActivityContent(
  var background_image: String?,
  var user_content: String?,
  var body_content: String?,
  var body_image: String?,
  var button: String?,
  var button_color: String?,
  var button_text_color: String?
)
