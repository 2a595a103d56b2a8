/*
 * A LinearLayout that inflates legend_layout into itself and binds its content container and
 * scroll view by hand in onFinishInflate, throwing if either is missing. It keeps LegendItem
 * entries in items plus an optional header. findItem finds a child by the tag string of a
 * LegendKey, and getCores maps item text to color for non-header items, in list order. Toggle and
 * delete callbacks are stored for other code to invoke, and two helpers scroll to either end.
 */
package lvo.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.View
import androidx.core.widget.NestedScrollView
import br.com.mivovo.onibus.R
import databinding.LegendContainerBinding
import ui.search.LegendItem
import ui.search.LegendKey

class Legend(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        const val INITIAL_VALUE  = 0
    }

    val items = mutableListOf<LegendItem>()
    var header: LegendItem? = null
    internal var onToggleListener: ((LegendItem) -> Unit)? = null
    var onDeleteListener: ((LegendItem) -> Unit)? = null
    private val _TAG = Legend::class.simpleName
    lateinit var binding : LegendContainerBinding

    init {
        // Inflation runs in the constructor, so the children exist when onFinishInflate looks them
        // up.
        inflate(context, R.layout.legend_layout, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Agora que as views filhas foram infladas, podemos encontrá-las
        var missingId = R.id.legend_content
        // missingId follows each lookup, first legend_content and then scrollable, so the
        // exception names the view that was not found.
        val legendContentLayout = findViewById<LinearLayout?>(R.id.legend_content)
        if (legendContentLayout != null) {
            missingId = R.id.scrollable
            val scrollableScrollView = findViewById<NestedScrollView?>(R.id.scrollable)
            if (scrollableScrollView != null) {
                // Inicializa o View Binding com as views encontradas
                binding = LegendContainerBinding(legendContentLayout, scrollableScrollView)
                return
            }
        }
        // Reached only when one of the two views is absent.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    // helpers
    fun findItem(search: String, regiao: String): LegendItem? {
        // The key is built with regiao first and search second.
        val tag = LegendKey(regiao, search).toString()
        // Returns null when no view carries the tag, and throws when the tagged view is not a
        // LegendItem.
        return binding.container.findViewWithTag(tag) as LegendItem?
    }

    fun getCores(): Map<String,Int> {

        val existentes = mutableListOf<LegendItem>()
        for (item:LegendItem in items) {
            // Header entries (cabecalho) are left out of the color map.
            if (!item.cabecalho) {
                existentes.add(item);
            }
        }
        val count = existentes.size
        // For example, 2 items give 3 and 12 give 17 (12 / 0.75 + 1). Any value below 16 is raised
        // to 16 on the next line.
        val capacity = if (count < 3) count + 1 else (count / 0.75f + 1f).toInt()
        val ordenado: MutableMap<String, Int> = LinkedHashMap(if (capacity < 16) 16 else capacity)
        for (item in existentes) {
            val itemKey = item.key

            // The map keeps list order. A repeated texto overwrites the earlier color but keeps
            // its original position.
            ordenado.put(itemKey.texto, item.cor)
        }

        return ordenado
    }

    /**
     * Depends only on the header field, not on the cabecalho flags of the items.
     */
    val hasCabecalho: Boolean get() = header != null

    /**
     * Returns the same mutable list as items, so changes made through it change the legend's list.
     */
    val itens: MutableList<LegendItem> get() {
        return items
    }

    fun setOnDeleteClickListener(callback: (LegendItem) -> Unit) {
        onDeleteListener = callback
    }

    fun setOnToggleListener(callback: (LegendItem) -> Unit) {
        onToggleListener = callback
    }

    /** Rola até o último chip, o mais recente. */
    fun scrollToEnd() = binding.scroll.fullScroll(View.FOCUS_DOWN)

    /** Rola até o primeiro chip, o cabeçalho. */
    fun scrollToStart() = binding.scroll.fullScroll(View.FOCUS_UP)

}
