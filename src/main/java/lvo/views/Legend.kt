package lvo.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import br.com.mivovo.onibus.R
import databinding.LegendContainerBinding
import f2.a_2
import ui.search.LegendItemView
import ui.search.LegendKey

class Legend(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        const val INITIAL_VALUE  = 0
    }

    val items = mutableListOf<LegendItemView>()
    var header: LegendItemView? = null
    private var onToggleListener: ((LegendItemView) -> Unit)? = null
    private var onDeleteListener: ((LegendItemView) -> Unit)? = null
    private val _TAG = Legend::class.simpleName
    private lateinit var binding : LegendContainerBinding

    init {
        // The layout is inflated directly into this view.
        inflate(context, R.layout.legend_layout, this)
    }

    /**
     * Both children are required. The exception names the first id not found. binding stays unset
     * until this succeeds, so findItem fails before it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Agora que as views filhas foram infladas, podemos encontrá-las
        var missingId = R.id.legend_content
        val legendContentLayout = a_2.a(R.id.legend_content, this) as LinearLayout?
        if (legendContentLayout != null) {
            missingId = R.id.scrollable
            val scrollableScrollView = a_2.a(R.id.scrollable, this) as NestedScrollView?
            if (scrollableScrollView != null) {
                // Inicializa o View Binding com as views encontradas
                binding = LegendContainerBinding(legendContentLayout, scrollableScrollView)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    // helpers
    fun findItem(search: String, regiao: String): LegendItemView? {
        // Items must carry a tag equal to LegendKey(...).toString() to be found.
        val tag = LegendKey(sourceAlias = regiao, text = search).toString()
        return binding.legendContent.findViewWithTag(tag) as LegendItemView?
    }

    /**
     * Header items are skipped, insertion order is kept, and a repeated text keeps the later
     * colour.
     */
    fun getCores(): Map<String,Int> {

        val existentes = mutableListOf<LegendItemView>()
        for (it:LegendItemView in items) {
            if (!it.cabecalho) {
                existentes.add(it);
            }
        }
        val count = existentes.size
        // Sized for the 0.75 load factor, e.g. 12 items give 12 / 0.75 + 1 = 17. The result never
        // goes below 16.
        val capacity = if (count < 3) count + 1 else (count / 0.75f + 1f).toInt()
        val ordenado: MutableMap<String, Int> = LinkedHashMap(if (capacity < 16) 16 else capacity)
        for (item in existentes) {
            val itemKey = item.key

            ordenado.put(itemKey.text, item.cor)
        }

        return ordenado
    }

    fun getHasCabecalho(): Boolean = header != null

    /**
     * Returns the live list, so changes affect the legend.
     */
    fun getItens(): MutableList<LegendItemView>{
        return items
    }

    fun setOnDeleteClickListener(callback: (LegendItemView) -> Unit) {
        onDeleteListener = callback
    }

    fun setOnToggleListener(callback: (LegendItemView) -> Unit) {
        onToggleListener = callback
    }

}
