// Stand-in for a Facebook login dialog under its obfuscated name (com.facebook.login.j_2), with the
// one member the first commit calls: k() is its cancel click, which runs the dialog's cancel action.
package com.facebook.login;

public class j_2 {
    public Runnable onCancel;

    public void k() {
        if (onCancel != null) onCancel.run();
    }
}
