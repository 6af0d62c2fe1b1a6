/*
 * Delegates every MapController call to proxyObj through Kotlin class delegation.
 */
package app.map.controller

class MapControllerProxy(private val proxyObj: MapController) : MapController by proxyObj
