package request

/** The lines of a region, asked from where the user is (`location`, as the header carries it). */
data class BusLineRequest(val region: String, val location: String?)
