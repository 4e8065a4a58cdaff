/*
 * Stand-in for the common callback of the request/callback library that the app was built with
 * (obfuscated to a.a.*; no registry serves it).
 */
package a.a.b;

public interface e {
    /** Success, with the response body. */
    void a(Object result);

    /** The request was cancelled. */
    void a(d cancelled);

    /** The request failed. */
    void a(Throwable ex, boolean isOnCallback);

    /** Called last, after success, error or cancel. */
    void a();
}
