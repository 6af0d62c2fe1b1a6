/*
 * Click listener for the custom left toolbar title that answers the configuring page's callback
 * with success and no data.
 */
package com.alrebex.bao.basebusiness.webview.plugins;

import android.view.View;

class LeftTitleClickListener implements View.OnClickListener {
    private final LeftButtonConfigTask task;

    public LeftTitleClickListener(LeftButtonConfigTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.plugin.handleResult(task.callback, true);
    }
}
