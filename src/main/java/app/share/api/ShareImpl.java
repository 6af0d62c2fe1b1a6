/*
 * Share channel contract; ShareManager treats a nonzero share result as failure and calls destroy
 * on release.
 */
package app.share.api;

import app.share.model.ShareEntity;

public interface ShareImpl {
    int share(ShareEntity model, ShareListener listener);

    void destroy();
}
