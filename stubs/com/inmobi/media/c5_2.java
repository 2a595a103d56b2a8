// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.c5_2): the app's merged runnables only
// pass one along, so it has no members.
package com.inmobi.media;

public final class c5_2 {
}
