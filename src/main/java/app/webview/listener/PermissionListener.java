package app.webview.listener;

/** Receives the web container's runtime-permission result for a plugin. */
public interface PermissionListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
