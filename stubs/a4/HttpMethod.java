// Stand-in for the Facebook SDK's HttpMethod (com.facebook, obfuscated package a4).
package a4;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
