package com.alrebex.bao.basebusiness.event

/**
 * Asks the main screen to show the VR house list.
 */
class ToVrHouseListEvent
