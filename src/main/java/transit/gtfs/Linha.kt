package transit.gtfs

/**
 * Id and Regiao are required. Linha, Ida and Volta may be null.
 */
data class Linha(
    val Id: String,
    val Regiao: String,
    val Linha: String?,
    val Ida: String?,
    val Volta: String?,
)

/** The line's key, as the region-lines callbacks read it. */
val Linha.id: String get() = Id
