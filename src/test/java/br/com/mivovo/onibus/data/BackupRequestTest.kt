/*
 * Replaces BackupManager's static service with a dynamic proxy that records the package name
 * passed to each dataChanged call. It then builds UserRepository twice over one KeyValueStore. The
 * first build creates a user token and asks for one backup; the second reads the same token back
 * and asks for none. The After hook clears the static field so the proxy does not leak into later
 * tests.
 */
package br.com.mivovo.onibus.data

import android.app.Application
import android.app.backup.BackupManager
import android.app.backup.IBackupManager
import app.data.dao.UserAttributesPush
import app.storage.KeyValueStore
import br.com.mivovo.onibus.domain.repositories.UserRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BackupRequestTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun forgetTheService() = ReflectionHelpers.setStaticField(BackupManager::class.java, "sService", null)

    @Test
    fun aNewUserTokenAsksForABackupOnce() {
        // the backup service, as BackupManager's static dataChanged reaches it
        val pedidos = mutableListOf<Any?>()
        // The proxy handles every interface method and returns null for each. Only dataChanged
        // calls are recorded.
        val servico = Proxy.newProxyInstance(IBackupManager::class.java.classLoader, arrayOf(IBackupManager::class.java)) { _, metodo, args ->
            if (metodo.name == "dataChanged") pedidos.add(args[0])
            null
        }
        ReflectionHelpers.setStaticField(BackupManager::class.java, "sService", servico)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val store = KeyValueStore(app)
        // With the Unconfined dispatcher, any work the repository starts on the scope runs during
        // the constructor call. The request is therefore recorded before the next line checks it.
        val token = UserRepository(scope, UserAttributesPush(scope), store).userToken
        assertEquals(listOf("br.com.mivovo.onibus"), pedidos)
        // the token kept in the backed-up "lvo" preferences is reused, with no new request
        assertEquals(token, UserRepository(scope, UserAttributesPush(scope), store).userToken)
        assertEquals(1, pedidos.size)
    }
}
