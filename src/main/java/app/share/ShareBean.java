package app.share;

import app.share.model.ShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Share request data. The no-arg constructor starts with an empty items list; the other
 * constructor stores the given list as is, even null.
 */
public class ShareBean {
    public ShareBean() {
    }

    public ShareBean(ShareEntity callback, List<ShareTypeInfo> items, boolean enabled) {
        this.callback = callback;
        this.items = items;
        this.enabled = enabled;
    }

    public BuryPointData info;
    public List<ShareTypeInfo> items = new ArrayList<>();
    public ShareEntity callback;
    public boolean enabled;
    public byte[] imageData;
    public int shareType;
    public String title;
    public int channel;
    public String url;
}
