/*
 * Keeps one process-wide context for network code; it stays null until init runs and holds the
 * application context, not the caller's.
 */
package network;

import android.content.Context;

/**
 * Network layer start (InitManager.initHttpClient, before the HTTP client is built): keeps the
 * application context for the network code.
 */
public final class NetworkInit {
    public static Context context;

    private NetworkInit() {
    }

    public static void init(Context context) {
        NetworkInit.context = context.getApplicationContext();
    }
}
