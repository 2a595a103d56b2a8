package lvo.views

import ac.g_2
import adapters.AutocompleteAdapter
import adapters.RegionSpinnerAdapter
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
import b0.b_2
import b1.d_2
import b1.e_2
import br.com.mivovo.onibus.R
import databinding.SearchInputLayoutBinding
import fe.d1_2
import fe.z_2
import ke.m_2
import search.CollapseEndListener
import search.CollapseUpdateListener
import search.ExpandEndListener
import search.ExpandUpdateListener
import search.Region
import search.RegionGroup
import search.RegionSpinnerItem
import ui.search.SearchButtonClickListener
import ui.search.SearchButtonClickListener2
import ui.search.SearchEditorActionListener
import search.SearchItem
import ui.search.SearchTouchListener
import ui.search.SpinnerTouchListener
import u8.f_2

class SearchInput(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), z_2 {

    private var inflated = false
    private val emptyQueryLimit = 4
    private val queryLimit = 50
    private val logTag = SearchInput::class.simpleName
    private val adapter = AutocompleteAdapter()
    private var scope: d1_2 = g_2.a()
    override val coroutineContext: ib.f_2
        get() = m_2.a.i(scope)

    private var onInteraction: (() -> Unit)? = null
    private var onRegionChange: (Region, Boolean) -> Unit = { _, _ -> }
    private var onSearchDone: (String, String) -> Unit = { _, _ -> }
    private var adView : View? = null
    private var suppressRegionEvent = false

    private var collapseEnabled = true
    private lateinit var binding: SearchInputLayoutBinding
    private val collapse = CollapseController()
    private val expandController = ExpandController()
    private var savedTextSize: Float? = null
    private var hintText: CharSequence = ""

    companion object {
        const val VISIBLE_FLAG = 0
    }

    init {
        View.inflate(context, R.layout.search_input_layout, this)
        // Returning false leaves the touch unconsumed, so normal click handling still runs.
        setOnTouchListener { _, _ ->
            onInteraction?.invoke()
            false
        }
        setOnClickListener { hideKeyboard() }
    }

    fun hideKeyboard() {
        val searchTxt = binding.searchTxt
        val manager: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(searchTxt.windowToken, 0)
        // Clearing focus after hiding the keyboard stops the field from reopening it.
        searchTxt.clearFocus()
    }

    fun resetHint() {
        scope.b(null)
        binding.searchTxt.hint = hintText
    }

