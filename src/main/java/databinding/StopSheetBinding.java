/*
 * Wraps an inflated stop sheet and looks up its child views once, in the constructor, so callers
 * reach them as final fields. bind is the only way in and casts the given view to LinearLayout, so
 * a root of any other type throws ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import br.com.mivovo.onibus.R;
import com.google.android.gms.ads.AdView;

/** View binding of layout/stop_sheet, the stop's schedule sheet. */
public final class StopSheetBinding {
    public final LinearLayout root;
    public final LinearLayout bottomSheet;
    public final TextView title;
    public final RecyclerView horarios;
    public final FrameLayout adConteiner;
    public final AdView adView;

    private StopSheetBinding(LinearLayout root) {
        this.root = root;
        // bottomSheet is the root itself, not a child, so both fields name the same LinearLayout.
        bottomSheet = root;
        title = root.findViewById(R.id.title);
        horarios = root.findViewById(R.id.horarios);
        adConteiner = root.findViewById(R.id.ad_conteiner);
        adView = root.findViewById(R.id.ad_view);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static StopSheetBinding bind(View view) {
        return new StopSheetBinding((LinearLayout) view);
    }
}
