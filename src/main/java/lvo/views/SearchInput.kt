/*
 * A search bar view that filters an autocomplete list as the user types, lets the user pick a
 * region from a spinner, and animates its own opening and closing. Text changes go through the
 * adapter's filter, and the match count it returns drives updateViewState, which shows either the
 * result list or an empty-result message. Picking a suggestion reports its raw key and the
 * selected region's code through onSearchDone. setRegions fills the spinner with grouped regions
 * and fires one programmatic selection. The binding exists only after onFinishInflate;
 * CollapseController shows or hides the whole bar and passes to ExpandController, which animates
 * the autocomplete panel's height between zero and its measured size.
 */
package lvo.views

import app.search.CountrySpinnerAdapter
import app.search.SearchAutocompleteAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import br.com.mivovo.onibus.R
import databinding.SearchInputLayoutBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import ui.search.AnimatorValueUpdater
import ui.search.LabeledItem
import ui.search.RegionItem
import ui.search.SearchInputAnimatorListener
import ui.search.SearchInputFadeListener
import ui.search.SearchInputScaleUpdater
import ui.search.EmptyResultClickListener
import ui.search.SearchButtonClickListener
import ui.search.SearchEditorActionListener
import ui.search.SearchKey
import ui.search.SearchTouchListener
import ui.search.SpinnerTouchListener
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines launched from this view run on the main thread under job, so cancelling job stops all
 * of them.
 */
class SearchInput(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), CoroutineScope {

    private var inflated = false
    /**
     * Row limit passed to the adapter filter when the field is empty in setAutocomplete;
     * queryLimit applies whenever there is a query.
     */
    val emptyQueryLimit = 4
    val queryLimit = 50
    private val logTag = SearchInput::class.simpleName
    @JvmField val adapter = SearchAutocompleteAdapter()
    var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @JvmField var onInteraction: (() -> Unit)? = null
    private var onRegionChange: (RegionItem, Boolean) -> Unit = { _, _ -> }
    @JvmField var onSearchDone: (String, String) -> Unit = { _, _ -> }
    var adView : View? = null
    /**
     * Set just before setRegions installs a new adapter, so the selection that follows reaches
     * onRegionChange with false as its second argument; the listener clears it after that one
     * call, so later selections pass true.
     */
    private var suppressRegionEvent = false

    var closed = true
    lateinit var binding: SearchInputLayoutBinding
    val openAnimation = CollapseController()
    @JvmField val expandController = ExpandController()
    /** Fecha a barra: recolhe o autocomplete e, com closed, encolhe e esconde a barra. */
    val closeAnimation get() = expandController
    /**
     * Null until onFinishInflate converts the field's size; while null, onTextChanged can only
     * apply the 13 sp empty size.
     */
    private var savedTextSize: Float? = null
    /**
     * Hint read from the layout in onFinishInflate and put back by resetHint.
     */
    var hintText: CharSequence = ""
    var hintIndex = 0

    companion object {
        const val VISIBLE_FLAG = 0
    }

    init {
        View.inflate(context, R.layout.search_input_layout, this)
        setOnTouchListener { _, _ ->
            onInteraction?.invoke()
            false
        }
        setOnClickListener { hideKeyboard() }
    }

    /**
     * Dismisses the keyboard for the field's window and then clears its focus; if the input method
     * service is unavailable, only the focus is cleared.
     */
    fun hideKeyboard() {
        val searchTxt = binding.searchTxt
        val manager: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(searchTxt.windowToken, 0)
        searchTxt.clearFocus()
    }

    fun resetHint() {
        // Stops coroutines under job before restoring the hint captured at inflation.
        job.cancel(null)
        binding.searchTxt.hint = hintText
    }

    // Com 0 resultados mostra a mensagem de busca vazia, senão mostra a lista de resultados
    fun updateViewState(state: Int) {
        // The ad area shows only while the field has text and an adView is set.
        if ((binding.searchTxt.text.toString() != "" && adView != null))
            binding.adConteinerPesquisa.visibility = VISIBLE
        else
            binding.adConteinerPesquisa.visibility = GONE

        if (state == 0) {
            binding.emptyResultSearch.text = valor
            // The guards assume emptyResult and resultAutocomplete are always in opposite states,
            // so each branch swaps both of them only when the state actually changes.
            if(binding.emptyResult.visibility != VISIBLE) {
                binding.emptyResult.visibility = VISIBLE
                binding.resultAutocomplete.visibility = GONE
            }
        } else {
            if(binding.emptyResult.visibility != GONE) {
                binding.emptyResult.visibility = GONE
                binding.resultAutocomplete.visibility = VISIBLE
            }
        }
    }

