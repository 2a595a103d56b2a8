package databinding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/** View binding of legend_layout: the chip column and its scroll view. */
public final class LegendContainerBinding {
    public final LinearLayout legendContent;
    public final NestedScrollView scrollable;

    public LegendContainerBinding(LinearLayout legendContent, NestedScrollView scrollable) {
        this.legendContent = legendContent;
        this.scrollable = scrollable;
    }
}
