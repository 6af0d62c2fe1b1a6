/*
 * Declares an empty class with no fields or methods.
 */
package app.city.manager;

public class CityModule {
}
