/*
 * Handles a region picked in search. When selected is true, it saves a "regiao" combo holding the
 * region's value through the view model's repository. It then collapses the search input's expand
 * controller, unless that controller is ready or already collapsed. Finally it fits the camera to
 * the region on the main thread.
 */
package app.map.callbacks

import androidx.lifecycle.lifecycleScope
import br.com.mivovo.onibus.presenter.map.MapActivity
import transit.gtfs.Combo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.search.RegionItem

class RegiaoSelectedHandler(private val activity: MapActivity) :
    Function2<RegionItem, Boolean, Unit> {
    override fun invoke(regiao: RegionItem, selected: Boolean) {
        if (selected) {
            activity.viewModel.run {
                comboRepository.salvar(Combo("regiao", regiao.valor))
            }
        }
        activity.binding.searchInput.expandController.run {
            if (!ready && !collapsed) collapse()
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            cameraFit(activity, regiao)
        }
    }
}
