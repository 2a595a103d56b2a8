// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which needs Google
// Play services and a network: it loads no ad, ever. A native-ad loader: loadAd reports no fill to
// its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final AdListener adListener;
    private volatile boolean loading;

    /** The loader's remote side, under the shrunk names the app's merged callback calls. */
    public interface Remote {
        /** Whether a load is under way. */
        boolean zzi() throws RemoteException;
    }

    public final Remote c = () -> loading;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports no fill to the AdListener on the main looper; no NativeAd ever comes. */
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /** True from loadAd until its answer is delivered. */
    public boolean isLoading() {
        return loading;
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped in this stub, unlike the SDK, which hands each loaded NativeAd
         * to it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
