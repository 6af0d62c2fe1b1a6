/*
 * Callback for a chosen city, generic over the type of the city object.
 */
package app.consumer.city.select;

public interface OnCitySelectedListener<T> {

    void onCitySelected(T city);
}
