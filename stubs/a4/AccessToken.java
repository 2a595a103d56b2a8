// Stand-in for the Facebook SDK's AccessToken (com.facebook, obfuscated package a4): a request is only
// handed one, so it has no members.
package a4;

public final class AccessToken {
}
