package com.dranotix.mobile.android.library.myorderdecode;

public interface Decoder {

    String decode();

    /**
     * Allows to bind a custom InvalidIdHandler to this decoder, should an error occur.
     * Otherwise, the DEFAULT_INVALID_HANDLER will be used.
     *
     * @param invalidIdHandler The handler to use in case things go wrong
     * @return the current instance of the decoder.
     */
    Decoder onError(InvalidIdHandler invalidIdHandler);

    /**
     * Convenience method to allow the error handler to return something without knowing the ID. Most of the time, one
     * would not be able to provide a specific value representing an "invalid ID", since the source can use any ID.
     *
     * @param handler reference to the simple static error method that has no knowledge of ID(s).
     * @return the decoder to allow building
     */
    default Decoder onError(SimpleInvalidIdHandler handler) {
        // Adapts the handler that takes no arguments by ignoring the exception and the encoded id.
        this.onError((ex, id) -> handler.onError());
        return this;
    }
}
