/*
 * Maps a map zoom level onto integer bands and acts only when the band differs from the one stored
 * in level. levelFor returns the new band code (3 below 13, 4 from 13 to under 17, 1 from 17) or
 * -3 when unchanged. notifyLevel and notifyLevelTilted instead call one LevelListener method per
 * change, and reset forces the next call to report.
 */
package app.map.search2

class ZoomLevelHandler {

    private var level = -1

    fun reset() {
        setLevel(-1)
    }

    fun setLevel(level:Int) {
        this.level = level
    }

    // Returns the new level, or -3 when the level did not change
    fun levelFor(zoomLevel:Float):Int{
        return if(zoomLevel < 13f && level != 3){
            level = 3
            3
        }else if(zoomLevel < 17f && zoomLevel >= 13f && level != 4){
            level = 4
            4
        } else if(zoomLevel >= 17f && level != 1) {
            level = 1
            1
        } else{
            -3
        }
    }

    interface LevelListener {
        fun onLevelFar()
        fun onLevelNear()
        fun onLevelClose()
        fun onLevelMid()
    }

    fun notifyLevel(zoomLevel: Float, listener: LevelListener) {
        if (zoomLevel < 17f && level != 4) {
            level = 4
            listener.onLevelMid()
        } else if (zoomLevel >= 17f && level != 1) {
            level = 1
            listener.onLevelClose()
        }
    }

    fun notifyLevelTilted(tilted: Boolean, zoomLevel: Float, listener: LevelListener) {
        if (!tilted) {
            if (zoomLevel < 13f && level != 5) {
                level = 5
                listener.onLevelFar()
            }
        } else {
            // When tilted, the far band ends at 12 and 12 up to 13 is the near band; zoom 12.5
            // gives onLevelFar untilted but onLevelNear tilted.
            if (zoomLevel < 12f && level != 5) {
                level = 5
                listener.onLevelFar()
            }
            if (zoomLevel < 13f && zoomLevel >= 12f && level != 6) {
                level = 6
                listener.onLevelNear()
            }
        }

        if (zoomLevel < 15f && zoomLevel >= 13f && level != 4) {
            level = 4
            listener.onLevelMid()
        }
        if (zoomLevel >= 15f && level != 1) {
            level = 1
            listener.onLevelClose()
        }
    }
}
