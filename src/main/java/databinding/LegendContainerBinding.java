package databinding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/** View binding of legend_layout: the chip column and its scroll view. */
public final class LegendContainerBinding {
    public final LinearLayout container;
    public final NestedScrollView scroll;

    public LegendContainerBinding(LinearLayout legendContent, NestedScrollView scrollable) {
        this.container = legendContent;
        this.scroll = scrollable;
    }
}
