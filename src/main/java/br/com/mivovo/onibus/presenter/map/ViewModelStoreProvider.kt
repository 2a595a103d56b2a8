/*
 * Callable that returns the given activity's ViewModelStore each time it is invoked.
 */
package br.com.mivovo.onibus.presenter.map

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
