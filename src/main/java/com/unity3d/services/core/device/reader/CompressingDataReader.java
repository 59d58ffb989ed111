/*
 * Passes its source's map through unchanged and turns a map into gzip-compressed JSON bytes.
 * compress logs an error and returns null when the map is null or writing fails.
 */
package com.unity3d.services.core.device.reader;

import com.unity3d.services.core.log.DeviceLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class CompressingDataReader implements DataReader {

    public final InfoSource source;

    public CompressingDataReader(InfoSource source) {
        this.source = source;
    }

    @Override
    public Map<String, Object> getData() {
        return source.getData();
    }

    @Override
    public byte[] compress(Map<String, Object> data) {
        if (data != null) {
            String dataAsString = new JSONObject(data).toString();

            // The JSON string length is only the starting buffer size, and the buffer grows as
            // needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(dataAsString.length());

            try {
                GZIPOutputStream gzipStream = new GZIPOutputStream(out);
                gzipStream.write(dataAsString.getBytes());

                gzipStream.flush();
                // Closing the gzip stream writes its trailer, so toByteArray must run after close
                // to return a complete archive.
                gzipStream.close();
                out.close();

                return out.toByteArray();
            } catch (IOException e) {
                DeviceLog.error("Error occurred while trying to compress device data.");
            }

        } else {
            DeviceLog.error("Invalid DeviceInfoData: Expected non null map provided by reader");
        }
        return null;
    }
}
