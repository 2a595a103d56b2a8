/*
 * Returns the activity's default CreationExtras, read from the activity each time it is invoked.
 */
package br.com.mivovo.onibus.presenter.map

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
