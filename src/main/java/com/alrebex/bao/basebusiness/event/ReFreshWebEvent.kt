package com.alrebex.bao.basebusiness.event

/**
 * Asks the open web pages to reload.
 */
class ReFreshWebEvent
