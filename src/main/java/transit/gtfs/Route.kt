/*
 * Holds one route record: a required Id, with nullable agency, names, type and colors.
 */
package transit.gtfs

data class Route(
    val Id: String,
    val AgencyId: String?,
    val ShortName: String?,
    val Type: String?,
    val Color: String?,
    val TextColor: String?,
    val LongName: String?,
)
