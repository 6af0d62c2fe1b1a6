/*
 * Forwards each received location to a replaceable inner listener, and drops it when no listener
 * is set.
 */
package app.map.controller;

import com.alrebex.bao.basebusiness.map.location.LocationInfo;

import app.location.LocationManager2;

public class LocationDelegate2 implements LocationManager2.LocationListener {

    public LocationManager2.LocationListener listener;

    public void setListener(LocationManager2.LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(LocationInfo locationInfo) {
        // The field is read only once, so a listener cleared between the check and the call cannot
        // cause a null dereference.
        LocationManager2.LocationListener current = listener;
        if (current != null) {
            current.onReceiveLocation(locationInfo);
        }
    }
}
