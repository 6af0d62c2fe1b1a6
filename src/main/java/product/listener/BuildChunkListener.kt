/*
 * Callback receiving a position and an outside flag on build chunk changes.
 */
package product.listener

interface BuildChunkListener {
    fun onBuildChunkChange(pos : Int, isOutSide : Boolean)
}
