package com.alrebex.bao.basebusiness.event

/**
 * Data carried by an event passed between a fragment and its activity (IEventListener).
 */
interface IEventData
