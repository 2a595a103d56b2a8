/*
 * Checks that the application info names BackupAgent as its backup agent. It also checks that the
 * agent registers a SharedPreferencesBackupHelper under the key "userToken" that covers the "lvo"
 * preferences. Reflection reads the dispatcher's helper map and the helper's group names, which
 * have no public getters.
 */
package br.com.mivovo.onibus.data

import android.app.Application
import android.app.backup.SharedPreferencesBackupHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers.getField

@RunWith(RobolectricTestRunner::class)
class BackupAgentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theLvoPreferencesAreBackedUp() {
        assertEquals(BackupAgent::class.java.name, app.applicationInfo.backupAgentName)
        val agent = Robolectric.buildBackupAgent(BackupAgent::class.java).create().get()
        // the backup service asks the agent's dispatcher, which holds one helper a key
        val helpers: Map<String, Any> = getField(agent.dispatcher, "mHelpers")
        val helper = helpers["userToken"] as SharedPreferencesBackupHelper
        // Exactly one preferences group, "lvo", is covered by the helper.
        assertArrayEquals(arrayOf("lvo"), getField<Array<String>>(helper, "mPrefGroups"))
    }
}
