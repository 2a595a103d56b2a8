// Stand-in for the Facebook SDK's GraphRequest.Callback under its obfuscated name
// (com.facebook.internal.m0_2): a request only keeps it, so it has no members here.
package com.facebook.internal;

public interface m0_2 {
}
