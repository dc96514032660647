package com.dranotix.mobile.android.library.myorderdecode;

import java.util.PrimitiveIterator;

/**
 * This class performs the decoding of an ID.
 * <p>
 * In order to use it, instantiate one object per ID you wish to decode:
 * String decodedId = new DecoderImpl(encodedId).decode();
 *
 */
public class DecoderImpl implements Decoder {

    /**
     * The default gives a marker string that still contains the raw input, not null.
     */
    private static final InvalidIdHandler DEFAULT_INVALID_HANDLER =
            (exception, encodedId) -> "INVALID-ID" + '-' + encodedId;

    private String encodedId;
    /**
     * Results accumulate across calls, so each instance is meant to decode only once.
     */
    private StringBuilder decoded = new StringBuilder();
    private InvalidIdHandler invalidIdHandler = DEFAULT_INVALID_HANDLER;

    public DecoderImpl(String encodedId) {
        this.encodedId = encodedId;
    }

    /**
     * Main method to launch the decoding procedure and get to know the results
     *
     * @return the decoded String
     */
    @Override
    public String decode() {
        try {
            validateIncoming(encodedId);
            String decoded = performDecoding();
            validateDecoded(decoded);
            return decoded;
        } catch (InvalidEncodedId exception) {
            return invalidIdHandler.onError(exception, encodedId);
        } catch (Exception e) {
            // Any other runtime failure is wrapped, so the handler always receives an
            // InvalidEncodedId.
            return invalidIdHandler.onError(new InvalidEncodedId("Error occured while decoding ID.", e), encodedId);
        }
    }

    private String performDecoding() {
        PrimitiveIterator.OfInt encodedStream = encodedId.chars().iterator();
        BlockDecoder blockDecoder = new BlockDecoder(encodedStream);
        while (blockDecoder.hasAnotherBlock()) {
            try {
                // A block that fails is logged and stops the decoding, so the invalid-id handler
                // takes over.
                decoded.append(blockDecoder.getAndDecodeNextBlock());
            } catch (Throwable e) {
                e.printStackTrace();
                throw new InvalidEncodedId("Error occured while decoding ID.", e instanceof Exception ? (Exception) e : new Exception(e));
            }
        }
        return decoded.toString();
    }

    private void validateIncoming(String encodedId) {
        if (encodedId == null)
            throw new InvalidEncodedId("Cannot pass null to decoder");
    }

    private void validateDecoded(String decodedId) {
        // An id whose first block is padding lands here.
        if (decodedId.length() < 1)
            throw new InvalidEncodedId("Decoded id is an empty string.");
    }

    @Override
    public DecoderImpl onError(InvalidIdHandler invalidIdHandler) {
        this.invalidIdHandler = invalidIdHandler;
        return this;
    }

}
