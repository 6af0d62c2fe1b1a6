package app.home.chunk

/**
 * 分块变化监听接口
 */
interface ChunkChangeListener {

    /**
     * 分块状态变化回调
     * @param chunkKey 分块标识
     * @param isLoaded 分块状态标记
     */
    fun onChunkChange(chunkKey: String, isLoaded: Boolean)
}
