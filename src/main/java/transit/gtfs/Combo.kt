package transit.gtfs

/**
 * This class represents a single combo.
 */
data class Combo(val Chave: String, val Valor: String)

/** The stored value, as the region handlers read it. */
val Combo.valor: String get() = Valor
