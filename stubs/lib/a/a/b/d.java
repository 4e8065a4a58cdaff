/*
 * Stand-in for the cancellation exception of the request/callback library that the app was built
 * with (obfuscated to a.a.*; no registry serves it).
 */
package a.a.b;

public class d extends RuntimeException {
    public d(String message) {
        super(message);
    }
}
