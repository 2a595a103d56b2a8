/*
 * Acts as the Mobile Ads initialization callback. When the SDK reports completion, it writes one
 * debug log line for each adapter and then installs a request configuration that registers a test
 * device for later ad requests.
 */
package ads.admob;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class AdInitStatusLogger implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        Intrinsics.checkNotNullExpressionValue(adapterStatusMap, "initializationStatus.adapterStatusMap");
        // Each adapter entry gives one line tagged "AD". An empty map logs nothing, but the
        // configuration below is still applied.
        for (Map.Entry<String, AdapterStatus> entry : adapterStatusMap.entrySet()) {
            String adapterName = entry.getKey();
            AdapterStatus adapterStatus = entry.getValue();
            Intrinsics.checkNotNull(adapterStatus);
            // Arrays.copyOf with length 3 passes the same three arguments through, so the format
            // receives name, description and latency in that order. Latency fills %d, so it must
            // be an integral value.
            String message = String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{adapterName, adapterStatus.getDescription(), adapterStatus.getLatency()}, 3));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            Log.d("AD", message);
        }
        // Registers the test device for all following ad requests.
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        List testDeviceIds = CollectionsKt.listOf("DE8777133D18C10F00DF22A0503367A6");
        // setTestDeviceIds replaces any IDs already in the builder instead of adding to them.
        builder.setTestDeviceIds(testDeviceIds);
        RequestConfiguration requestConfiguration = builder.build();
        // Sets the SDK-wide configuration used by ad requests made after this call.
        MobileAds.setRequestConfiguration(requestConfiguration);
    }
}
