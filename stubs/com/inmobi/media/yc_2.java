// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.yc_2): the app's merged runnables only
// pass one along, so it has no members.
package com.inmobi.media;

public final class yc_2 {
}
