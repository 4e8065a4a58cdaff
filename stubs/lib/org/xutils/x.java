/*
 * Stand-in for the entry point of xUtils3 (org.xutils), the HTTP request/callback library that the
 * app was built with (no registry serves it): http() gives the HTTP manager.
 */
package org.xutils;

public class x {
    private static final HttpManager instance = new HttpManager();

    public static HttpManager http() {
        return instance;
    }
}
