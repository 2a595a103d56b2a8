/*
 * Routes a view click by the action code fixed at construction: code 0 closes the info window of a
 * MapActivity owner, and any other code calls k on the owner as a j_2.
 */
package app.map.callbacks;

import android.view.View;

import br.com.mivovo.onibus.presenter.map.MapActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ActivityClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View it) {
        // The owner is cast without a check, so it must match the action code or the click throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                MapActivity activity = (MapActivity) this.owner;
                activity.fecharInfoWindow();
                return;
            default:
                com.facebook.login.j_2 loginOwner = (com.facebook.login.j_2) this.owner;
                loginOwner.k();
                return;
        }
    }
}
