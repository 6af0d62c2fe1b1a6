/*
 * Describes one share option: its label, icon resource and action string.
 */
package app.share;

/**
 * 分享数据类
 */
public class ShareTypeInfo {
    public String text;
    public int iconRes;
    public String action;

    /**
     * getIcon/setIcon, getLabel/setLabel and getType/setType work on the same three fields as
     * getIconRes, getText and getAction, so either pair reads and writes the same value.
     */
    public int getIcon() {
        return iconRes;
    }

    public void setIcon(int icon) {
        this.iconRes = icon;
    }

    public String getLabel() {
        return text;
    }

    public void setLabel(String label) {
        this.text = label;
    }

    public String getType() {
        return action;
    }

    public void setType(String type) {
        this.action = type;
    }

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
