// Stand-in for an InMobi ad-view internal under its obfuscated name (com.inmobi.media.d8_2): the app's merged runnables only
// pass one along, so it has no members.
package com.inmobi.media;

public final class d8_2 {
}
