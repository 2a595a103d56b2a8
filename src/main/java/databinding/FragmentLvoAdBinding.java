package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import br.com.mivovo.onibus.R;

/** View binding of fragment_lvo_ad: the ad slots that LVOAdFragment and AdmobProvider read. */
public final class FragmentLvoAdBinding {
    public final LinearLayout root;
    public final View topBannerSpace;
    public final AdView admobMediumRec;
    public final NativeAdView nativeAdMobBig;
    public final NativeAdView nativeAdMobSmall;
    public final FrameLayout shimmerViewContainer;
    public final View bottomBannerSpace;

    private FragmentLvoAdBinding(LinearLayout root) {
        this.root = root;
        topBannerSpace = SearchInputLayoutBinding.find(root, R.id.top_banner_space);
        admobMediumRec = SearchInputLayoutBinding.find(root, R.id.admob_medium_rec);
        nativeAdMobBig = SearchInputLayoutBinding.find(root, R.id.native_ad_mob_big);
        nativeAdMobSmall = SearchInputLayoutBinding.find(root, R.id.native_ad_mob_small);
        shimmerViewContainer = SearchInputLayoutBinding.find(root, R.id.shimmer_view_container);
        bottomBannerSpace = SearchInputLayoutBinding.find(root, R.id.bottom_banner_space);
    }

    public static FragmentLvoAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lvo_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLvoAdBinding((LinearLayout) root);
    }
}
