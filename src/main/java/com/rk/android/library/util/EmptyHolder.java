package com.rk.android.library.util;

/**
 * 空持有者.
 */
public class EmptyHolder {}
