// Stand-in for the Facebook SDK's FacebookException (com.facebook, obfuscated package a4).
package a4;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
