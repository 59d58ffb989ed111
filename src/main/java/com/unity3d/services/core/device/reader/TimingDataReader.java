/*
 * Forwards to a compressing reader and records System.nanoTime before and after each compress call
 * in startNanos and endNanos, so their difference is the last compression's duration.
 */
package com.unity3d.services.core.device.reader;

import java.util.Map;

public final class TimingDataReader implements DataReader {


    public final DataReader delegate;

    public long startNanos;

    public long endNanos;

    public long lastElapsed;


    public TimingDataReader(CompressingDataReader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Map<String, Object> getData() {
        return delegate.getData();
    }

    @Override
    public byte[] compress(Map<String, Object> data) {
        startNanos = System.nanoTime();
        byte[] result = delegate.compress(data);
        endNanos = System.nanoTime();

        return result;
    }


}
