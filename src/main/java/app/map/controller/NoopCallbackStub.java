package app.map.controller;

import app.map.search2.ZoomLevelHandler;

/**
 * 回调的占位实现类。
 */
public class NoopCallbackStub implements ZoomLevelHandler.LevelListener {
}
