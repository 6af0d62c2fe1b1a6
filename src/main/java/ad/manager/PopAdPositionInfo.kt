/*
 * Pairs a page index with the ad position whose ads it shows.
 */
package ad.manager

data class PopAdPositionInfo(var pageIndex: Int, var adPosition: Int)
