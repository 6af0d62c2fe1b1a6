package app.webview.listener;

import android.content.Intent;

import androidx.annotation.Nullable;

/** Receives the web container's onActivityResult (pickers, permission screens) for a plugin. */
public interface ResultListener {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
