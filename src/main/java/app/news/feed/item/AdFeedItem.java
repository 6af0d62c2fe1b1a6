package app.news.feed.item;

import com.alrebex.bao.basebusiness.ad.AdResponse;

import app.news.feed.FeedItem;

/** The ad banner row at the top of a news list. */
public class AdFeedItem extends FeedItem {
    private final AdResponse adResponse;

    public AdFeedItem(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    @Override
    public int getViewType() {
        return 10086;
    }
}
