/*
 * Holds one static, non-final name string shared across the app.
 */
package com.rk.android.qingxu.hkutil;

public final class VmsConstants {

    public static String vmsDemoName = "ivmsdemo";

}
