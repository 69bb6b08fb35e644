package app.properties

import java.util.concurrent.ConcurrentHashMap

data class Properties(
    private val data: MutableMap<String, Any> = ConcurrentHashMap()
) {
    fun setProperty(key : String, s: Any?) {
        // A null value fails the cast and throws, so the map never holds null.
        data[key] = s as Any
    }
}
