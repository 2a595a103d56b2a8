package ads.admob

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdmobLoadListener(
    // Passar o provedor.
    val provider: AdmobProvider,
): AdListener() {
    /**
     * Chamado quando uma chamada de ad falha. O parâmetro do erro contem um código e uma mensagem de erro.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val tag = provider.tag
        // Logs an empty line when there is no loaded adapter or error code.
        Log.e(tag, adError.responseInfo?.loadedAdapterResponseInfo?.adError?.code?.toString() ?: "")
        // One log entry per mediation adapter tried, to show which network failed and why.
        adError.responseInfo?.adapterResponses?.forEach {
            Log.e(tag, it.adapterClassName)
            Log.e(tag, it.adError?.message ?: "")
        }

        when (adError.code) {
            AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                Log.e(tag, "Falha de rede")
                // Tentar novamente em 5 segundos.
                provider.scope.launch {
                    // The retry job is not kept in refreshJob, so only cancelling the provider's
                    // scope in destroy stops it, not refreshJob.cancel().
                    delay(5000)
                    provider.loadAd()
                }
            }
            else -> {
                // Tentar novamente em 32 segundos.
                provider.refreshJob = provider.scope.launch {
                    delay(32000)
                    Log.e(tag, "Reiniciando busca no Admob")
                    provider.loadAd()
                }
                // Se a falha for por qualquer outro motivo.
                // Aguardar o tempo pré definido e tentar novamente
                Log.d(tag, "Verificando disponibilidade de MRec")
            }
        }
    }
}
