package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import br.com.mivovo.onibus.R;

/** View binding of layout/info_window_layout. */
public final class InfoWindowLayoutBinding {
    public final FrameLayout root;
    public final LinearLayout infoWindow;
    /** infoWindow under the name the marker click (CallbackAdapter) reads. */
    public final LinearLayout infoWindowContainer;
    public final TextView infoWindowContent;
    public final View infoWindowClose;

    private InfoWindowLayoutBinding(FrameLayout root) {
        this.root = root;
        infoWindow = root.findViewById(R.id.info_window);
        infoWindowContainer = infoWindow;
        infoWindowContent = root.findViewById(R.id.info_window_content);
        infoWindowClose = root.findViewById(R.id.info_window_close);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static InfoWindowLayoutBinding bind(View view) {
        return new InfoWindowLayoutBinding((FrameLayout) view);
    }
}