    val regionCodes = listOf(
        "371",
        "565",
        "862",
        "C30017"
    )
    /**
     * Current query text; updateViewState writes it into the empty-result message.
     */
    val valor get() = binding.searchTxt.text.toString()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels coroutines launched in this scope once the view leaves the window.
        job.cancel(null)
        Log.i(logTag, "onDetachedFromWindow");
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = SearchInputLayoutBinding.bind(this)
        // Every method that reads binding depends on this assignment having run first.
        this.binding = binding
        inflated = true
        // The whole bar starts GONE and the autocomplete panel INVISIBLE; ExpandController.expand
        // is what makes the panel visible.
        this.visibility = GONE
        binding.autocomplete.visibility = INVISIBLE
        binding.autocompleteContent.visibility = INVISIBLE
        binding.autocompleteList.layoutManager = LinearLayoutManager(context)
        binding.autocompleteList.adapter = adapter

        // Only an adView assigned before this point is attached, and the container is emptied
        // first, so it holds at most that one view.
        binding.adConteinerPesquisa.removeAllViews();
        if (adView !== null) {
            binding.adConteinerPesquisa.visibility = VISIBLE
            binding.adConteinerPesquisa.addView(adView);
        }

        val searchTxt = binding.searchTxt
        val searchButton = binding.searchButton
        // Converts the pixel size to sp: 42 px at a scaled density of 3 gives 14 sp. An empty
        // field then drops to 13 sp, so the hint shows smaller.
        savedTextSize = searchTxt.textSize / Resources.getSystem().displayMetrics.scaledDensity
        if (searchTxt.text?.length == 0) {
            searchTxt.textSize = 13f
        }
        val spinner = binding.regioes
        // The editor action, the empty-result click and the search button all receive this view,
        // the spinner and the button to work with.
        searchTxt.setOnEditorActionListener(SearchEditorActionListener(this, spinner, searchButton))
        binding.emptyResult.setOnClickListener(EmptyResultClickListener(this, spinner, searchButton))
        searchTxt.setOnTouchListener(SearchTouchListener(searchTxt, this))
        val onClickListener = View.OnClickListener {
            onInteraction?.invoke()
        }
        searchTxt.setOnClickListener(onClickListener)
        spinner.setOnTouchListener(SpinnerTouchListener(spinner, this))
        searchTxt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The text size is switched before filtering: 13 sp while empty, otherwise the saved
            // size.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textSize = savedTextSize
                if(searchTxt.text?.length == 0)
                    searchTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                else if (textSize != null)
                    searchTxt.textSize = textSize
                // Filtering is posted so that it runs after this callback returns; unlike
                // setAutocomplete, an empty field is filtered here as an empty string with
                // queryLimit.
                searchTxt.post {
                    updateViewState(adapter.filter(searchTxt.text.toString(), queryLimit))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        searchButton.setOnClickListener(SearchButtonClickListener(this, spinner, searchButton))
        // A chosen suggestion needs a region. When one is selected, its code goes to onSearchDone
        // with the item's rawKey; without one, no search happens and the case is only recorded to
        // Crashlytics.
        adapter.onItemSelected = { item: SearchKey ->
            val region = spinner.getSelectedItem() as? RegionItem
            if(region !== null)
                onSearchDone.invoke(item.rawKey, region.code)
            else
                FirebaseCrashlytics.getInstance().recordException(Exception("Nenhuma regiao disponível no Spinner"))
        }
        hintText = binding.searchTxt.hint

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Reads the spinner's selection rather than the position argument, so the direct
                // call from setRegions with a null parent and view still works.
                val region = spinner.getSelectedItem() as? RegionItem
                if(region !== null) {
                    this@SearchInput.onRegionChange.invoke(
                        region,
                        !suppressRegionEvent
                    )
                    // Cleared after the first delivered event, so only the selection triggered by
                    // setRegions is passed as false.
                    suppressRegionEvent = false
                } else {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Nenhuma regiao disponível no Spinner"))
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setAutocomplete(values: List<SearchKey>) {
        // Replaces the data and filters again at once: with text, up to queryLimit matches for it;
        // with an empty field, a null query limited to emptyQueryLimit rows. Elapsed milliseconds
        // are logged under the PERFORMANCE tag.
        val start = System.currentTimeMillis()
        adapter.updateDataSet(values)

        if (binding.searchTxt.text?.isNotEmpty() == true) updateViewState(adapter.filter(binding.searchTxt.text.toString(), queryLimit))
        else
            updateViewState(adapter.filter(null, emptyQueryLimit))

        val end = System.currentTimeMillis()
        android.util.Log.d("PERFORMANCE", "setAutocomplete: ${end - start}")

    }

    fun setOnInteractionListener(callback: (() -> Unit)) {
        this.onInteraction = callback
    }

    fun setOnRegionChangeListener(onRegionChange: ((RegionItem, Boolean) -> Unit)) {
        this.onRegionChange = onRegionChange
    }

    fun setOnSearchDone(onDone: ((String, String) -> Unit)) {
        this.onSearchDone = onDone
    }

    private var regions: List<RegionItem>? = null

    fun setRegions(regions: List<RegionItem>) {
        // The full list is kept here, including regions without a group, but only grouped regions
        // reach the spinner.
        this.regions = regions

        // groupBy keeps groups in the order their first member appears, and that order decides
        // which group stays on top.
        val groupedMap = regions
            .filter { it.group != null }
            .groupBy { it.group }

        val groupedList: ArrayList<LabeledItem> = groupedMap
            .map { (estado, cidades) ->
                LabeledItem(
                    estado!!,
                    ArrayList(cidades),
                    estado,
                    estado!!
                )
            }.toCollection(ArrayList())


        // The main group stays at the top and keeps its input order. Only the remaining groups,
        // and the items inside them, are sorted by name with compareValues.
        val mainGroup = groupedList.firstOrNull()
        if (mainGroup != null) {
            // For groups met in input order B, C, A, group B stays first and the rest become A, C.
            // B's items keep their input order, while the items in A and C are sorted by name.
            groupedList.removeAt(0)

            // Ordena os outros estados
            if (groupedList.size > 1) {
                groupedList.sortWith(Comparator { o1, o2 ->
                    compareValues(
                        o1.name,
                        o2.name
                    )
                })
            }

            for (group in groupedList) {
                val items = group.items
                if (items.size > 1) {
                    items.sortWith(Comparator { o1, o2 ->
                        compareValues(o1.name, o2.name)
                    })
                }
            }

            groupedList.add(0, mainGroup)
        }

        val spinner = this.binding.regioes;
        val spinnerAdapter = CountrySpinnerAdapter(context, groupedList)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Set before the adapter is installed, so the selection event that follows is delivered
        // with false.
        this.suppressRegionEvent = true
        spinner.setAdapter(spinnerAdapter)
        val adapter = spinner.adapter

        if ((adapter?.count ?: 0) > 0) {
            // For every count above zero, minOf(0, count - 1) is 0, so the first group is always
            // selected; with a count of 5 it is minOf(0, 4) = 0.
            adapter?.mCustomAdapter?.selectedGroup = (
                minOf(0, ((adapter?.count ?: 0) - 1))
            )
            // The adapter entry at position 1 becomes the selected item and the displayed text.
            // The listener is then called directly, so onRegionChange receives the spinner's
            // selection with false.
            val region = spinner.adapter?.getItem(1)?.let { it } ?: null

            spinner.selectedItem = region as RegionItem?
            spinner.setText(region?.toString() ?: null)
            spinner.onItemSelectedListener?.onItemSelected(null, null, 1, 0)
        }
    }

    fun setValor(value: String) {
        // Setting the text goes through the TextWatcher, so the size switch and the filtering run
        // as if the text had been typed.
        binding.searchTxt.setText(value)
    }

    /**
     * Holds the bar's scale and opacity values, which are moved by 200 ms eased value animators
     * whose updates go through SearchInputScaleUpdater.
     */
    inner class CollapseController {
        @JvmField val scaleValue = FloatValueHolder(40f)
        @JvmField val alphaValue = FloatValueHolder(0f)
        val finalPosition = 100f
        private val minScale = 1f
        val dampingRatio = 0.25f
        val stiffness = 750f
        val animations = mutableListOf<SpringAnimation>()
        val runningAnimators = mutableListOf<ValueAnimator>()
        val searchInput get() = this@SearchInput
        val startState = 0f
        val endState = 1f
        /**
         * Se verdadeiro, foca o campo de busca e abre o teclado ao expandir.
         */
        var autoFlow = true;
        /**
         * When closed is true, the whole view is hidden. Otherwise only the autocomplete
         * panel expands, and autoFlow decides whether the field also gets focus.
         */
        fun hide() {
            // Here visibility and the focus calls act on the outer SearchInput.
            if (closed) {
                hideKeyboard()
                visibility = GONE
                binding.regioes.clearFocus()
            } else {
                if (autoFlow) {
                    val searchTxt = binding.searchTxt
                    searchTxt.requestFocus()
                    val manager: InputMethodManager? =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    manager?.showSoftInput(searchTxt, InputMethodManager.SHOW_IMPLICIT)
                }
                expandController.expand()
            }
        }
        /** Volta ao estado fechado (barra reduzida e transparente) antes de abrir. */
        fun reset() {
            // Cancelling first keeps a running animator from overwriting the restored values.
            cancelAll()
            scaleValue.value = 40f
            alphaValue.value = startState
        }

        /** Passa a opacidade da barra de from a to. */
        fun transition(from: Float, to: Float) {
            alphaValue.value = from
            animateTo(alphaValue, to)
        }

        fun animateTo(value: FloatValueHolder, targetValue: Float) {
            val animator = ValueAnimator.ofFloat(value.value, targetValue).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(SearchInputScaleUpdater(value, this@CollapseController))
                addListener(SearchInputFadeListener(this@CollapseController))
            }
            animator.start()
        }

        fun cancelAll() {
            // Loops over copies, so the lists can change during cancel callbacks without breaking
            // the loop; both lists are cleared afterwards.
            val pendingCopy = ArrayList(animations)
            val animatorsCopy = ArrayList(runningAnimators)
            pendingCopy.forEach { it.cancel() }
            animatorsCopy.forEach { it.cancel() }
            animations.clear()
            runningAnimators.clear()
        }
    }

    /**
     * Animates heightValue for the autocomplete panel. The flags record whether it is collapsed,
     * expanding or expanded, and ready stays true only until the first collapse or expand.
     */
    inner class ExpandController {
        val heightValue = FloatValueHolder(0f)
        val pendingTransitions = mutableListOf<SpringAnimation>()
        val runningAnimators = mutableListOf<ValueAnimator>()

        val searchInput get() = this@SearchInput
        @JvmField var collapsed = false
        @JvmField var expanding = false
        @JvmField var expanded = false
        @JvmField var ready = true
        private var pendingCount = 0
        fun start() = collapse()
        fun collapse() {
            // Locking on the controller keeps each flag check together with its updates if the
            // method is called from more than one thread.
            synchronized(this) {
                if (collapsed) return;

                cancelAll()

                // While ready is still true, heightValue is left as it is, so the first collapse
                // animates from 0 to 0. After an expand, the content is measured, say at 600 px,
                // and the animation runs from 600 to 0.
                if(!ready) {
                    binding.autocompleteContent.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    heightValue.value = binding.autocompleteContent.measuredHeight.toFloat()
                }
                this.collapsed = true
                this.ready = false
                this.expanded = false
                this.expanding = false

                animateTo(heightValue, 0f)
            }
        }

        fun expand() {
            synchronized(this) {
                // Returns early while expanding or already expanded; this method never sets
                // expanded to true itself.
                if (this.expanding || this.expanded) return;

                cancelAll()
                this.ready = false
                this.collapsed = false
                this.expanded = false
                this.expanding = true

                // Both containers are made visible before measuring, so the content is measured
                // while shown.
                binding.autocomplete.visibility = VISIBLE
                binding.autocompleteContent.visibility = VISIBLE

                binding.autocompleteContent.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The target height is read in a posted task that runs after the current message,
                // outside the lock, and the animation starts from whatever heightValue holds at
                // that moment.
                binding.autocompleteContent.post {
                    val targetHeight = binding.autocompleteContent.measuredHeight.toFloat()
                    animateTo(heightValue, targetHeight)
                }
            }
        }

        private fun animateTo(value: FloatValueHolder, targetValue: Float) {
            val animator = ValueAnimator.ofFloat(value.value, targetValue).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                // Each frame goes through AnimatorValueUpdater and the lifecycle events through
                // SearchInputAnimatorListener, and both receive this controller.
                addUpdateListener(AnimatorValueUpdater(value, this@ExpandController, 1))
                addListener(SearchInputAnimatorListener(this@ExpandController))
            }
            animator.start()
        }

        private fun cancelAll() {
            val pendingCopy = ArrayList(pendingTransitions)
            val animatorsCopy = ArrayList(runningAnimators)
            pendingCopy.forEach { it.cancel() }
            animatorsCopy.forEach { it.cancel() }
            pendingTransitions.clear()
            runningAnimators.clear()
        }
    }

    /**
     * The public hide goes through CollapseController, so the closed flag picks between hiding the
     * whole bar and expanding the panel.
     */
    fun hide() = openAnimation.hide()
}
