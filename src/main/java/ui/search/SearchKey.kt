package ui.search

import java.util.Locale
import text.TextNormalizer

class SearchKey(val rawKey: String, val first: String?, val second: String?, val third: String?) {
    /** The key of the line this entry stands for (its rawKey), as the line callbacks compare it. */
    val id: String get() = rawKey

    /**
     * Throws if normalize returns null for the key. Lowercasing uses the root locale, so the
     * result does not vary with the device language.
     */
    val normalizedKey: String = TextNormalizer.normalize(rawKey.lowercase(Locale.ROOT))!!
    val normalizedFirst: String? = first?.let { TextNormalizer.normalize(it.lowercase(Locale.ROOT)) }
    val normalizedSecond: String? = second?.let { TextNormalizer.normalize(it.lowercase(Locale.ROOT)) }
    val normalizedThird: String? = third?.let { TextNormalizer.normalize(it.lowercase(Locale.ROOT)) }

    /**
     * For example, "A", "B", "C" gives "A - B x C". The third part is dropped when it is empty or
     * equal to the second. A null first gives " - B".
     */
    fun toDisplayString(): String {
        val f = first ?: ""
        val s = second
        if (s.isNullOrEmpty()) return rawKey

        var out = "$f - $s"
        val th = third
        if (!th.isNullOrEmpty() && th != s) out += " x $th"
        return out
    }
}
