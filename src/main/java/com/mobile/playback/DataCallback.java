/*
 * Declares no methods; the player stores the instance it receives through setDataCallback.
 */
package com.mobile.playback;

public interface DataCallback {
}
