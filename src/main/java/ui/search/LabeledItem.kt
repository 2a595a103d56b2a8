package ui.search

/**
 * The label passed in is kept only when no item has a non-null label, which includes an empty
 * list.
 */
class LabeledItem(
    val name: String,
    items: ArrayList<RegionItem>,
    override val key: String,
    override var label: String
) : Labeled {
    val items: ArrayList<RegionItem> = items

    init {
        // Prefer the label of the first item that has one
        label = items.find { it.label != null }?.label ?: label
    }

    override fun toString() = label
}
