// Stand-in for an InMobi banner callback event (renamed in the app's callbacks package): the app's
// merged runnables only pass one along, so it has no members.
package callbacks;

public final class BannerAdEvent {
}
