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
    /**
     * name, label and toString all give nome; key, code, regionCode and valor all give id.
     */
    val name get() = nome
    /** Regions are grouped by country in the region picker. */
    val group get() = pais
    override val key get() = id
    override val label get() = nome
    /**
     * Views that show items through toString, such as an ArrayAdapter, display the region's name.
     */
    override fun toString() = nome

    /** The region's code, as a selection is saved and its lines are asked for. */
    val regionCode get() = id
    val valor get() = id

    /** The region's bounds: north and south are latitudes (Y), east and west longitudes (X). */
    val north get() = maxY
    val south get() = minY
    val east get() = maxX
    /**
     * Each bound is null when the region has none.
     */
    val west get() = minX
}
