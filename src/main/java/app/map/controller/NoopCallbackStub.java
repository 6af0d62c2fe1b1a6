/*
 * Zoom level listener whose far, near, close and mid callbacks are all empty.
 */
package app.map.controller;

import app.map.search2.ZoomLevelHandler;

/**
 * 回调的占位实现类。
 */
public class NoopCallbackStub implements ZoomLevelHandler.LevelListener {
    @Override public void onLevelFar() { }

    @Override public void onLevelNear() { }

    @Override public void onLevelClose() { }

    @Override public void onLevelMid() { }
}
