package app.core

/**
 * Receives permission names together with an array of result codes.
 */
interface ResultCallback {
    fun handleResult(permission: Array<String>, result: Array<Int>)
}
