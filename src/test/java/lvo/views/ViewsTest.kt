/*
 * Robolectric tests of the custom views SearchInput, Legend, DrawerContent and Fab, placed in a
 * plain Activity with the app theme. Most of the views are built as inflation would build them:
 * constructor, then onFinishInflate called by reflection, then added to a FrameLayout root of a
 * set size. Tests run the main looper by looper time to let posted work, animations and delays
 * complete. They check the region popup and its groups, the filtering and each way a search
 * starts, the ad slot, the legend's chips and scrolling, the drawer's springs and states, and
 * hiding and showing the Fab.
 */
package lvo.views

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import br.com.mivovo.onibus.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import transit.gtfs.Linha
import transit.gtfs.toAutoComplete
import ui.search.DrawerState
import ui.search.LegendDeleteListener
import ui.search.LegendItem
import ui.search.LegendToggleListener
import ui.search.RegionItem
import ui.search.SearchInputTypingTask

/**
 * JUnit builds a new instance for each test, so each test gets a fresh activity, root and data.
 */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * The theme is set on the built activity before setup, so it is in place when onCreate runs.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java)
        .apply { get().setTheme(R.style.Theme_LVO) }.setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * Two regions in BR and one in US, so the popup has more than one country group.
     */
    private val regioes = listOf(
        RegionItem("rj", "Rio de Janeiro", "BR", "Brasil", null, null, null, null),
        RegionItem("sp", "São Paulo", "BR", "Brasil", null, null, null, null),
        RegionItem("ny", "Nova York", "US", "Estados Unidos", null, null, null, null),
    )
    private val linhas = listOf(
        Linha("474", "rj", "474", "Jacaré", "Copacabana"),
        Linha("583", "rj", "583", "Cosme Velho", "Leblon"),
        Linha("100", "rj", "100", "Central", "Praça XV"),
    ).map { it.toAutoComplete() }

    /** As the layout inflater builds a view: its constructor, then onFinishInflate, then its parent. */
    private fun <T : View> inflated(view: T, w: Int = 400, h: Int = 400): T = view.also {
        // onFinishInflate is protected, so reflection calls it, as the inflater would after the
        // constructor.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(it)
        root.addView(it, FrameLayout.LayoutParams(w, h))
    }

    /**
     * With the default of 0 ms, only tasks that are already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun searchInput(onRegion: (RegionItem, Boolean) -> Unit = { _, _ -> }) =
        inflated(SearchInput(activity, null), h = 800).apply {
            visibility = View.VISIBLE
            // The listener is set before setRegions, so the first selection, of rj and not by the
            // user, is recorded.
            setOnRegionChangeListener(onRegion)
            setRegions(regioes)
            setAutocomplete(linhas)
            idle()
        }

    /**
     * The resource id the row's flag drawable was created from.
     */
    private fun flag(row: View) = shadowOf((row.findViewById<ImageView>(R.id.flag_country)!!).drawable).createdFromResId

    @Test
    fun regionPopupPicksRegionFromGroup() {
        val escolhas = mutableListOf<Pair<String, Boolean>>()
        val input = searchInput { r, user -> escolhas += r.code to user }
        val spinner = input.binding.regioes
        // setRegions selects the first region and reports it as not chosen by the user.
        assertEquals(listOf("rj" to false), escolhas)
        assertEquals("Rio de Janeiro", spinner.text.toString())

        spinner.performClick()
        idle()
        val popup = spinner.popup!!
        val adapter = spinner.adapter!!
        assertTrue(popup.isShowing)
        assertEquals(3, adapter.count)
        assertEquals(R.drawable.worldwide_icon, flag(adapter.getView(0, null, root)))
        // Row 0 keeps the popup open and changes its rows; row 1 then carries the US flag.
        popup.listView!!.performItemClick(null, 0, 0)
        idle(500)
        assertTrue(popup.isShowing)
        assertEquals(R.drawable.usa, flag(adapter.getView(1, null, root)))
        // Clicking it narrows the list to 2 rows.
        popup.listView!!.performItemClick(null, 1, 1)
        idle(500)
        assertEquals(2, adapter.count)

        // Row 1 of that list picks Nova York, closes the popup and reports it as chosen by the
        // user.
        popup.listView!!.performItemClick(null, 1, 1)
        idle()
        assertFalse(popup.isShowing)
        assertEquals("ny" to true, escolhas.last())
        assertEquals("Nova York", spinner.text.toString())
        assertEquals("ny", (spinner.getSelectedItem() as RegionItem).id)
    }

    @Test
    fun typingFiltersSuggestionsAndShowsEmptyResult() {
        val input = searchInput()
        val b = input.binding
        assertEquals(3, input.adapter.itemCount)
        // A touch on the field opens the suggestions within 300 ms.
        b.searchTxt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle(300)
        assertEquals(View.VISIBLE, b.autocompleteContent.visibility)

        b.searchTxt.setText("cosme")
        idle()
        assertEquals(1, input.adapter.itemCount)
        val holder = input.adapter.onCreateViewHolder(b.autocompleteList, 0)
        input.adapter.onBindViewHolder(holder, 0)
        assertEquals("583 - Cosme Velho x Leblon", holder.label.text.toString())
        assertEquals(View.VISIBLE, b.resultAutocomplete.visibility)

        // With no match, the empty result shows the query and the result list is GONE.
        b.searchTxt.setText("999")
        idle()
        assertEquals(View.VISIBLE, b.emptyResult.visibility)
        assertEquals(View.GONE, b.resultAutocomplete.visibility)
        assertEquals("999", b.emptyResultSearch.text.toString())
    }

    @Test
    fun typingHintCyclesLineCodes() {
        val input = searchInput()
        // The typing task cycles line codes through the hint; resetHint brings back the string
        // resource within five seconds.
        input.launch { SearchInputTypingTask(input).startTyping() }
        idle(1100)
        assertEquals("371", input.binding.searchTxt.hint.toString())
        input.resetHint()
        idle(5000)
        assertEquals(activity.getString(R.string.pesquisar_linha), input.binding.searchTxt.hint.toString())
    }

    @Test
    fun searchRunsFromKeyboardButtonSuggestionAndEmptyResult() {
        val buscas = mutableListOf<Pair<String, String>>()
        val input = searchInput()
        input.setOnSearchDone { linha, regiao -> buscas += linha to regiao }
        val b = input.binding
        b.searchTxt.setText("cosme")
        idle()
        // The keyboard search with one suggestion left sends that suggestion's line, 583, not the
        // typed text.
        b.searchTxt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        b.searchTxt.setText("47")
        idle()
        // The button sends the text as typed, "47".
        b.searchButton.performClick()
        // Measure and layout make the list create its rows, so child 0 exists to be clicked; it
        // sends 474.
        b.autocompleteList.measure(0, 0)
        b.autocompleteList.layout(0, 0, 400, 400)
        b.autocompleteList.getChildAt(0).performClick()
        b.searchTxt.setText("999")
        idle()
        // The empty result sends the unmatched query "999"; an empty query with the button sends
        // "", all with region rj.
        b.emptyResult.performClick()
        b.searchTxt.setText("")
        b.searchButton.performClick()
        idle(600)
        assertEquals(listOf("583" to "rj", "47" to "rj", "474" to "rj", "999" to "rj", "" to "rj"), buscas)

        // With no region selected, neither the button nor the keyboard sends a search, so the
        // count stays 5.
        b.regioes.selectedItem = null
        b.searchButton.performClick()
        b.searchTxt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(5, buscas.size)
    }

    @Test
    fun adSlotShowsWithAdAndQuery() {
        val input = searchInput()
        input.adView = View(activity)
        input.binding.searchTxt.setText("4")
        idle()
        // The slot shows only with an ad view set and a query that isn't empty.
        assertEquals(View.VISIBLE, input.binding.adConteinerPesquisa.visibility)
        input.binding.searchTxt.setText("")
        idle()
        assertEquals(View.GONE, input.binding.adConteinerPesquisa.visibility)
    }

    @Test
    fun legendAddsTogglesDeletesAndScrolls() {
        // Only 120 px high, so eight chips overflow and the scroll can move.
        val legend = inflated(Legend(activity, null), h = 120)
        val eventos = mutableListOf<String>()
        legend.setOnToggleListener { eventos += "toggle ${it.text}" }
        legend.setOnDeleteClickListener { eventos += "delete ${it.text}" }
        val chips = (1..8).map { n ->
            LegendItem(activity).apply {
                text = "L$n"
                regiao = "rj"
                cor = n
                setOnToggleListener(LegendToggleListener(legend))
                setOnDeleteClickListener(LegendDeleteListener(legend))
                legend.items.add(this)
                tag = key.toString()
                legend.binding.container.addView(this)
                legend.binding.scroll.post { legend.scrollToEnd() }
            }
        }
        idle(100)
        assertTrue(legend.binding.scroll.scrollY > 0)
        // The lookup matches the region regardless of case: "RJ" finds the chip added with "rj".
        assertSame(chips[4], legend.findItem("L5", "RJ"))
        // getCores maps each chip's text to its colour, here 5.
        assertEquals(5, legend.getCores()["L5"])

        // The toggle opens the chip, which closes again by itself within 3.5 s.
        chips[2].binding.toggleLayer.performClick()
        assertTrue(chips[2].aberto)
        idle(3500)
        assertFalse(chips[2].aberto)
        chips[3].binding.deleteClick.performClick()
        // Only the opening toggle and the delete are reported; the chip closing by itself adds no
        // event.
        assertEquals(listOf("toggle L3", "delete L4"), eventos)
    }

    @Test
    fun drawerOpensAndClosesWithSpringsAndReportsState() {
        val drawer = inflated(DrawerContent(activity, null))
        val estados = mutableListOf<DrawerState>()
        drawer.setOnStateChanged { estados += it }
        // The map's camera is zoomed by 10 before the drawer gets it; after the drawer closes, the
        // zoom reads 13.
        val map = GoogleMap(View(activity)).apply { animateCamera(CameraUpdateFactory.zoomBy(10f), 0, null) }
        drawer.setGoogleMapsController(map)

        // Opening is driven by hand: closed is cleared, then all three springs run to the edges of
        // bounds.
        drawer.closed = false
        with(drawer.animations) {
            animateSpring(bottomSpring, bounds.bottom.toFloat())
            animateSpring(topSpring, bounds.top.toFloat())
            animateSpring(rightSpring, bounds.right.toFloat())
        }
        idle(5000)
        val lp = drawer.layoutParams as FrameLayout.LayoutParams
        assertEquals(DrawerState.OPENED, estados.last())
        // Once open, the right margin equals the right edge of bounds.
        assertEquals(drawer.animations.bounds.right, lp.rightMargin)

        // Clicking the first child closes the drawer: CLOSING and closed at once, then CLOSED with
        // a right margin of 0 within a second.
        drawer.getChildAt(0).performClick()
        assertEquals(DrawerState.CLOSING, estados.last())
        assertTrue(drawer.closed)
        idle(1000)
        assertEquals(DrawerState.CLOSED, estados.last())
        assertEquals(0, lp.rightMargin)
        assertEquals(13f, map.cameraPosition.zoom)
    }

    @Test
    fun fabHidesAndShowsWithAnimations() {
        val fab = Fab(activity, null)
        // Added directly, with no onFinishInflate call, at 150 by 150 px.
        root.addView(fab, FrameLayout.LayoutParams(150, 150))
        idle(100)
        // isHidden changes at once; the height reaches 0 within 400 ms, and after show it is back
        // to 150 within two seconds.
        fab.hide()
        assertTrue(fab.isHidden)
        idle(400)
        assertEquals(0, fab.layoutParams.height)
        fab.show()
        assertFalse(fab.isHidden)
        idle(2000)
        assertEquals(150, fab.layoutParams.height)
    }
}
