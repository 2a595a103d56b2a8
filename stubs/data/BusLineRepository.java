// Stand-in for Firebase Installations' Clock (com.google.firebase.installations.time.Clock), which the
// app's TokenValidator keeps under the name data.BusLineRepository (unrelated to the app's
// br.com.mivovo.onibus.domain.repositories.BusLineRepository). Nothing reads it, so it has no members.
package data;

public interface BusLineRepository {
}
