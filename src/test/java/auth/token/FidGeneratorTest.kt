/*
 * Generates FIDs and checks their shape. Each has 22 characters from the URL-safe Base64 alphabet
 * and a first character fixed by its header bits. Two calls in a row must give different values.
 */
package auth.token

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FidGeneratorTest {
    @Test
    fun generatesUrlSafeFidsWithFixedHeader() {
        val fid = FidGenerator.generateFid()
        assertEquals(22, fid.length)
        // The FID is passed as the assertion message, so a failing value shows up in the report.
        assertTrue(fid, fid.matches(Regex("[A-Za-z0-9_-]{22}")))
        // first byte 0111xxxx: the first six bits are 0111xx, 'c' to 'f' in Base64
        assertTrue(fid, fid[0] in 'c'..'f')
        assertNotEquals(fid, FidGenerator.generateFid())
    }
}
