/*
 * Keeps per-device user state in keyValueStore under fixed string keys: a random token, saved
 * searches, display toggles, the last map camera and a settings version. Construction creates and
 * persists a UUID token when none is stored. It then starts a coroutine in externalScope that
 * folds each tokenState update from userAttributesPush into one shared GcmTokenInfo and
 * republishes it on userStream. Saved searches travel as JSON under "PESQUISA": salvarBusca writes
 * that JSON and getBuscaAnterior parses it back.
 */
package br.com.mivovo.onibus.domain.repositories

import android.app.backup.BackupManager
import br.com.mivovo.onibus.domain.CameraPosition
import br.com.mivovo.onibus.domain.GcmTokenInfo
import br.com.mivovo.onibus.domain.LegacyPesquisa
import br.com.mivovo.onibus.domain.Pesquisa
import json.GsonProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.storage.KeyValueStore
import app.data.dao.UserAttributesPush
import java.util.UUID

@Singleton
class UserRepository @Inject constructor(
        private val externalScope: CoroutineScope,
        private val userAttributesPush: UserAttributesPush,
        private val keyValueStore: KeyValueStore
) {
    /**
     * A single mutable instance is updated in place and emitted each time, so every collector
     * holds the same object reference.
     */
    private val user = GcmTokenInfo()
    private val _userFlow = MutableSharedFlow<GcmTokenInfo>()
    /**
     * Started eagerly with a replay of one, so a subscriber arriving after an update still gets
     * the latest user at once.
     */
    val userStream: SharedFlow<GcmTokenInfo> = _userFlow.shareIn(externalScope, SharingStarted.Eagerly, 1)

    /**
     * Read once at construction; an empty result means no token has been stored yet.
     */
    var userToken = keyValueStore.get("", "userToken")

    init {
        if (userToken.isEmpty()) {
            userToken = UUID.randomUUID().toString()
            keyValueStore.put(userToken, "userToken")
            // Tells Android's backup service that stored data changed, so the new token can go
            // into the next backup.
            BackupManager.dataChanged(keyValueStore.context.packageName)
        }
        // Runs for the life of externalScope, and each tokenState value updates the shared user
        // before it is emitted.
        externalScope.launch {
            userAttributesPush.tokenState.collect {
                user.updateAttributes(it)
                _userFlow.emit(user)
            }
        }
    }

    // Converte pesquisas salvas no formato antigo, atribuindo a região RJ
    private fun getBuscaAnteriorOld(): List<Pesquisa> {
        return try {
            val legendaAntiga = keyValueStore.get("[]", "PESQUISA")
            val arrayPesquisa = GsonProvider.gson().fromJson<List<LegacyPesquisa>>(legendaAntiga, LegacyPesquisaListTypeToken().type)
            arrayPesquisa.filter { it.cor != 0 }.map {
                Pesquisa(it.cor, it.linha, it.linhaResultado,
                        "rj", it.status).apply {
                            onibusResult.addAll(it.onibusResult)
                        }
            }
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    fun getBuscaAnterior(): List<Pesquisa> {
        return try {
            val legendaAntiga = keyValueStore.get("[]", "PESQUISA")
            // A missing entry reads as "[]" and parses to an empty list; any exception during
            // parsing also yields an empty list.
            val arrayPesquisa = GsonProvider.gson().fromJson<List<Pesquisa>>(legendaAntiga, PesquisaListTypeToken().type)
            // apply mutates the parsed objects in place before filtering. For example, A(cor 5,
            // regiao null), B(cor 0) and C(cor 3, "sp") return [A with regiao "rj", C].
            arrayPesquisa.apply {
                // Pesquisas sem região passam a ser do RJ
                filter {
                    it.regiao.isNullOrEmpty()
                }.forEach {
                    it.regiao = "rj"
                }
            }.filter {
                it.cor != 0
            }
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    fun getDarkModeConfig(): Boolean {
        return keyValueStore.get(false, "darkMode")
    }

    fun updateDarkModeConfig(darkMode: Boolean) {
        keyValueStore.put(darkMode, "darkMode")
    }

    fun getIconeSimplesConfig(): Boolean {
        return keyValueStore.get(false, "icone_simples")
    }

    fun updateIconeSimplesConfig(iconeSimples: Boolean) {
        keyValueStore.put(iconeSimples, "icone_simples")
    }

    fun getOcultarEstacoesConfig(): Boolean {
        return keyValueStore.get(false, "ocultar_estacoes")
    }

    fun updateOcultarEstacoesConfig(ocultarEstacoes: Boolean) {
        keyValueStore.put(ocultarEstacoes, "ocultar_estacoes")
    }

    fun getOcultarRotaConfig(): Boolean {
        return keyValueStore.get(false, "ocultar_rota")
    }

    fun updateOcultarRotaConfig(ocultarRota: Boolean) {
        keyValueStore.put(ocultarRota, "ocultar_rota")
    }

    fun getTransitConfig(): Boolean {
        return keyValueStore.get(false, "transit")
    }

    fun updateTransitConfig(transit: Boolean) {
        keyValueStore.put(transit, "transit")
    }

    fun getOnibusSemSinalConfig(): Boolean {
        return keyValueStore.get(false, "ocultar_onibus_sem_sinal")
    }

    fun updateOnibusSemSinalConfig(onibusSemSinalConfig: Boolean) {
        keyValueStore.put(onibusSemSinalConfig, "ocultar_onibus_sem_sinal")
    }

    fun getUltimaPosicaoCamera() : CameraPosition {
        // Expects three semicolon-separated numbers, the third converted to Float; with nothing
        // stored, "0;0;0" gives CameraPosition(0.0, 0.0, 0f). Malformed text throws here because
        // nothing is caught.
        return keyValueStore.get("0;0;0", "LAT_LONG_ZOOM").split(";").map { it.toDouble() }.let {
            CameraPosition(it[0],it[1],it[2].toFloat())
        }
    }

    fun setUltimaPosicaoCamera(latLngCamCache: CameraPosition) {
         // Stores toString() as is, so getUltimaPosicaoCamera can read it back only if
         // CameraPosition renders as three semicolon-separated numbers.
         keyValueStore.put(latLngCamCache.toString(), "LAT_LONG_ZOOM")
    }

    fun loadFirebaseToken() {
        userAttributesPush.loadFirebaseToken()
    }

    fun salvarBusca(legendaAtual: MutableList<Pesquisa>) {
        try {
            // Replaces the whole "PESQUISA" entry that getBuscaAnterior reads; errors are printed
            // and swallowed, so callers cannot tell that the save failed.
            val legendaJson = GsonProvider.gson().toJson(legendaAtual)
            keyValueStore.put(legendaJson, "PESQUISA")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // v0 - Padrão
    val VERSAO_CONFIGURACAO = 1

    /**
     * Returns 0 until updateVersaoConfiguracao has stored VERSAO_CONFIGURACAO, which is 1.
     */
    fun getVersaoConfiguracoes() : Int {
        return keyValueStore.get(0, "versao_configuracao")
    }

    fun updateVersaoConfiguracao() {
        keyValueStore.put(VERSAO_CONFIGURACAO, "versao_configuracao")
    }

}
