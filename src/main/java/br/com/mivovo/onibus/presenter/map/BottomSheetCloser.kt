/*
 * Callable that asks the given MapActivity to close its bottom sheet.
 */
package br.com.mivovo.onibus.presenter.map

class BottomSheetCloser(val activity: MapActivity) : () -> Unit {
    override fun invoke() = activity.closeBottomSheet()

}
