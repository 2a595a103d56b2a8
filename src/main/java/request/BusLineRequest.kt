package request

import location.LocationParser

/**
 * The lines of a region, asked from where the user is (`location`, as the header carries it): the
 * location given, else the position set on the request once it is known, else none.
 */
data class BusLineRequest(val region: String, private val givenLocation: String? = null) {
    /**
     * These are body properties, so equals, hashCode and copy ignore them; only region and
     * givenLocation count.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * A given location always wins. The coordinates are read only when none was given, and 0,0
     * yields null.
     */
    val location: String? get() = givenLocation ?: LocationParser.parse(latitude, longitude)
}
