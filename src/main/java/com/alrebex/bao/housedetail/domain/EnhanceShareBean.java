/*
 * Carries the inputs of one share action (channels, tracking data, preview flag, icon, screenshot,
 * origin, user and content) as public fields with no logic.
 */
package com.alrebex.bao.housedetail.domain;

import android.graphics.Bitmap;

import app.share.model.ShareEntity;
import app.share.BuryPointData;
import app.share.ShareTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class EnhanceShareBean {

    /**
     * Starts as an empty list, so it is non-null unless it is reassigned.
     */
    public List<ShareTypeInfo> shareTypeList = new ArrayList<>();
    public BuryPointData buryPoint;
    public boolean needPreview;
    public int shareIcon;
    public Bitmap shotBitmap;
    public int from;
    public ShareUserBean shareUserBean;
    public ShareEntity shareEntity;
    public String shareUrlPath;
}
