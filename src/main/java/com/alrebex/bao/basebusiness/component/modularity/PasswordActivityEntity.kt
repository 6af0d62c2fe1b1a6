/*
 * Bundles an activity link, its ids and status, its content and user data, and a background
 * drawable into one value object.
 */
package com.alrebex.bao.basebusiness.component.modularity

import android.graphics.drawable.Drawable

/**
 * No parameter has a default, so every value, even a null one, must be passed when an instance is
 * built.
 */
data class PasswordActivityEntity( var activityUrl: String?,
                                   var aid : String?,
                                   var candiateId:String?,
                                   var status : String?,
                                   var contentData : ActivityContent?,
                                   var userData : ActivityUser?,
                                   var bgDrawable: Drawable?
)
