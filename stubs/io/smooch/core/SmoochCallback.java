/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * Hears the answer of an SDK call.
 */
package io.smooch.core;

public interface SmoochCallback<T> {
    void run(Response<T> response);

    /** An answer: HTTP-like status, data (null on error) and error text (null on success). */
    final class Response<T> {
        private final int status;
        private final T data;
        private final String error;

        public Response(int status, T data, String error) {
            this.status = status;
            this.data = data;
            this.error = error;
        }

        public int getStatus() {
            return status;
        }

        public T getData() {
            return data;
        }

        public String getError() {
            return error;
        }
    }
}
