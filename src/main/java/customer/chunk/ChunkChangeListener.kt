/*
 * Callback contract reporting a named chunk's change in checked state.
 */
package customer.chunk

interface ChunkChangeListener {
    fun onChunkChange(chunkName: String, checked: Boolean)
}
