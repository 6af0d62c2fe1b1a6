// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.modules.chat.event;

/** The answer to a PermissionEvent; code 0 granted, -1 denied (audio only). */
public class PermissionResultEvent {
    public String permission;
    public int code;

    public PermissionResultEvent(String permission) {
        this.permission = permission;
    }

    public PermissionResultEvent(String permission, int code) {
        this.permission = permission;
        this.code = code;
    }
}
