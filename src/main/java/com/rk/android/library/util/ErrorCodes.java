/*
 * Defines five integer error codes, numbered consecutively from 10001 to 10005.
 */
package com.rk.android.library.util;

/**
 * Error codes
 */
public class ErrorCodes {

    public static final int ERROR_CODE_1 = 10001;
    public static final int ERROR_CODE_2 = 10002;
    public static final int ERROR_CODE_3 = 10003;
    public static final int ERROR_CODE_4 = 10004;
    public static final int ERROR_CODE_5 = 10005;
}
