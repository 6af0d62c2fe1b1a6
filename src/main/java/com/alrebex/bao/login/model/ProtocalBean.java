/*
 * Plain mutable bean. Both fields start null and change only through their setters, with no checks
 * on the values stored.
 */
package com.alrebex.bao.login.model;

/** One agreement shown as a link under the login button and in the upgrade dialog: its title and page. */
public class ProtocalBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
