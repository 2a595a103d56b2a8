/*
 * Maps every Linha to an autocomplete entry, keeping input order, and publishes the resulting list
 * through the view model's linhasAutocomplete.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapViewModel

import transit.gtfs.AutoCompleteMapper
import transit.gtfs.Linha

internal fun MapViewModel.AutocompleteSyncJob(information: List<Linha>) {
    linhasAutocomplete.setValue(information.mapTo(ArrayList(information.size)) { item ->
        AutoCompleteMapper.toAutoComplete(item)
    }.toList())
}
