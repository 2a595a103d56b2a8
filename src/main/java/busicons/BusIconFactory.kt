package busicons

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import coloricons.ColoredBusIcons

/** The simple bus icon: the line's colour, pointing where the bus heads, sized for the screen. */
object BusIconFactory {
    fun create(context: Context, cor: Int, direcao: Int): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(ColoredBusIcons.draw((28 * context.resources.displayMetrics.density).toInt(), cor, direcao, false))
}
