package app.tab

/**
 * A page of the main screen's tab bar: MainActivity tells it when its tab is selected and when
 * its tab is tapped again while selected.
 */
interface TabListener {
    fun onTabSelected(index: Int)

    fun onTabReselected(index: Int)
}
