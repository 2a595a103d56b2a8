package transit.route

import android.app.Application
import android.os.Bundle
import br.com.mivovo.onibus.domain.Pesquisa
import app.storage.KeyValueStore
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import javax.inject.Inject

/**
 * Use case responsible for logging application open statistics.
 *
 * Logs the number of searched lines to analytics and records the first
 * and last app opening times and the opening count.
 */
class AppOpenTracker @Inject constructor(
    private val keyValueStore: KeyValueStore,
    private val context: Application
) {

    /**
     * Records an app opening.
     *
     * @param pesquisas The searches loaded at startup, may be null.
     */
    fun execute(pesquisas: List<Pesquisa>?) {
        // On failure, the steps already done stay written and the rest are skipped.
        try {
            val instanceAnalytics = FirebaseAnalytics.getInstance(context)
            // The same epoch-millisecond value is used for both first and last opening on the
            // first run.
            val timeAtual = Calendar.getInstance().time.time

            // A null or empty list skips the search event.
            if (pesquisas?.isNotEmpty() == true) {
                val parametrosAnalytics = Bundle()
                parametrosAnalytics.putString("num_linhas", "${pesquisas.size}")

                instanceAnalytics.logEvent("pesquisa_inicial", parametrosAnalytics)
            }

            val primeiraAbertura = keyValueStore.getPreference<Long>(0L, "primeira_abertura")
            // A value of 0 means never recorded, so the first-opening event and timestamp happen
            // once.
            if (primeiraAbertura == 0L) {
                val parametrosAnalytics = Bundle()
                instanceAnalytics.logEvent("primeira_abertura", parametrosAnalytics)

                keyValueStore.putPreference(timeAtual, "primeira_abertura")
            }

            keyValueStore.putPreference(timeAtual, "ultima_abertura")

            // A missing count reads as 0, so the first call stores 1.
            val quantidadeAbertura = keyValueStore.getPreference<Long>(0L, "quantidade_abertura") + 1L
            keyValueStore.putPreference(quantidadeAbertura, "quantidade_abertura")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
