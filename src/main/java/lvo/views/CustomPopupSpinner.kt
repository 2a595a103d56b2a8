/*
 * A button that, when tapped, opens a ListPopupWindow listing the rows of a CountrySpinnerAdapter.
 * setAdapter must run first: it wraps the adapter, builds the popup anchored to this button and
 * registers the item-click and global-layout listeners. Before that, popup is null and a tap does
 * nothing. updatePopupSize measures every row at its natural size to find the width of the widest
 * row and the total height. It uses them for the popup width and a height capped at 80% of the
 * screen, then offsets the popup from the button. showPopup sizes the popup and then shows it.
 */
package lvo.views

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.ListPopupWindow
import app.search.CountrySpinnerAdapter
import ui.search.Labeled
import ui.search.PopupItemClickListener
import ui.search.PopupLayoutListener

class CustomPopupSpinner (
    context: Context?,
    attrs: AttributeSet?
) : AppCompatButton(context!!, attrs) {
    @JvmField var popup: ListPopupWindow? = null
    @JvmField var adapter: AdapterWrapper? = null
    /**
     * 80% of the screen height in pixels, truncated; for example, 2400 px gives 1920.
     */
    private var maxHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
    companion object {
        const val INITIAL_VALUE  = 0
    }
    @JvmField var selectedItem: Labeled?   = null
    var onItemSelectedListener: AdapterView.OnItemSelectedListener?   = null

    init {
        // Shows the popup as it stands, without calling updatePopupSize first.
        setOnClickListener { popup?.show() }
    }

    fun getSelectedItem(): Any? = selectedItem

    fun updatePopupSize(popupWindow: ListPopupWindow) {
        val listAdapter = adapter

        // With UNSPECIFIED the size value is ignored, so each row reports its natural width and
        // height.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            INITIAL_VALUE,
            View.MeasureSpec.UNSPECIFIED
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            INITIAL_VALUE,
            View.MeasureSpec.UNSPECIFIED
        )

        // Serves only as a parent for getView, because AdapterWrapper.getView requires a non-null
        // parent; it is never attached to a window.
        val tempViewGroup = FrameLayout(context)

        var maxWidth = 0
        var totalHeight = 0

        // Each row is built anew with a null convertView. With no adapter or zero items, the width
        // and height stay 0.
        for (i in 0 until (listAdapter?.count ?: 0)) {
            val itemView = listAdapter?.getView(i, null, tempViewGroup)
            itemView?.measure(widthMeasureSpec, heightMeasureSpec)

            val itemWidth = itemView?.measuredWidth ?: 0
            val itemHeight = itemView?.measuredHeight ?: 0

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }

            totalHeight += itemHeight
        }

        // Crie um novo objeto Size com a largura máxima e a altura total
        val size = Size(maxWidth, totalHeight)

        // Width and height go to the popup field, and the offsets below go to the popupWindow
        // argument; both are the same window when setAdapter built it.
        popup?.setContentWidth(size.width)
        // Define a altura máxima
        popup?.height = if (size.height <= maxHeight) ListPopupWindow.WRAP_CONTENT else maxHeight

        // Measured sizes are 0 until the button has been measured. Example: a button 300 px wide
        // and 120 px high with a popup width of 200 gives verticalOffset -40 and horizontalOffset
        // 75 + 100 = 175.
        val offsetY = getMeasuredHeight()
        val offsetX = getMeasuredWidth() - popupWindow.width

        popupWindow.verticalOffset = offsetY / -3
        popupWindow.horizontalOffset = getMeasuredWidth() / 4 + offsetX
    }

    /**
     * Sets the adapter and associated popup.
     */
    fun setAdapter(adapter: CountrySpinnerAdapter) {
        // Each call builds a new wrapper, a new popup and a new layout listener.
        this.adapter = AdapterWrapper(adapter)
        val popupWindow = ListPopupWindow(context)
        popupWindow.setAdapter(this.adapter)
        popupWindow.anchorView = this
        // A modal popup takes input focus while it is shown.
        popupWindow.isModal = true
        // Keeps the soft keyboard out of the popup's way.
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        popupWindow.setOnItemClickListener(PopupItemClickListener(this,popupWindow))
        val layoutListener = PopupLayoutListener(this,popupWindow)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        this.popup = popupWindow
    }

    /** Ajusta o tamanho e a posição do popup e o mostra. */
    fun showPopup(popupWindow: ListPopupWindow) {
        // Sizing must come before show, so that the new width, height and offsets apply to this
        // showing.
        updatePopupSize(popupWindow)
        popupWindow.show()
    }

    /**
     * Custom adapter wrapper for different view instantiation.
     *
     * @see CountrySpinnerAdapter.getView
     * @see CountrySpinnerAdapter.getDropDownView
     */
    inner class AdapterWrapper(
        @JvmField val mCustomAdapter: CountrySpinnerAdapter
    ) : ListAdapter {
        override fun areAllItemsEnabled() = mCustomAdapter.areAllItemsEnabled()
        override fun getCount() = mCustomAdapter.getCount()
        /**
         * Throws if the wrapped adapter returns null for the position.
         */
        override fun getItem(position: Int): Any = mCustomAdapter.getItem(position)!!
        override fun getItemId(position: Int) = mCustomAdapter.getItemId(position)
        override fun getItemViewType(position: Int) = mCustomAdapter.getItemViewType(position)
        override fun getViewTypeCount() = mCustomAdapter.getViewTypeCount()
        /**
         * Popup rows use the adapter's drop-down views instead of its plain views. A null parent
         * throws here.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
            mCustomAdapter.getDropDownView(position, convertView, parent!!)

        override fun hasStableIds() = mCustomAdapter.hasStableIds()
        override fun isEmpty() = mCustomAdapter.isEmpty
        override fun isEnabled(position: Int) = mCustomAdapter.isEnabled(position)
        override fun registerDataSetObserver(observer: DataSetObserver?) =
            mCustomAdapter.registerDataSetObserver(observer)

        override fun unregisterDataSetObserver(observer: DataSetObserver?) =
            mCustomAdapter.unregisterDataSetObserver(observer)
    }
}
