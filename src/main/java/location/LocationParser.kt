package location

import java.util.Locale

/** Formats a position for the `x-lvo-location` header: "lat,lng", or null when it is unknown. */
object LocationParser {
    fun parse(latitude: Double?, longitude: Double?): String? {
        // 0,0 counts as unknown, the same as a missing coordinate.
        if (latitude == null || longitude == null || (latitude == 0.0 && longitude == 0.0)) return null
        // Locale.US keeps the decimal point a dot, as in "-23.500000,-46.600000".
        return String.format(Locale.US, "%.6f,%.6f", latitude, longitude)
    }
}
