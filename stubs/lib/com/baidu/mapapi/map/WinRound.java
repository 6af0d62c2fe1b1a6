// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

/** The map window in screen pixels. */
public final class WinRound {
    public int left, top, right, bottom;
}
