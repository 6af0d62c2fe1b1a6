/*
 * Queries an update endpoint by URL and returns an update description.
 */
package com.alrebex.lib.update.interfaces

import com.alrebex.lib.update.entities.UpdateEntity

interface IVersionChecker {

    fun checkUpdate(url: String): UpdateEntity
}
