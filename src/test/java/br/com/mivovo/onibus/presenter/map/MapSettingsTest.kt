/*
 * Robolectric tests of the map screen's settings drawer, map style and traffic, the settings
 * version, the location permission and GPS prompts, the stored camera and the regions. Each test
 * binds a new LvoBackend to the app's fixed port and waits while another run holds it. Here settle
 * mixes short real sleeps with looper time, so backend and IO threads can post their answers
 * between rounds. The tests seed and read the "lvo" shared preferences, and drive location through
 * the shadow LocationManager to give the permission, turn location off and send fixes.
 */
package br.com.mivovo.onibus.presenter.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import backend.LvoBackend
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.OnibusMarker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import transit.gtfs.valor
import ui.search.RegionItem

/** The settings drawer, the camera, "my location" and the regions, as the map screen runs them. */
@RunWith(RobolectricTestRunner::class)
class MapSettingsTest {
    private lateinit var backend: LvoBackend
    /**
     * A getter rather than a stored value, so each read reaches the application of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("lvo", Context.MODE_PRIVATE)
    /**
     * The shadow LocationManager lets tests turn location off and send fixes.
     */
    private val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun startBackend() {
        // The port is the app's setting: wait while another run on this machine holds it.
        var tries = 0
        while (true) {
            try {
                backend = LvoBackend(LvoBackend.PORT)
                return
            } catch (busy: java.net.BindException) {
                if (++tries > 600) throw busy
                Thread.sleep(200)
            }
        }
    }

    @After
    fun stopBackend() {
        // runCatching keeps a second close, after a test has closed the backend, from failing
        // teardown.
        runCatching { backend.close() }
    }

    private fun launch(state: Bundle? = null) = launchMapActivity(state).also { settle() }

    /**
     * Each round sleeps 50 ms of real time, then runs 250 ms of looper time; the default of 2
     * seconds gives 8 rounds, 2 s of looper time and about 0.4 s of real time.
     */
    private fun settle(seconds: Long = 2) {
        repeat(seconds.toInt() * 4) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
    }

