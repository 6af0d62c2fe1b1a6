/*
 * Holds one banner page: its tab type code, its image URL, a sort key that defaults to 100, and an
 * optional link and extras.
 */
package app.housedetail.banner

class PageItem(
    val tabType: String, val picUrl: String,
    val sort: Int = 100, val url: String? = null,
    val extras: Map<String, String>? = null) {
    override fun toString(): String {
        return "PageItemBean(tabType='$tabType', picUrl='$picUrl')"
    }


}
