package com.alrebex.bao.basebusiness.event

/**
 *   TBS x5核心下载 初始化加载完通知界面回调
 */
class TBSCoreEvent
