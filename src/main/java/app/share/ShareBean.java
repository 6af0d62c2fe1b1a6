/*
 * Bundles what a share action needs: the share entity, the channel list for the dialog, a card
 * flag and payload fields such as thumbnail URL, copy text and image bytes.
 */
package app.share;

import app.share.model.ShareEntity;

import java.util.ArrayList;
import java.util.List;

public class ShareBean {
    public ShareBean() {
    }

    public ShareBean(ShareEntity shareEntity, List<ShareTypeInfo> shareTypeList, boolean isShowCard) {
        this.shareEntity = shareEntity;
        this.shareTypeList = shareTypeList;
        this.isShowCard = isShowCard;
    }

    public BuryPointData buryPoint;
    /**
     * Field initializers run before the constructor body, so the three-argument constructor
     * replaces this empty list with the caller's list.
     */
    public List<ShareTypeInfo> shareTypeList = new ArrayList<>();
    public ShareEntity shareEntity;
    public boolean isShowCard;
    public int iconRes;
    public String thumbUrl;
    public String copyInfo;
    public byte[] imageData;
    public int shareType;
    public String title;
    public int channel;
    public String url;
}