    // Com 0 resultados mostra a mensagem de busca vazia, senão mostra a lista de resultados
    fun updateViewState(state: Int) {
        // The ad container is shown only while the query is not empty and an ad view is attached.
        if ((binding.searchTxt.text.toString() != "" && adView != null))
            binding.adConteinerPesquisa.visibility = VISIBLE
        else
            binding.adConteinerPesquisa.visibility = GONE

        // An empty result echoes the current query in the message. Visibility is only changed when
        // it differs, so repeated calls with the same state leave the views untouched.
        if (state == 0) {
            binding.emptyResultSearch.text = valor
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

    private val regionCodes = listOf(
        "371",
        "565",
        "862",
        "C30017"
    )
    val valor get() = binding.searchTxt.text.toString()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.b(null)
        Log.i(logTag, "onDetachedFromWindow");
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding is assigned here. Methods that touch binding before inflation finishes would
        // throw, because binding is lateinit.
        val binding = SearchInputLayoutBinding.bind(this)
        this.binding = binding
        inflated = true
        // The whole input starts hidden, and the autocomplete parts stay INVISIBLE until expand()
        // runs.
        this.visibility = GONE
        binding.autocomplete.visibility = INVISIBLE
        binding.autocompleteContent.visibility = INVISIBLE
        binding.autocompleteList.layoutManager = LinearLayoutManager(context)
        binding.autocompleteList.adapter = adapter

        binding.adConteinerPesquisa.removeAllViews();
        if (adView !== null) {
            binding.adConteinerPesquisa.visibility = VISIBLE
            binding.adConteinerPesquisa.addView(adView);
        }

        val searchTxt = binding.searchTxt
        val searchButton = binding.searchButton
        // Converts the text size from pixels to sp so it can be reapplied later. For example, 42
        // px at a scaledDensity of 3.0 gives 14 sp.
        savedTextSize = searchTxt.textSize / Resources.getSystem().displayMetrics.scaledDensity
        // An empty field uses 13 sp, so the hint shows in the smaller size.
        if (searchTxt.text?.length == 0) {
            searchTxt.textSize = 13f
        }
        val spinner = binding.regioes
        searchTxt.setOnEditorActionListener(SearchEditorActionListener(this, spinner, searchButton))
        binding.emptyResult.setOnClickListener(SearchButtonClickListener(this, spinner, searchButton))
        searchTxt.setOnTouchListener(SearchTouchListener(searchTxt, this))
        val onClickListener = View.OnClickListener {
            onInteraction?.invoke()
        }
        searchTxt.setOnClickListener(onClickListener)
        spinner.setOnTouchListener(SpinnerTouchListener(spinner, this))
        searchTxt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val view = searchTxt
                val textSize = savedTextSize
                // Switches between 13 sp when the field is empty and the saved size once the user
                // types.
                if(searchTxt.text?.length == 0)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                else if (textSize != null)
                    searchTxt.textSize = textSize
                // Filtering is posted so it runs after the edit has been applied, and it reads the
                // final text of the view.
                view.post {
                    // filter returns the result count, and updateViewState treats 0 as "no
                    // results".
                    updateViewState(adapter.filter(view.text.toString(), queryLimit))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        searchButton.setOnClickListener(SearchButtonClickListener2(this, spinner, searchButton))
        adapter.onItemClick = { item: SearchItem ->
            val region = spinner.getSelectedItem() as? Region
            if(region !== null)
                onSearchDone.invoke(item.value, region.code)
            else
                f_2.a().c(Exception("Nenhuma regiao disponível no Spinner"))
        }
        // The hint is captured after setup so resetHint can restore it.
        hintText = binding.searchTxt.hint

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val region = spinner.getSelectedItem() as? Region
                if(region !== null) {
                    // The second argument is false only for the selection triggered by setRegions,
                    // and true for later selections.
                    this@SearchInput.onRegionChange.invoke(
                        region,
                        !suppressRegionEvent
                    )
                    suppressRegionEvent = false
                } else {
                    f_2.a().c(Exception("Nenhuma regiao disponível no Spinner"))
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setAutocomplete(values: List<SearchItem>) {
        val start = System.currentTimeMillis()
        adapter.updateDataSet(values)

        // A non-empty query is filtered with a cap of 50. An empty query passes null with a cap of
        // 4, which gives a short default list.
        if (binding.searchTxt.text?.isNotEmpty() == true) updateViewState(adapter.filter(binding.searchTxt.text.toString(), queryLimit))
        else
            updateViewState(adapter.filter(null, emptyQueryLimit))

        val end = System.currentTimeMillis()
        android.util.Log.d("PERFORMANCE", "setAutocomplete: ${end - start}")

    }

    fun setOnInteractionListener(callback: (() -> Unit)) {
        this.onInteraction = callback
    }

    fun setOnRegionChangeListener(onRegionChange: ((Region, Boolean) -> Unit)) {
        this.onRegionChange = onRegionChange
    }

    fun setOnSearchDone(onDone: ((String, String) -> Unit)) {
        this.onSearchDone = onDone
    }

    private var regions: List<Region>? = null

    fun setRegions(region: List<Region>) {
        this.regions = region

        // Regions with a null group never reach the spinner. groupBy keeps groups in order of
        // first appearance, so the first group in the input list becomes the main group.
        val groupedMap = region
            .filter { it.group != null }
            .groupBy { it.group }

        val groupedList: MutableList<RegionGroup> = groupedMap
            .map { (estado, cidades) ->
                RegionGroup(
                    estado!!,
                    cidades.toMutableList(),
                    estado,
                    estado!!
                )
            }.toMutableList()


        // The main group stays at the top and keeps its input order. Only the remaining groups,
        // and the items inside them, are sorted by name with b_2.e.
        val mainGroup = groupedList.firstOrNull()
        if (mainGroup != null) {
            groupedList.removeAt(0)

            // Ordena os outros estados
            if (groupedList.size > 1) {
                groupedList.sortWith(Comparator { o1, o2 ->
                    b_2.e(
                        o1.name,
                        o2.name
                    )
                })
            }

            for (group in groupedList) {
                val items = group.items
                if (items.size > 1) {
                    items.sortWith(Comparator { o1, o2 ->
                        b_2.e(o1.name, o2.name)
                    })
                }
            }

            groupedList.add(0, mainGroup)
        }

        val spinner = this.binding.regioes;
        val spinnerAdapter = RegionSpinnerAdapter(context, groupedList)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Set before the adapter is assigned, because assigning it fires onItemSelected; that call
        // then reports false as a non-user change, and the listener clears the flag afterwards.
        this.suppressRegionEvent = true
        spinner.adapter = spinnerAdapter
        val adapter = spinner.popupAdapter

        if ((adapter?.count ?: 0) > 0) {
            adapter?.setSelectedPosition(
                minOf(0, ((adapter?.count ?: 0) - 1))
            )
            // Reads the entry at position 1, not position 0, and shows it as the spinner text.
            val regionIndex = spinner.popupAdapter?.getItem(1)?.let { it } ?: null

            spinner.selectedEntry = regionIndex as RegionSpinnerItem?
            spinner.setText(regionIndex?.toString() ?: null)
        }
    }

    fun setValor(value: String) {
        binding.searchTxt.setText(value)
    }

    inner class CollapseController {
        val expandedHeight = d_2(40f)
        private val collapsedHeight = d_2(0f)
        private val maxDuration = 100f
        private val minScale = 1f
        private val dampingRatio = 0.25f
        private val springStiffness = 750f
        private val pendingTransitions = mutableListOf<e_2>()
        private val runningAnimators = mutableListOf<ValueAnimator>()
        /**
         * Se verdadeiro, foca o campo de busca e abre o teclado ao expandir.
         */
        var collapseOrHide = true;
        /**
         * When collapseEnabled is true, the whole view is hidden. Otherwise only the autocomplete
         * panel expands, and collapseOrHide decides whether the field also gets focus.
         */
        fun hide() {
            if (collapseEnabled) {
                hideKeyboard()
                visibility = GONE
                binding.regioes.clearFocus()
            } else {
                if (collapseOrHide) {
                    val searchTxt = binding.searchTxt
                    searchTxt.requestFocus()
                    val manager: InputMethodManager? =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    manager?.showSoftInput(searchTxt, 1)
                }
                expandController.expand()
            }
        }
        private fun animateTo(value: d_2, targetValue: Float) {
            val animator = ValueAnimator.ofFloat(value.a, targetValue).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(CollapseUpdateListener(value, this@CollapseController))
                addListener(CollapseEndListener(this@CollapseController))
            }
            animator.start()
        }

        private fun cancelAll() {
            // Works on copies, so callbacks run by cancel() cannot change the lists while they are
            // being iterated.
            val pendingCopy = ArrayList(pendingTransitions)
            val animatorsCopy = ArrayList(runningAnimators)
            pendingCopy.forEach { it.c() }
            animatorsCopy.forEach { it.cancel() }
            pendingTransitions.clear()
            runningAnimators.clear()
        }
    }

    inner class ExpandController {
        private val heightValue = d_2(0f)
        private val pendingTransitions = mutableListOf<e_2>()
        private val runningAnimators = mutableListOf<ValueAnimator>()

        private var collapsed = false
        private var expanding = false
        private var collapsing = false
        private var ready = true
        private var pendingCount = 0
        fun collapse() {
            // The lock keeps the state flags consistent between collapse and expand.
            synchronized(this) {
                // Collapsing twice does nothing.
                if (collapsed) return;

                cancelAll()

                // When the panel has no tracked height yet, it is measured first so the animation
                // starts from the current content height instead of 0.
                if(!ready) {
                    binding.autocompleteContent.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    heightValue.a = binding.autocompleteContent.measuredHeight.toFloat()
                }
                this.collapsed = true
                this.ready = false
                this.collapsing = false
                this.expanding = false

                animateTo(heightValue, 0f)
            }
        }

        fun expand() {
            synchronized(this) {
                // Ignores the request while an animation is already running in either direction.
                if (this.expanding || this.collapsing) return;

                cancelAll()
                this.ready = false
                this.collapsed = false
                this.collapsing = false
                this.expanding = true

                // Both views must be VISIBLE before measuring, or the measured height would not
                // reflect the content.
                binding.autocomplete.visibility = VISIBLE
                binding.autocompleteContent.visibility = VISIBLE

                binding.autocompleteContent.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The height is read in a post, after the pending layout pass, so the target
                // reflects the content with its current items.
                binding.autocompleteContent.post {
                    val targetHeight = binding.autocompleteContent.measuredHeight.toFloat()
                    animateTo(heightValue, targetHeight)
                }
            }
        }

        private fun animateTo(value: d_2, targetValue: Float) {
            val animator = ValueAnimator.ofFloat(value.a, targetValue).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(ExpandUpdateListener(value, this@ExpandController, 1))
                addListener(ExpandEndListener(this@ExpandController))
            }
            animator.start()
        }

        private fun cancelAll() {
            // Works on copies, so callbacks run by cancel() cannot change the lists while they are
            // being iterated.
            val pendingCopy = ArrayList(pendingTransitions)
            val animatorsCopy = ArrayList(runningAnimators)
            pendingCopy.forEach { it.c() }
            animatorsCopy.forEach { it.cancel() }
            pendingTransitions.clear()
            runningAnimators.clear()
        }
    }
}
