/*
 * Dispatches a view click by the action code fixed at construction. Code 0 toggles the map
 * screen's drawer. Opening shows the scrim, cancels running animations, reports OPENING, zooms the
 * map out and springs the drawer edges to its bounds. Closing hands off to the drawer's close.
 * Code 1 calls a ClickHandler, code 2 shows a spinner's popup, and any other code runs a search
 * input's interaction callback. The owner must be the type its code expects, or the cast throws.
 */
package app.map.callbacks;

import android.graphics.Rect;
import android.view.View;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import databinding.ActivityMapBinding;

import handlers.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lvo.views.CustomPopupSpinner;
import lvo.views.DrawerContent;
import lvo.views.SearchInput;

import ui.search.DrawerState;

public final class MapViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public MapViewClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View it) {
        switch (this.action) {
            case 0:
                final MapActivity activity = (MapActivity) this.owner;
                ActivityMapBinding binding = activity.binding;
                DrawerContent drawerContent = binding.drawer;
                // closed is read once before the toggle; wasClosed then drives both the opening
                // branch and the later repository update.
                boolean wasClosed = drawerContent.closed;
                if (wasClosed) {
                    drawerContent.closed = false;
                    View backgroundOverlay = drawerContent.getScrimView();
                    if (backgroundOverlay != null) {
                        backgroundOverlay.setVisibility(View.VISIBLE);
                    }
                    final DrawerContent.DrawerAnimations animations = drawerContent.getAnimations();
                    // Running drawer animations are stopped before the springs below are given new
                    // targets.
                    animations.cancelAll();
                    Function1 stateListener = drawerContent.onStateChanged;
                    if (stateListener != null) {
                        stateListener.invoke(DrawerState.OPENING);
                    }
                    GoogleMap googleMap = drawerContent.getGoogleMapController();
                    // Zoom drops by one level over 500 ms only when it is above 5, so zoom 12
                    // becomes 11 while zoom 5 or less is left as is. The controller is fetched
                    // again and null-checked before use.
                    if (googleMap != null && googleMap.getCameraPosition().zoom > 5.0f) {
                        GoogleMap mapController = drawerContent.getGoogleMapController();
                        if (mapController != null) {
                            mapController.animateCamera(CameraUpdateFactory.zoomBy(-1.0f), 500, null);
                        }
                    }
                    // The bottom, top and right springs aim at the matching edges of the bounds
                    // rectangle, the translation spring at the open offset, and the radius is
                    // animated to the collapsed margin.
                    final Rect rect = animations.getBounds();
                    final float bottom = rect.bottom;
                    animations.animateSpring(animations.getBottomSpring(), bottom);
                    final float top = rect.top;
                    animations.animateSpring(animations.getTopSpring(), top);
                    final float right = rect.right;
                    animations.animateSpring(animations.getRightSpring(), right);
                    animations.animateSpring(animations.getTranslationSpring(), animations.getOpenOffset());
                    animations.animateValue(animations.getRadiusSpring(), animations.getCollapsedMarginPx());
                } else {
                    drawerContent.close();
                }
                // Only an opening click records the configuration version; closing does not.
                if (wasClosed) {
                    activity.getViewModel().userRepository.updateVersaoConfiguracao();
                }
                // When the drawer ends up open and the bottom sheet is expanded, the sheet is
                // collapsed; any other state, or no sheet, is left as is.
                if (!binding.drawer.closed) {
                    BottomSheetBehavior bottomSheetBehavior = activity.getBottomSheet();
                    if (!(bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) || bottomSheetBehavior == null) {
                        return;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return;
                }
                return;
            case 1:
                ((ClickHandler) this.owner).handleClick();
                return;
            case 2:
                // A spinner whose popup is still null ignores the click.
                CustomPopupSpinner spinner = (CustomPopupSpinner) this.owner;
                androidx.appcompat.widget.ListPopupWindow popup = spinner.popup;
                if (popup != null) {
                    popup.show();
                    return;
                }
                return;
            default:
                SearchInput input = (SearchInput) this.owner;
                // With no onInteraction callback set, the click does nothing.
                Function0<Unit> actionListener = input.onInteraction;
                if (actionListener != null) {
                    actionListener.invoke();
                    return;
                }
                return;
        }
    }
}
