/*
 * Holds values by string key in a concurrent map, and setProperty stores or replaces one.
 */
package app.properties

import java.util.concurrent.ConcurrentHashMap

data class Properties(
    private val data: MutableMap<String, Any> = ConcurrentHashMap()
) {
    fun setProperty(key : String, value: Any?) {
        data[key] = value as Any
    }
}
