/*
 * Pairs a line ID with its name; an unset ID holds INVALID_ID.
 */
package com.hikvision.vmsnetsdk;

/**
 * @Description 路信息，对路ID和路名进行封装
 */
public class LineInfo {
    public static final int INVALID_ID = -1000;

    /**
     * 路ID
     */
    public int lineID = INVALID_ID;
    /**
     * 路名称
     */
    public String lineName = null;
}
