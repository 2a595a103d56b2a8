// Stand-in for the Facebook SDK's model weight file parser (com.facebook.appevents.ml.Utils), renamed
// in the app: its singleton, which the crash shield guards.
package ml;

public final class WeightParser {
    public static final WeightParser INSTANCE = new WeightParser();

    private WeightParser() {
    }
}
