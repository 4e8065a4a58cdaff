/*
 * Stand-in for the callbacks of xUtils3 (org.xutils), the HTTP request/callback library that the
 * app was built with (no registry serves it): the common callback and the cancellation exception.
 */
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        /** Success, with the response body. */
        void onSuccess(ResultType result);

        /** The request was cancelled. */
        void onCancelled(CancelledException cex);

        /** The request failed. */
        void onError(Throwable ex, boolean isOnCallback);

        /** Called last, after success, error or cancel. */
        void onFinished();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String message) {
            super(message);
        }
    }
}
