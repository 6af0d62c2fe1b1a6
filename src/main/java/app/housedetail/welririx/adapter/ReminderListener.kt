/*
 * Callbacks that the reminder adapters raise for row and button clicks.
 */
package app.housedetail.welririx.adapter

interface ReminderListener<T> {
    fun onRemindPrepare(item:T)
    fun onRemindSet(item: T, position: Int)
    fun onRemindCancel(item: T, position: Int)
    fun onItemClick(item: T)
}
