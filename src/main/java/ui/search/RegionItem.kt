package ui.search

/** A region the user can pick: its id, name, country and bounds (Y latitude, X longitude). */
data class RegionItem(
    val id: String,
    val nome: String,
    val pais: String?,
    val paisNome: String?,
    val maxY: Float?,
    val minY: Float?,
    val maxX: Float?,
    val minX: Float?,
)
