package app.news.feed.item;

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;

import app.news.feed.FeedItem;

/** A building video card in a news list: the building and, when there is one, its consultant. */
public class BuildingCardItem extends FeedItem {
    private final BuildingInfoEntity buildingInfo;
    private final ConsultEntity consult;

    public BuildingCardItem(BuildingInfoEntity buildingInfo, ConsultEntity consult) {
        this.buildingInfo = buildingInfo;
        this.consult = consult;
    }

    public BuildingInfoEntity getBuildingInfo() {
        return buildingInfo;
    }

    public ConsultEntity getConsult() {
        return consult;
    }

    @Override
    public int getViewType() {
        return 8;
    }
}
