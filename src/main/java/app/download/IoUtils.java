package app.download;

import java.io.Closeable;
import java.io.IOException;

final class IoUtils {
    private IoUtils() {}

    /** Closes each non-null stream, ignoring failures. */
    static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
