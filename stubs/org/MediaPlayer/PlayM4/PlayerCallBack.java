// Stand-in for the Hikvision PlayM4 player callbacks (native decoder, not served).
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    public interface PlayerDisplayCB {
        void onDisplay(int port, byte[] frameData, int frameSize, int width, int height, int frameTime,
                       int frameType, int reserved);
    }

    public interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }

    public interface PlayerPreRecordCB {
        void onPreRecord(int port, byte[] data, int dataSize);
    }
}
