/*
 * Turns listing flags into a VRIconImageView state, with VR ranked above panorama and panorama
 * above video.
 */
@file:JvmName("VRIconImageViewKt")

package com.alrebex.bao.basebusiness.ui.widget

/**
 * When both flags are true, VR wins.
 */
fun getVRState(isVr: Boolean, isPanorama: Boolean): Int? =
    when {
        isVr -> VRIconImageView.STATE_VR
        isPanorama -> VRIconImageView.STATE_PANORAMA
        else -> null
    }

/**
 * Video is used only when neither VR nor panorama applies; for example, false, false, 1 gives
 * STATE_VIDEO, while videoFlag 0 gives null.
 */
fun getVRState(isVr: Boolean, isPanorama: Boolean, videoFlag: Int): Int? =
    (getVRState(isVr, isPanorama) ?: if (videoFlag == 1) VRIconImageView.STATE_VIDEO else null)
