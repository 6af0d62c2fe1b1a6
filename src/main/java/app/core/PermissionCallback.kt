/*
 * A fun interface, so a Kotlin lambda can stand in for the permission-result callback.
 */
package app.core

/**
 * PermissionResult的回调，在Activity中回调
 */
fun interface PermissionCallback {
    fun onResult(permissions: Array<String>, grants: Array<Int>)
}
