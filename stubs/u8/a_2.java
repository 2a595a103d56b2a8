// Stand-in for Firebase Crashlytics' deferred analytics receiver under its shrunk name (u8.a_2): a is
// the receiver events go to now. It drops them until the real one is set, so a callback handed out
// before then reaches whichever receiver is current when an event comes.
package u8;

public final class a_2 {
    public volatile w8.a_2 a = bundle -> { };
}
