// Stand-in for the voiceutil recorder type (the library is not served; its shrunk names are
// replaced by plain ones): startRecord(seconds) starts a recording that ends by itself after that
// time, stopRecord() stops it, isRecording() tells whether it records; setRecordListener and
// setRecordStateListener set who gets the file and who gets the state changes.
package cn.qssq666.voiceutil.record;

import java.io.File;
import java.io.IOException;

public interface Recorder {

    /** Gets the recorded file when a recording ends, stopped or at its time limit. */
    interface RecordListener {
        void onRecordFinish(File file);
    }

    /** Gets each start and end of a recording. */
    interface RecordStateListener {
        void onRecordStateChange(boolean recording);
    }

    void startRecord(int maxSeconds) throws IOException;

    void stopRecord();

    boolean isRecording();

    void setRecordListener(RecordListener listener);

    void setRecordStateListener(RecordStateListener listener);
}
