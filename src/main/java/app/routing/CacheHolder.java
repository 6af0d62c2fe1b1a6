package app.routing;

/**
 * JSON handed from one map screen to the next through static fields instead of route extras
 * (too large for an Intent); the receiving screen reads and clears them.
 */
public class CacheHolder {
    /** Building list shown by the in-area list screen (MapShowInnerActivity), set by MapBuildingUtils.openMapActivity. */
    public static String beanListJson;
    /** City of that list. */
    public static String cityJson;
    /** The collected buildings to mark on the collection map: set by the map search presenter, read by MarkerManager. */
    public static String buildingJson;
    /** The current city as JSON, set when the in-area list is opened. */
    public static String cityInfoJson;
    /** Current location text, set when the in-area list is opened. */
    public static String currentLocation;
    /** Collected buildings, set by the map search presenter. */
    public static String json;
}
