/*
 * Callback that receives stream data and event notices from an engine.
 */
package app.playback;

public interface PlaybackListener {
    void onStreamData(int id, int param1, byte[] data);

    void onStreamDataWithLength(int param1, byte[] data, int length);
}
