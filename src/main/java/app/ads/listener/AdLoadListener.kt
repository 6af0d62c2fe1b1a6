package app.ads.listener

/**
 * 广告数据加载回调
 */
interface AdLoadListener {
    /**
     * 加载广告数据完毕
     */
    fun onLoadAdData()
}
