/*
 * Suspends while the view model's polling use case runs removerTudo.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapViewModel

internal suspend fun removeAllRoutes(model: MapViewModel) {
    model.pollingUseCase.removerTudo()
}
