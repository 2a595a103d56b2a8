/*
 * Pairs a region and a text as a key: equality and hash compare both fields case-sensitively,
 * while toString lowercases the region, so ("Sul", "12") prints "sul:12".
 */
package ui.search

class LegendKey(val regiao: String, val texto: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegendKey) return false

        return when {
            regiao != other.regiao -> false
            texto != other.texto -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return 31 * regiao.hashCode() + texto.hashCode()
    }

    override fun toString(): String =
        "${regiao.lowercase()}:$texto"
}
