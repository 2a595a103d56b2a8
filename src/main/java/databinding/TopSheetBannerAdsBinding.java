package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import br.com.mivovo.onibus.R;

/** View binding of layout/top_sheet_banner_ads, the top sheet with the banner and the promotion. */
public final class TopSheetBannerAdsBinding {
    public final LinearLayout root;
    public final FrameLayout topSheetBanner;
    public final TextView promocao;
    public final View removerAds;
    public final View fecharAnuncio;
    /** The row above the promotion that holds the countdown before the ad can be closed. */
    public final View header;
    public final TextView countdown;
    /** The close button, under the name the ad reveal uses. */
    public final View closeButton;

    private TopSheetBannerAdsBinding(LinearLayout root) {
        this.root = root;
        topSheetBanner = root.findViewById(R.id.top_sheet_banner);
        promocao = root.findViewById(R.id.promocao);
        removerAds = root.findViewById(R.id.remover_ads);
        fecharAnuncio = root.findViewById(R.id.fechar_anuncio);
        header = root.findViewById(R.id.header);
        countdown = root.findViewById(R.id.countdown);
        closeButton = fecharAnuncio;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TopSheetBannerAdsBinding bind(View view) {
        return new TopSheetBannerAdsBinding((LinearLayout) view);
    }
}