    /**
     * Grants the permission on the application's shadow, so the app's permission checks pass.
     */
    private fun allowLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * A GPS fix stamped with the current wall clock time.
     */
    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        time = System.currentTimeMillis()
    }

    /**
     * Reads the whole raw style file as text, to compare it with the JSON on the map.
     */
    private fun style(id: Int) = app.resources.openRawResource(id).use { String(it.readBytes()) }

    @Test
    fun drawerOpensAndClosesFromTheSettingsButtonAndMarksTheSettingsSeen() {
        val activity = launch().get()
        // Opening the drawer also stores the current settings version in the preferences.
        activity.binding.btnSettings.performClick()
        assertFalse(activity.binding.drawer.closed)
        assertEquals(activity.viewModel.userRepository.VERSAO_CONFIGURACAO, prefs.getInt("versao_configuracao", 0))
        activity.binding.btnSettings.performClick()
        assertTrue(activity.binding.drawer.closed)
    }

    @Test
    fun trafficAndDarkStyleAreAppliedSavedAndBackAtTheNextStart() {
        val first = launch()
        with(first.get()) {
            // The light style is applied when nothing else is saved.
            assertEquals(style(R.raw.light), googleMap!!.mapStyle.json)
            // Setting the switches applies traffic and the dark style at once, with no settle in
            // between.
            binding.switchVisualizarTransito.isChecked = true
            binding.switchDarkMode.isChecked = true
            assertTrue(googleMap!!.isTrafficEnabled)
            assertEquals(style(R.raw.dark), googleMap!!.mapStyle.json)
        }
        // The first activity is destroyed; the next launch has only the saved preferences to go
        // by.
        first.pause().stop().destroy()
        val next = launch().get()
        assertTrue(next.googleMap!!.isTrafficEnabled)
        assertEquals(style(R.raw.dark), next.googleMap!!.mapStyle.json)
        assertTrue(next.binding.switchVisualizarTransito.isChecked)
        assertTrue(next.binding.switchDarkMode.isChecked)
    }

    @Test
    fun newSettingsBalloonShowsAtStartWithSearchesAndIsMarkedSeen() {
        // A saved search under PESQUISA; with it present the start shows the new-settings balloon.
        prefs.edit().putString("PESQUISA", """[{"cor":-65536,"linha":"474","linhaResultado":"474","regiao":"rj","status":"SUCCESS","onibusResult":[]}]""").commit()
        val activity = launch().get()
        settle(3)
        // Showing the balloon stores version 1, after which the model no longer reports the
        // settings as outdated.
        assertEquals(1, prefs.getInt("versao_configuracao", 0))
        assertFalse(activity.viewModel.isConfigOutdated())
    }

    @Test
    fun settingsVersionRule() {
        val model = launch().get().viewModel
        // Never seen: outdated, unless the version is being read again.
        assertTrue(model.isConfigOutdated())
        model.fetchingConfig = true
        assertFalse(model.isConfigOutdated())
        model.fetchingConfig = false
        model.configVersion = model.userRepository.VERSAO_CONFIGURACAO
        assertFalse(model.isConfigOutdated())
    }

    @Test
    fun myLocationAsksForPermissionThenMovesTheCameraToTheFix() {
        val activity = launch().get()
        // With no permission yet, the button asks for fine location alone.
        activity.binding.toMyLocation.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        allowLocation()
        // The grant is delivered by hand, since no dialog answers the request in the test.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle(1)
        // A fix sent after the permission result moves the camera to it within two seconds.
        locations.simulateLocation(fix(-22.95, -43.2))
        settle(2)
        val camera = activity.googleMap!!.cameraPosition
        assertEquals(-22.95, camera.target.latitude, 1e-6)
        assertEquals(-43.2, camera.target.longitude, 1e-6)
        assertTrue(activity.googleMap!!.isMyLocationEnabled)
    }

    @Test
    fun locationOffAsksToTurnItOnAndTheButtonAsksAgainAfterARefusal() {
        allowLocation()
        // Location is off before the launch, so the start records an intent sender request that
        // asks to turn it on.
        locations.setLocationEnabled(false)
        val activity = launch().get()
        val prompt = shadowOf(activity).lastIntentSenderRequest
        assertNotNull(prompt)
        // Refusing that prompt through the result registry sets gpsRefused.
        activity.activityResultRegistry.dispatchResult(prompt.requestCode, Activity.RESULT_CANCELED, null)
        assertTrue(activity.gpsRefused)
        // After a refusal, the button makes a new request rather than keeping the old one.
        activity.binding.toMyLocation.performClick()
        settle(1)
        assertNotSame(prompt, shadowOf(activity).lastIntentSenderRequest)
    }

    @Test
    fun cameraFallsBackToTheStoredPositionAndStoresItWhenIdle() {
        allowLocation()
        // Stored as "lat;lng;zoom"; with the permission but no fix, the camera starts from it.
        prefs.edit().putString("LAT_LONG_ZOOM", "-22.9;-43.3;12.0").commit()
        val map = launch().get().googleMap!!
        assertEquals(-22.9, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(12f, map.cameraPosition.zoom)
        // A gesture move ends in an idle camera, which stores the position in the same format, the
        // zoom written as 13.0.
        map.moveCameraByGesture(CameraUpdateFactory.newLatLngZoom(LatLng(-22.95, -43.25), 13f))
        assertEquals("-22.95;-43.25;13.0", prefs.getString("LAT_LONG_ZOOM", null))
    }

    @Test
    fun afterFallingBackToTheStoredPositionTheCameraFramesTheBusesThatArrive() {
        allowLocation()
        prefs.edit().putString("LAT_LONG_ZOOM", "-22.9;-43.3;12.0").commit()
        val activity = launch().get()
        val bus = Onibus(linha = "474", regiao = "rj", latitude = -22.97, longitude = -43.19)
        // One bus at -22.97, -43.19 arrives after the fallback.
        activity.viewModel.markers.value = mutableListOf(OnibusMarker(bus, Color.RED))
        settle(7)
        val camera = activity.googleMap!!.cameraPosition
        assertEquals(-22.97, camera.target.latitude, 1e-6)
        // Within seven seconds the camera centres on that bus at zoom 14.
        assertEquals(14f, camera.zoom)
    }

    @Test
    fun savedStateWithZeroCoordinatesFallsBackToTheStoredPosition() {
        allowLocation()
        prefs.edit().putString("LAT_LONG_ZOOM", "-22.9;-43.3;12.0").commit()
        // A saved latitude of exactly 0.0 makes the restore skip the saved camera, so the stored
        // -22.9 is used.
        val state = Bundle().apply {
            putDouble("map:camera:lat", 0.0)
            putDouble("map:camera:lng", -43.0)
            putFloat("map:camera:zoom", 15f)
        }
        val map = launch(state).get().googleMap!!
        assertEquals(-22.9, map.cameraPosition.target.latitude, 1e-9)
    }

    @Test
    fun aCameraMoveByTheUserClosesTheSearch() {
        prefs.edit().putString("PESQUISA", """[{"cor":-65536,"linha":"474","linhaResultado":"474","regiao":"rj","status":"SUCCESS","onibusResult":[]}]""").commit()
        val activity = launch().get()
        activity.binding.btnSearch.performClick()
        settle(1)
        assertTrue(activity.isSearchOpen())
        // A gesture zoom counts as a move by the user and closes the search within four seconds.
        activity.googleMap!!.moveCameraByGesture(CameraUpdateFactory.zoomBy(1f))
        settle(4)
        assertFalse(activity.isSearchOpen())
    }

    @Test
    fun regionsComeFromTheBackendNearTheUserWhenNoneAreSaved() {
        allowLocation()
        // The fix is sent before the launch, so the region request already has a position.
        locations.simulateLocation(fix(-23.55, -46.63))
        val activity = launch().get()
        settle(2)
        // sp then rj, in the order the backend answered for this position.
        assertEquals(listOf("sp", "rj"), activity.viewModel.regioesDisponiveis.value!!.map { it.id })
    }

    @Test
    fun pickingARegionSavesItFitsTheCameraAndCachesItsLines() {
        val activity = launch().get()
        settle(2)
        val sp = activity.viewModel.regioesDisponiveis.value!!.first { it.id == "sp" }
        pick(activity, sp)
        settle(3)
        val target = activity.googleMap!!.cameraPosition.target
        // The camera target falls inside the box of the picked region.
        assertTrue(target.latitude in -23.78..-23.36 && target.longitude in -46.83..-46.36)
        assertEquals(listOf("8000", "875A"), activity.viewModel.linhasAutocomplete.value!!.map { it.linha })
        var saved: String? = null
        // The repository answers through a callback, so settle runs before saved is checked.
        activity.viewModel.comboRepository.get("regiao") { saved = it?.valor }
        settle(1)
        assertEquals("sp", saved)
        // At the next start the regions come from the database, the one picked first.
        activity.finish()
        assertEquals("sp", launch().get().viewModel.regioesDisponiveis.value!!.first().id)
    }

    @Test
    fun aRegionsLinesComeFromTheOfflineListWhenTheBackendFails() {
        val activity = launch().get()
        settle(2)
        // The backend closes after the regions have arrived, so only the line request fails.
        backend.close()
        pick(activity, activity.viewModel.regioesDisponiveis.value!!.first { it.id == "sp" })
        settle(3)
        assertEquals(listOf("8000", "875A"), activity.viewModel.linhasAutocomplete.value!!.map { it.linha })
    }

    /** The user picks [region] in the search's region picker. */
    private fun pick(activity: MapActivity, region: RegionItem) {
        val spinner = activity.binding.searchInput.binding.regioes
        // The listener is called with position 0 whatever the region, so the code under test has
        // to read the spinner's selectedItem and not the position.
        spinner.selectedItem = region
        spinner.onItemSelectedListener!!.onItemSelected(null, null, 0, 0)
    }
}
