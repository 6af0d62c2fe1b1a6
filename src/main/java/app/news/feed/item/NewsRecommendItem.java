package app.news.feed.item;

import com.alrebex.bao.news.entities.NewsRecommendEntity;

import app.news.feed.FeedItem;

/** The "recommended for you" row inside a news list. */
public class NewsRecommendItem extends FeedItem {
    private final NewsRecommendEntity entity;

    public NewsRecommendItem(NewsRecommendEntity entity) {
        this.entity = entity;
    }

    public NewsRecommendEntity getEntity() {
        return entity;
    }

    @Override
    public int getViewType() {
        return 7;
    }
}
