// Stand-in for the stream converter of the video SDK (native remuxer of device streams into files,
// not served): a converter writes the header it was created with and then the data it is given into
// its target file unchanged.
package com.dalsabex.streamconvert;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StreamConvert {

    private static final StreamConvert INSTANCE = new StreamConvert();

    private final Map<Integer, byte[]> headers = new HashMap<>();
    private final Map<Integer, FileOutputStream> outputs = new HashMap<>();
    private int nextHandle;

    public static StreamConvert getInstance() {
        return INSTANCE;
    }

    public synchronized int Create(byte[] header, int length, int targetType) {
        if (header == null || length <= 0 || length > header.length)
            return -1;
        byte[] copy = new byte[length];
        System.arraycopy(header, 0, copy, 0, length);
        headers.put(nextHandle, copy);
        return nextHandle++;
    }

    public synchronized boolean Start(int handle, Object source, String targetPath) {
        byte[] header = headers.get(handle);
        if (header == null || outputs.containsKey(handle))
            return false;
        try {
            FileOutputStream out = new FileOutputStream(targetPath);
            out.write(header);
            outputs.put(handle, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean InputData(int handle, int dataType, byte[] data, int length) {
        FileOutputStream out = outputs.get(handle);
        if (out == null || data == null || length <= 0)
            return false;
        try {
            out.write(data, 0, length);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean Stop(int handle) {
        FileOutputStream out = outputs.remove(handle);
        if (out == null)
            return false;
        try {
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean Release(int handle) {
        Stop(handle);
        return headers.remove(handle) != null;
    }
}
