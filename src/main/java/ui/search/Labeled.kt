/*
 * Contract for items that expose a lookup key and a display label.
 */
package ui.search

interface Labeled {
    val key: String
    val label: String
}
