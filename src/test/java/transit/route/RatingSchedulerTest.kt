package transit.route

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.storage.KeyValueStore
import backend.LvoBackend
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rate-the-app reminder: its scheduling rules, and from the map screen's start to the store. */
@RunWith(RobolectricTestRunner::class)
class RatingSchedulerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val store = KeyValueStore(app)
    private val fusoOriginal = TimeZone.getDefault()

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun restoreTimeZone() = TimeZone.setDefault(fusoOriginal)

    /** The local clock (Calendar.getInstance) reads this weekday and hour, whatever the day is. */
    private fun relogio(dia: DayOfWeek, hora: Int) {
        val alvo = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.next(dia)).atTime(hora, 30)
        val offset = alvo.toInstant(ZoneOffset.UTC).toEpochMilli() - Instant.now().toEpochMilli()
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "relogio"))
    }

    private fun aberturas(dias: Long, quantidade: Long) {
        val agora = System.currentTimeMillis()
        store.putPreference(agora - TimeUnit.DAYS.toMillis(dias), "primeira_abertura")
        store.putPreference(agora, "ultima_abertura")
        store.putPreference(quantidade, "quantidade_abertura")
    }

    private fun lembretes(): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosByTag("AVALIACAO").get()

    @Test
    fun fromTheStartTheReminderIsTappedThroughToTheStore() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        relogio(DayOfWeek.WEDNESDAY, 14)
        // the ninth opening so far: this start (AppOpenTracker) makes it the tenth
        aberturas(1, 9)
        LvoBackend(LvoBackend.PORT).use {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            Robolectric.buildActivity(MapActivity::class.java, launcher).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(10L, store.get(0L, "quantidade_abertura"))
            val lembrete = lembretes().single()
            assertEquals(WorkInfo.State.ENQUEUED, lembrete.state)

            // 15 minutes later the worker posts the notification
            WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(lembrete.id)
            assertEquals(WorkInfo.State.SUCCEEDED, lembretes().single().state)
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            val notificacao = notifications.getNotification(0)
            assertEquals("avaliacao", notificacao.channelId)
            assertEquals(app.getString(R.string.avaliacao_notificacao_titulo), shadowOf(notificacao).contentTitle)
            assertEquals(app.getString(R.string.avaliacao_notificacao_texto), shadowOf(notificacao).contentText)

            // the tap opens the map screen, which sends the user to the store listing
            val toque = shadowOf(notificacao.contentIntent).savedIntent
            val events = FirebaseAnalytics.getInstance(app).events.apply { clear() }
            val activity = Robolectric.buildActivity(MapActivity::class.java, toque).setup().get()
            assertTrue(events.any { it.name == "avaliacao_click" })
            assertNull(notifications.getNotification(0))
            val abertas = generateSequence { shadowOf(activity).nextStartedActivity }.map { "${it.action} ${it.dataString}" }.toList()
            assertTrue(abertas.toString(), "android.intent.action.VIEW market://details?id=br.com.mivovo.onibus" in abertas)
            assertTrue(store.get(false, "avaliado"))
        }
    }

    @Test
    fun theReminderWaitsForDaysOrOpensAWeekdayAndTheDaytime() {
        val agendador = RatingScheduler(store, app)
        relogio(DayOfWeek.TUESDAY, 10)
        aberturas(4, 9)
        agendador.execute()
        assertTrue(lembretes().isEmpty())
        // five days of use are enough, and so are ten openings
        aberturas(5, 1)
        agendador.execute()
        aberturas(0, 10)
        agendador.execute()
        assertEquals(2, lembretes().size)
        val atraso = lembretes().map { it.initialDelayMillis }.distinct()
        assertEquals(listOf(TimeUnit.MINUTES.toMillis(15)), atraso)
        // not at the weekend, nor from 23:00 to 02:59
        for ((dia, hora) in listOf(DayOfWeek.SATURDAY to 10, DayOfWeek.SUNDAY to 10, DayOfWeek.TUESDAY to 23, DayOfWeek.TUESDAY to 2)) {
            relogio(dia, hora)
            agendador.execute()
        }
        relogio(DayOfWeek.TUESDAY, 22)
        agendador.execute()
        relogio(DayOfWeek.TUESDAY, 3)
        agendador.execute()
        assertEquals(4, lembretes().size)
    }

    @Test
    fun aRatedAppIsNotRemindedAgain() {
        relogio(DayOfWeek.TUESDAY, 10)
        aberturas(30, 50)
        store.putPreference(true, "avaliado")
        RatingScheduler(store, app).execute()
        assertTrue(lembretes().isEmpty())
    }
}
