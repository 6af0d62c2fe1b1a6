// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) { context = ctx; }

    public static boolean isInitialized() { return context != null; }

    /** The context given to initialize (the SDK's resources and assets come from it). */
    public static Context context() { return context; }
}
