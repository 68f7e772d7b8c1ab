/*
 * Holds a byte array along with length, offset and capacity counters.
 */
package com.hikvision.open.hikvideoplayer;

/**
 * 数据缓冲
 */
public class DataBuffer {

    public byte[] data = null;
    public int length = 0;
    public int offset = 0;
    public int capacity = 0;

}
