// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk.session;

import android.app.Application;
import android.content.Context;

/** Tells whether the caller runs in the app's main process (the one named after its package). */
public class SessionWrapper {
    public static boolean isMainProcess(Context context) {
        String process = Application.getProcessName();
        return context != null && (process == null || process.equals(context.getPackageName()));
    }
}
