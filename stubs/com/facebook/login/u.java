// Stand-in for the Facebook SDK's LoginFragment (com.facebook.login, shrunk to u): f is the static
// field the shrinker reads to have the class initialised before its activity-result callback runs.
package com.facebook.login;

public final class u {
    public static int f;

    private u() {
    }
}
