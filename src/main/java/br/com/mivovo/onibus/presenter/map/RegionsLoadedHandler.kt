/*
 * Receives the loaded regions and, when there are any, reads the saved "regiao" combo and
 * continues in RegionsUpdateHandler.
 */
package br.com.mivovo.onibus.presenter.map

import android.util.Log
import kotlin.jvm.internal.Ref
import transit.gtfs.Regiao

class RegionsLoadedHandler(val viewModel: MapViewModel) : (List<Regiao>?) -> Unit {
    override fun invoke(regioes: List<Regiao>?) {
        // Copied into a shared Ref so the update handler can reorder the same list.
        val regions = Ref.ObjectRef<MutableList<Regiao>>()
        regions.element = regioes?.toMutableList()
        if (regions.element?.isNotEmpty() == true) {
            Log.d("REGIAO", "Obitido com sucesso ${regions.element!!.size} regioes")
            viewModel.comboRepository.get("regiao", RegionsUpdateHandler(regions, viewModel))
        }
    }
}
