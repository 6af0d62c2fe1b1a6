/*
 * Declares AdHelper, a class with no fields, methods or behavior.
 */
package app.ads.util

class AdHelper {

}
