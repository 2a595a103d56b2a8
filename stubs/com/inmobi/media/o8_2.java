// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.o8_2): the app's merged runnables only
// pass one along, so it has no members.
package com.inmobi.media;

public final class o8_2 {
}
