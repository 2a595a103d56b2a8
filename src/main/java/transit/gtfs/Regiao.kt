package transit.gtfs

/**
 * The four bounds default to null when no extent is known.
 */
data class Regiao(
    val Id: String,
    val Nome: String,
    val Pais: String?,
    val PaisNome: String?,
    val Ordem: Int,
    val LatMax: Float? = null,
    val LatMin: Float? = null,
    val LngMax: Float? = null,
    val LngMin: Float? = null,
)

/** The region's key, as the region handlers read it. */
val Regiao.id: String get() = Id
