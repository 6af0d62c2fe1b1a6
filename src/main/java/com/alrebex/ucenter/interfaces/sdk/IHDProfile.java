/*
 * Contract for opening a profile page from a token and a page address.
 */
package com.alrebex.ucenter.interfaces.sdk;

public interface IHDProfile {

    void startProfilePage(String token, String profileUrl);

}
