/*
 * Opens the building detail route for the project id held by the ShowEntranceConsumer that
 * installed this listener on the inflated entrance view.
 */
package com.alrebex.bao.basebusiness.utils;

import android.view.View;

import app.routing.ARouterUtil;

public class EntranceClickListener implements View.OnClickListener {
    public final ShowEntranceConsumer showEntranceConsumer;

    public EntranceClickListener(ShowEntranceConsumer showEntranceConsumer) {
        this.showEntranceConsumer = showEntranceConsumer;
    }

    @Override
    public void onClick(View view) {
        ARouterUtil.openBuildingDetail(this.showEntranceConsumer.projectId);
    }
}
