/*
 * Every instance draws its buffers from one static ByteArrayPool, so buffers freed by one
 * request's stream can be reused by the next.
 */
package com.obrenor.services;

import com.android.volley.toolbox.ByteArrayPool;

/**
 * Volley's pooled output stream over one byte pool shared by every request.
 */
public class PoolingByteArrayOutputStream extends com.android.volley.toolbox.PoolingByteArrayOutputStream {

    /**
     * Volley's pool keeps at most 4096 bytes of returned buffers in total.
     */
    private static final ByteArrayPool POOL = new ByteArrayPool(4096);

    public PoolingByteArrayOutputStream() {
        super(POOL);
    }
}
