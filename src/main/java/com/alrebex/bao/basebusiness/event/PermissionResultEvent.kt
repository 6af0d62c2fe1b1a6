/*
 * Holds the result of a permission request: its code, the requested permissions and their grant
 * results.
 */
package com.alrebex.bao.basebusiness.event

class PermissionResultEvent (requestCode:Int, permissions:Array<String>, grants:Array<Int>){

    /**
     *请求码
     */
    val requestCode:Int;
    /**
     * 权限列表
     */
    val permissions:Array<String>;

    /**
     * 授权结果列表，与权限列表一致
     */
    val grants:Array<Int>;

    /**
     * The arrays are stored as passed, not copied.
     */
    init {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grants = grants;
    }
}
