package app.news.feed.item;

import com.alrebex.bao.news.entities.NewsResult;

import app.news.feed.FeedItem;

/** One news row; its view type is the news' own style (informationStyle 0..6). */
public class NewsListItem extends FeedItem {
    private final NewsResult.NewsData data;

    public NewsListItem(NewsResult.NewsData data) {
        this.data = data;
    }

    public NewsResult.NewsData getData() {
        return data;
    }

    @Override
    public int getViewType() {
        return data.informationStyle;
    }
}
