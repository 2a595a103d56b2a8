/*
 * Decides whether to enqueue a one-time WorkManager job for GooglePlayAvaliacaoScheduleWorker. It
 * reads the "avaliado" flag and the open statistics that AppOpenTracker stores, then checks the
 * current day and hour. Any check returning true blocks scheduling. Otherwise the job is enqueued
 * with a 15-minute delay and the tag "AVALIACAO". Exceptions are printed and never propagated.
 */
package transit.route

import android.app.Application
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import br.com.mivovo.onibus.presenter.GooglePlayAvaliacaoScheduleWorker
import app.storage.KeyValueStore
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class RatingScheduler @Inject constructor(
    private val keyValueStore: KeyValueStore,
    private val context: Application
) {

    private fun validarAgendamentoDeAvaliacao(): Boolean {
        // The first true branch returns false, so scheduling happens only when all four checks are
        // false.
        return when {
            usuarioJaAvaliou() -> false
            inferiorA5DiasOu5Aberturas() -> false
            finalDeSemana() -> false
            periodoNoturno() -> false
            else -> true
        }
    }

    private fun usuarioJaAvaliou(): Boolean {
        return keyValueStore.getPreference<Boolean>(false, "avaliado")
    }

    private fun inferiorA5DiasOu5Aberturas(): Boolean {
        val primeiraAbertura = keyValueStore.getPreference<Long>(0L, "primeira_abertura")
        val ultimaAbertura = keyValueStore.getPreference<Long>(0L, "ultima_abertura")
        // abs makes the order of the timestamps irrelevant, and toDays truncates, so 4.9 days
        // counts as 4.
        val tempoEntre = TimeUnit.MILLISECONDS.toDays(abs(ultimaAbertura - primeiraAbertura))
        val quantidadeAbertura = keyValueStore.getPreference<Long>(0L, "quantidade_abertura")

        // Blocks only while both limits are unmet: 3 days with 12 opens passes. With no stored
        // keys, both values are 0, so scheduling is blocked.
        return tempoEntre < 5L && quantidadeAbertura < 10L
    }

    private fun finalDeSemana(): Boolean {
        val calendar = Calendar.getInstance()
        val diaSemana = calendar.get(Calendar.DAY_OF_WEEK)

        return diaSemana == Calendar.SATURDAY || diaSemana == Calendar.SUNDAY
    }

    private fun periodoNoturno(): Boolean {
        val calendar = Calendar.getInstance()
        val hora = calendar.get(Calendar.HOUR_OF_DAY)

        // Blocks hours 23, 0, 1 and 2 in the device's default time zone; hours 22 and 3 are
        // allowed.
        return hora > 22 || hora < 3
    }

    private fun agendarNotificacao() {
        try {
            val notificacao = OneTimeWorkRequestBuilder<GooglePlayAvaliacaoScheduleWorker>()
                .setInitialDelay(15, TimeUnit.MINUTES)
                .addTag("AVALIACAO")
                .build()

            WorkManager.getInstance(context)
                .enqueue(listOf(notificacao))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Begins the notification scheduling process.
     */
    fun execute() {
        // Also catches failures from the preference reads inside the checks.
        try {
            if (validarAgendamentoDeAvaliacao()) {
                agendarNotificacao()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
