/*
 * Throttles actions with one static timestamp shared by all callers, allowing a call only when at
 * least 1000 ms have passed since the previous call.
 */
package com.rk.android.qingxu.util;

/**
 * 操作节流控制
 */
public class ActionThrottle {
    /**
     * 最小间隔（单位：毫秒）
     */
    private static final int MIN_INTERVAL_MS = 1000;

    /**
     * 上一操作时间（单位：毫秒）
     */
    private static long lastActionTime;

    /**
     * 判断操作间隔是否已经过了设定的时间
     */
    public static boolean isIntervalElapsed() {
        long currentTime = System.currentTimeMillis();
        boolean result = (currentTime - lastActionTime) >= MIN_INTERVAL_MS;
        // Updated even when rejecting, so taps 500 ms apart keep failing after the first; the very
        // first call compares against 0 and passes.
        lastActionTime = currentTime;
        return result;
    }
}
