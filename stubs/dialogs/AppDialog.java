// Stand-in for an SDK dialog (renamed in the app) whose close button shares MultiActionClickListener:
// a plain Dialog, dismissed on that click.
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class AppDialog extends Dialog {
    public AppDialog(Context context) {
        super(context);
    }
}
