package com.alrebex.bao.basebusiness.event

/**
 * 你可能喜欢点击埋点事件
 */
class RecommendTrackEven
