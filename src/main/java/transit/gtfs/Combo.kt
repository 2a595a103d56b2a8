package transit.gtfs

/**
 * This class represents a single combo.
 */
data class Combo(val Chave: String, val Valor: String)
