/*
 * Holds one process-wide flag. Both accessors lock the class, so a read never overlaps release
 * clearing it.
 */
package app.core;

/**
 * A page-wide resource that an activity may register; BaseUiActivity releases it when any
 * activity is destroyed while it is registered.
 */
public class ResourceHelper {
    private static boolean registered;

    public static synchronized boolean isRegistered() {
        return registered;
    }

    public static synchronized void release() {
        registered = false;
    }
}
