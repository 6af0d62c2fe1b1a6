package app.news.feed.item;

import app.news.feed.FeedItem;

/** The placeholder row of an empty news list; all placeholders are equal. */
public class EmptyFeedItem extends FeedItem {
    @Override
    public int getViewType() {
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EmptyFeedItem;
    }

    @Override
    public int hashCode() {
        return -1;
    }
}
