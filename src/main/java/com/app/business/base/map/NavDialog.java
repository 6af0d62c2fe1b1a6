/*
 * Bottom-anchored dialog with one text row per map app plus a cancel row. showNavigation stores
 * the target and an optional name, then shows the dialog. A row tap dismisses the dialog and
 * passes the stored target with that row's app id to MapNavigator.navigateFromHere.
 * refreshNavigation swaps the target while the dialog stays open, so the next tap uses the newest
 * point.
 */
package com.app.business.base.map;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.R;
import com.baidu.mapapi.model.LatLng;

import app.navi.MapNavigator;

/**
 * Navigation chooser: Baidu, Gaode (Amap) or Tencent maps, each opening its app when installed and
 * its web page otherwise (MapNavigator), from the current position to the target.
 */
public class NavDialog extends Dialog {
    /**
     * Each pair holds the app id given to MapNavigator and the label resource; rows appear in this
     * order.
     */
    private static final int[][] APPS = {{1, R.string.map_navi_for_baidu}, {2, R.string.map_navi_for_gaode},
            {3, R.string.map_navi_for_tencent}};

    private LatLng target;
    private String name;

    public NavDialog(Context context) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int[] app : APPS) {
            list.addView(item(context, context.getString(app[1]), () -> {
                dismiss();
                // The fields are read at tap time, not when the row was built, so a later
                // refreshNavigation takes effect; with no target set, the tap only closes the
                // dialog.
                if (target != null) MapNavigator.navigateFromHere(getContext(), target, name, app[0]);
            }));
        }
        list.addView(item(context, context.getString(R.string.map_navi_cancel), this::dismiss));
        setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // getWindow can be null, so gravity is set only when a window exists.
        if (getWindow() != null) getWindow().setGravity(Gravity.BOTTOM);
    }

    private static TextView item(Context context, String text, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels and truncates; for example, density 2.75 gives 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Shows the chooser for the target point. */
    public void showNavigation(LatLng target) {
        // The name stays null and is passed to MapNavigator as null.
        showNavigation(target, null);
    }

    public void showNavigation(LatLng target, String name) {
        this.target = target;
        this.name = name;
        show();
    }

    /** A new target for the chooser that is already showing. */
    public void refreshNavigation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
