/*
 * Feeds timer patterns to FbBannerAdConfig and reads the timer, retry delay and seconds to skip
 * after each call to next. A blank pattern falls back to defaults but is still kept as given.
 */
package br.com.mivovo.onibus.domain

import org.junit.Assert.assertEquals
import org.junit.Test

/** The banner timer pattern: "exibeEm-fallback-skip" entries, parsed and clamped as written. */
class FbBannerAdConfigTest {
    /**
     * Returns the three current values as one list of Longs: timer, retry delay, then seconds to
     * skip.
     */
    private fun FbBannerAdConfig.atual() = listOf(getTimer(), getRetryDelay(), getSecondsToSkip().toLong())

    @Test
    fun entriesAreParsedClampedAndTheLastRepeats() {
        val config = FbBannerAdConfig().apply { timerPattern = "12, 3-1-20, x-30-7-9, nada" }
        // Traced from the expectations: a lone 12 keeps the default delay of 4000 and skip of 5.
        // "3-1-20" is clamped to 5, 2000 and 10, and the fallback seconds become milliseconds, so
        // 7 gives 7000.
        assertEquals(listOf(12L, 4000L, 5L), config.atual())
        config.next()
        assertEquals(listOf(5L, 2000L, 10L), config.atual())
        config.next()
        assertEquals(listOf(30L, 7000L, 9L), config.atual())
        // After the third entry, next keeps returning its values, 30, 7000 and 9.
        config.next()
        assertEquals(listOf(30L, 7000L, 9L), config.atual())
    }

    @Test
    fun aBlankPatternGivesTheDefaults() {
        val config = FbBannerAdConfig().apply { timerPattern = " " }
        // The defaults are 10, 5000 and 5, while timerPattern still reads back the single space it
        // was given.
        assertEquals(listOf(10L, 5000L, 5L), config.atual())
        assertEquals(" ", config.timerPattern)
    }
}
