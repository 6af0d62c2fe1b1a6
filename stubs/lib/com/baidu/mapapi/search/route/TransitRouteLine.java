// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
        public enum TransitRouteStepType { BUSLINE, SUBWAY, WAKLING }

        TransitRouteStepType stepType;
        VehicleInfo vehicleInfo;

        public TransitRouteStepType getStepType() { return stepType; }

        public VehicleInfo getVehicleInfo() { return vehicleInfo; }
    }

    public static class VehicleInfo {
        String title;
        int passStationNum;

        public String getTitle() { return title; }

        public int getPassStationNum() { return passStationNum; }
    }
}
