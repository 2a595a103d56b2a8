package br.com.mivovo.onibus.domain.repositories

import br.com.mivovo.onibus.LVODatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import transit.gtfs.Combo

/**
 * Calls return at once and the work runs in externalScope, so it can outlive the caller.
 */
@Singleton
class ComboRepository @Inject constructor(
    private val externalScope: CoroutineScope,
    private val lvoDb: LVODatabase
) {

    // ========================================================================
    // LEITURA (GET)
    // ========================================================================
    fun get(chave: String, callback: (Combo?) -> Unit) {
        // The DAO is taken on the calling thread and then used only inside the IO coroutine.
        val dao = lvoDb.comboDao()
        // 1. Inicia no IO
        externalScope.launch(Dispatchers.IO) {
            val combo = dao.get(chave)

            // 2. Volta para a thread Main para atualizar a UI através do Callback
            // Se callback for uma atualização direta de 'var' ou 'val' de UI,
            // o acesso deve ser dentro de Dispatchers.Main
            externalScope.launch(Dispatchers.Main) {
                // The callback always runs on Main, even when no combo exists for the key, in
                // which case it receives null.
                callback(combo)
            }
        }
    }

    // ========================================================================
    // ESCRITA (SALVAR)
    // ========================================================================
    fun salvar(combo: Combo) {
        val dao = lvoDb.comboDao()
        // No Room, operações de inserção/salvamento DEVEM ocorrer fora da Main Thread
        externalScope.launch(Dispatchers.IO) {
            // The save runs inside a database transaction, so a failure partway through leaves no
            // partial write.
            lvoDb.runInTransaction {
                dao.save(combo)
            }
        }
    }
}
