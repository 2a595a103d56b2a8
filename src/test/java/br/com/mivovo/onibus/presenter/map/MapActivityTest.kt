/*
 * Robolectric tests of the map screen started through launchMapActivity, each against a new
 * LvoBackend on LvoBackend.PORT that the @After closes. Every launch runs the main looper for two
 * seconds of looper time before the test reads anything, so the map callback, the sheets and the
 * start-up work have run. The tests check the first state, the refresh timer across pause and
 * resume, the order in which back closes things, the camera kept across recreation and the store
 * update offer. One test closes the backend itself, which is why teardown ignores a failing close.
 */
package br.com.mivovo.onibus.presenter.map

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import appupdate.UpdateManager
import backend.LvoBackend
import br.com.mivovo.onibus.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The map screen as the start opens it: through the manifest's application and launcher intent. */
@RunWith(RobolectricTestRunner::class)
class MapActivityTest {
    private lateinit var backend: LvoBackend

    @Before
    fun startBackend() {
        backend = LvoBackend(LvoBackend.PORT)
    }

    @After
    fun stopBackend() {
        // runCatching keeps a close that throws, as when cameraSurvivesRecreation has already
        // closed the backend, from failing teardown.
        runCatching { backend.close() }
    }

    /**
     * Returns the controller, not the activity, so tests can also drive its lifecycle or save its
     * state.
     */
    private fun launch(state: Bundle? = null) = launchMapActivity(state).also { settle() }

    /**
     * idleFor moves the looper clock forward two seconds and runs every task due within that time;
     * anything delayed beyond it stays queued.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun opensWhole() {
        val activity = launch().get()
        // A non-null map shows that the map's ready callback ran within the two seconds of settle.
        assertNotNull(activity.googleMap)
        assertTrue(activity.binding.searchInput.closed)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheet?.state)
        assertTrue(activity.binding.drawer.closed)
        // Unpaid: the free users' topic only.
        val topics = FirebaseMessaging.getInstance().topics
        // With no payment recorded at start, only the free users' topic is subscribed.
        assertTrue("non-paying-users" in topics)
        assertFalse("paying-users" in topics)
    }

    @Test
    fun pauseStopsTheRefreshAndResumeRestartsIt() {
        val controller = launch()
        val activity = controller.get()
        val timer = activity.timerController
        controller.pause()
        // task!! also holds after pause: pausing removes the posted callback but leaves the task
        // in place, so resume can post the same one again.
        assertFalse(timer.handler.hasCallbacks(timer.task!!))
        controller.resume()
        assertTrue(timer.handler.hasCallbacks(timer.task!!))
    }

    @Test
    fun backClosesDrawerThenSheetThenLeaves() {
        val activity = launch().get()
        // The settings button opens the drawer.
        activity.binding.btnSettings.performClick()
        assertFalse(activity.binding.drawer.closed)
        // The first back press only closes the open drawer.
        activity.onBackPressed()
        assertTrue(activity.binding.drawer.closed)
        // The sheet is moved to collapsed by hand; settle lets the behaviour reach that state
        // before back is pressed.
        activity.bottomSheet!!.state = BottomSheetBehavior.STATE_COLLAPSED
        settle()
        // The second back press hides the sheet and does not leave the screen.
        activity.onBackPressed()
        settle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheet!!.state)
        assertFalse(activity.isFinishing)
        // The third back press, with nothing left open, finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraSurvivesRecreation() {
        // With location allowed, the ready map restores the camera (GpsPermissionLambda).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Without the backend no region comes: a region picked fits the camera to its bounds (RegiaoSelectedHandler).
        backend.close()
        // This launch has the location permission and no backend, so nothing else moves the camera
        // before the test does.
        val first = launch()
        // Target -23.5, -46.6 at zoom 13, checked after recreation.
        first.get().googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-23.5, -46.6), 13f))
        val state = Bundle()
        // The state is saved before the teardown calls, so the bundle holds the camera as it was
        // just moved.
        first.saveInstanceState(state).pause().stop().destroy()
        // A new activity created from the saved bundle; its map has to take the camera from that
        // bundle.
        val camera = launch(state).get().googleMap!!.cameraPosition
        assertEquals(-23.5, camera.target.latitude, 1e-9)
        assertEquals(13f, camera.zoom)
    }

    @Test
    fun anUpdateInTheStoreIsOfferedAndItsButtonOpensTheStorePage() {
        // The store has no newer build by default: no offer.
        launch()
        // With the default version code of 0, the first launch shows no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // The value is set on UpdateManager itself, so it carries over to later launches and
        // tests; the finally puts it back to 0.
        UpdateManager.availableVersionCode = 2
        try {
            val activity = launch().get()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(activity.getString(R.string.update_title), shadowOf(dialog).title)
            // The positive button starts the update flow.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
            // The flow goes through intentLauncher, and its intent opens the app's store page.
            shadowOf(activity).lastIntentSenderRequest.send()
            // nextStartedActivity returns the activity that sending the intent sender started.
            val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("market://details?id=${activity.packageName}", store.dataString)
        } finally {
            UpdateManager.availableVersionCode = 0
        }
    }
}
