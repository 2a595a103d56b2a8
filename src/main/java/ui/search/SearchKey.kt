package ui.search

import java.util.Locale
import text.TextNormalizer

class SearchKey(val rawKey: String, val linha: String?, val ida: String?, val volta: String?) {
    /** The key of the line this entry stands for (its rawKey), as the line callbacks compare it. */
    val id: String get() = rawKey

    /**
     * Throws if normalize returns null for the key. Lowercasing uses the root locale, so the
     * result does not vary with the device language.
     */
    val normalizedKey: String = TextNormalizer.normalize(rawKey.lowercase(Locale.ROOT))!!
    val normalizedLinha: String? = linha?.let { TextNormalizer.normalize(it.lowercase(Locale.ROOT)) }
    val normalizedIda: String? = ida?.let { TextNormalizer.normalize(it.lowercase(Locale.ROOT)) }
    val normalizedVolta: String? = volta?.let { TextNormalizer.normalize(it.lowercase(Locale.ROOT)) }

    /**
     * For example, "A", "B", "C" gives "A - B x C". The third part is dropped when it is empty or
     * equal to the second. A null linha gives " - B".
     */
    fun toDisplayString(): String {
        val linhaText = linha ?: ""
        val idaText = ida
        if (idaText.isNullOrEmpty()) return rawKey

        var out = "$linhaText - $idaText"
        val voltaText = volta
        if (!voltaText.isNullOrEmpty() && voltaText != idaText) out += " x $voltaText"
        return out
    }
}
