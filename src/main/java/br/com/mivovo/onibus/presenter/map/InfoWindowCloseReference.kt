/*
 * Callable that closes the map activity's info window via fecharInfoWindow.
 */
package br.com.mivovo.onibus.presenter.map

class InfoWindowCloseReference(val activity: MapActivity) : () -> Unit {
    override fun invoke(): Unit = activity.fecharInfoWindow()
}
