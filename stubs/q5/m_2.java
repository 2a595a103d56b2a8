// Stand-in for datatransport's TransportContext (transport-runtime) under its shrunk name (q5.m_2):
// the backend an event goes to. The app's merged callback only hands it on to the scheduler.
package q5;

public final class m_2 {
}
