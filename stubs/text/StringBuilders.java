// Stand-in for a string-building helper the app's code shrinker outlined from Kotlin string templates:
// appends a value and a suffix and gives the text.
package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
