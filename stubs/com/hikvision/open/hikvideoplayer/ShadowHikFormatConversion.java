// Stand-in for the Hikvision format-conversion native libraries (libFormatConversion*.so, not served)
// behind the app's HikFormatConversion: a Robolectric shadow (src/test/resources/robolectric.properties)
// that writes the stream header and the stream data it is given to the record file, unconverted.
package com.hikvision.open.hikvideoplayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Implements(className = "com.hikvision.open.hikvideoplayer.HikFormatConversion")
public class ShadowHikFormatConversion {

    private final Map<Integer, FileOutputStream> files = new HashMap<>();
    private int nextHandle;

    @Implementation
    protected synchronized int createHandle() {
        return nextHandle++;
    }

    @Implementation
    protected synchronized boolean start(int handle, byte[] keyParams, String outputPath) {
        try {
            FileOutputStream out = new FileOutputStream(outputPath);
            out.write(keyParams);
            files.put(handle, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected synchronized boolean inputSourceData(int handle, byte[] buff, int length) {
        try {
            files.get(handle).write(buff, 0, length);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Implementation
    protected synchronized boolean stop(int handle) {
        try {
            files.get(handle).close();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Implementation
    protected synchronized boolean destroyHandle(int handle) {
        stop(handle);
        return files.remove(handle) != null;
    }
}
