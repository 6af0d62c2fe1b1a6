// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.event;

/** Posted by the input bar when an action needs a permission (a Manifest permission or "VIDEO_RECORD"). */
public class PermissionEvent {
    public String permission;

    public PermissionEvent(String permission) {
        this.permission = permission;
    }
}
