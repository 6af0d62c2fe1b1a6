package app.share.api;

/**
 * ShareManager calls onShareResp with shareType 1 for session shares and 2 for timeline shares.
 */
public interface ShareListener {
    /**
     * 分享结果回调。
     *
     * @param ret       ErrCode for share result.
     * @param shareType share type
     */
    void onShareResp(int shareType, int ret);

    void onShareItemClick(int itemType);
}
