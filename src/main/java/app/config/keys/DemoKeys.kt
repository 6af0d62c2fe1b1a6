/*
 * Holds one fixed key string behind a getter.
 */
package app.config.keys

object DemoKeys {
    private val demoKey = "demokey"

    fun getDemoKey(): String {
        return demoKey
    }

}
