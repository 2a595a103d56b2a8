package text

import java.text.Normalizer

/** Drops accents, so that "são joão" matches "sao joao". */
object TextNormalizer {
    /**
     * NFD splits "ã" into "a" plus a combining tilde (category Mn), which this regex removes.
     */
    private val marks = Regex("\\p{Mn}+")

    fun normalize(text: String?): String? =
        text?.let { marks.replace(Normalizer.normalize(it, Normalizer.Form.NFD), "") }
}
