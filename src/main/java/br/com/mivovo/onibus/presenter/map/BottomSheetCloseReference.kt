/*
 * Function object that closes the map activity's bottom sheet when invoked.
 */
package br.com.mivovo.onibus.presenter.map

class BottomSheetCloseReference(val activity: MapActivity) : () -> Unit {
    override fun invoke(): Unit = activity.closeBottomSheet()
}
