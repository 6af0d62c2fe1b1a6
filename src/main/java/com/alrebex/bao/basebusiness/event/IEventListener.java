/*
 * Fragments and activities exchange numbered events; isEventTarget chooses which listeners get
 * onEvent, and a true result stops delivery.
 */
package com.alrebex.bao.basebusiness.event;

/**
 * Takes events passed between fragments and their activity by id; event 1 is the back key.
 */
public interface IEventListener {

    /**
     * True when the event was handled.
     */
    boolean onEvent(int eventId, IEventData data);

    boolean isEventTarget(int eventId, IEventData data);
}
