package app.core.business.base.citypicker.listener;

/**
 * A tap on a row of the city picker's lists (cities or provinces), by its position in the list shown.
 */
public interface CityClickListener {

    void itemClick(int position);
}
