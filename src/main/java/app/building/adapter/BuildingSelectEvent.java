/*
 * An immutable carrier: the final field holds the entity given at construction for subscribers to
 * read.
 */
package app.building.adapter;

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity;

/**
 * Posted on the EventBus when a building, community or house row of a search result list is tapped.
 */
public class BuildingSelectEvent {
    public final BuildingEntity entity;

    public BuildingSelectEvent(BuildingEntity entity) {
        this.entity = entity;
    }
}
