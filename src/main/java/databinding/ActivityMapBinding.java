package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import br.com.mivovo.onibus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import lvo.views.DrawerContent;
import lvo.views.Fab;
import lvo.views.Legend;
import lvo.views.SearchInput;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/** View binding of layout/activity_map, the map screen. */
public final class ActivityMapBinding {
    public final CoordinatorLayout root;
    public final LinearLayout mapConstrols;
    public final LinearLayout fixedControls;
    public final View menuDrawer;
    public final Fab btnSearch;
    public final Fab btnSettings;
    public final FloatingActionButton toMyLocation;
    public final View gerenciarAnuncio;
    public final DrawerContent drawer;
    public final SearchInput searchInput;
    public final Legend legend;
    public final CompoundButton switchVisualizarTransito;
    public final CompoundButton switchDarkMode;
    public final CompoundButton switchOcultarOnibusSemSinalMode;
    public final CompoundButton switchIconeSimplesMode;
    public final CompoundButton switchOcultarEstacoesMode;
    public final CompoundButton switchOcultarRotaMode;
    public final InfoWindowLayoutBinding infoWindowLayout;
    /** The info window under the name the marker click (CallbackAdapter) reads. */
    public final InfoWindowLayoutBinding mapDetail;
    public final StopSheetBinding mySheet;
    public final TopSheetBannerAdsBinding myTopSheetBannerAds;
    /** The top sheet again, under the names the ad reveal uses. */
    public final TopSheetBannerAdsBinding adSheet;
    public final TopSheetBannerAdsBinding headerLayout;
    public final KonfettiView viewKonfetti;

    private ActivityMapBinding(CoordinatorLayout root) {
        this.root = root;
        mapConstrols = root.findViewById(R.id.map_constrols);
        fixedControls = root.findViewById(R.id.fixed_controls);
        menuDrawer = root.findViewById(R.id.menu_drawer);
        btnSearch = root.findViewById(R.id.btn_search);
        btnSettings = root.findViewById(R.id.btn_settings);
        toMyLocation = root.findViewById(R.id.to_my_location);
        gerenciarAnuncio = root.findViewById(R.id.gerenciar_anuncio);
        drawer = root.findViewById(R.id.drawer);
        searchInput = root.findViewById(R.id.search_input);
        legend = root.findViewById(R.id.legend);
        switchVisualizarTransito = root.findViewById(R.id.switch_visualizar_transito);
        switchDarkMode = root.findViewById(R.id.switch_dark_mode);
        switchOcultarOnibusSemSinalMode = root.findViewById(R.id.switch_ocultar_onibus_sem_sinal_mode);
        switchIconeSimplesMode = root.findViewById(R.id.switch_icone_simples_mode);
        switchOcultarEstacoesMode = root.findViewById(R.id.switch_ocultar_estacoes_mode);
        switchOcultarRotaMode = root.findViewById(R.id.switch_ocultar_rota_mode);
        infoWindowLayout = InfoWindowLayoutBinding.bind(root.findViewById(R.id.info_window_layout));
        mapDetail = infoWindowLayout;
        mySheet = StopSheetBinding.bind(root.findViewById(R.id.my_sheet));
        myTopSheetBannerAds = TopSheetBannerAdsBinding.bind(root.findViewById(R.id.my_top_sheet_banner_ads));
        adSheet = myTopSheetBannerAds;
        headerLayout = myTopSheetBannerAds;
        viewKonfetti = root.findViewById(R.id.view_konfetti);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityMapBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_map, null, false));
    }

    public static ActivityMapBinding bind(View view) {
        return new ActivityMapBinding((CoordinatorLayout) view);
    }
}
