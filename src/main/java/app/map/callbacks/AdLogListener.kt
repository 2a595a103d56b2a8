/*
 * Writes one fixed debug message under the "AD" tag for each ad lifecycle callback; nothing else
 * is done with the events, and the load error's details are not logged.
 */
package app.map.callbacks

import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class AdLogListener : AdListener() {
    override fun onAdClicked() {
        Log.d("AD", "Clicado")
    }

    override fun onAdClosed() {
        Log.d("AD", "Fechado")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("AD", "Falha")
    }

    override fun onAdImpression() {
        Log.d("AD", "Exibição")
    }

    override fun onAdLoaded() {
        Log.d("AD", "Carregado")
    }

    override fun onAdOpened() {
        Log.d("AD", "Aberto")
    }
}
