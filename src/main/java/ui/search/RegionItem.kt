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
) : Labeled {
    /** The code a search carries for this region. */
    @JvmField val code = id
    val name get() = nome
    /** Regions are grouped by country in the region picker. */
    val group get() = pais
    override val key get() = id
    override val label get() = nome
    override fun toString() = nome
}
