package app.share;

/**
 * 分享数据类
 */
public class ShareTypeInfo {
    /**
     * The share adapter displays text and iconRes; iconRes must be a drawable resource id.
     */
    public String text;
    public int iconRes;
    public String action;

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getAction() {
        return action;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
