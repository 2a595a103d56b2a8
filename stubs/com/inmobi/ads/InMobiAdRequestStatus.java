// Stand-in for InMobi's InMobiAdRequestStatus (com.inmobi:inmobi-ads): the app's merged runnables only
// pass one along, so it has no members.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
}
