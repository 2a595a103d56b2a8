package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The app's one Gson: dates travel as ISO-8601 UTC text ("2024-05-01T12:30:00Z"), as the backend
 * and the push messages write them.
 */
object GsonProvider {
    /**
     * A new formatter is made on every call, because one SimpleDateFormat shared across threads
     * can garble dates. The 'Z' is literal text, so the zone must be set to UTC here.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(format().format(date)) })
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> format().parse(json.asString) })
        .create()

    @JvmStatic
    fun gson(): Gson = gson
}
