// Stand-in for the voiceutil recorder type (shrunk name e; the library is not served):
// a(seconds) starts a recording that ends by itself after that time, a() stops it, b() tells
// whether it records; a(listener) sets who gets the file and who gets the state changes.
package cn.qssq666.voiceutil.record;

import java.io.File;
import java.io.IOException;

public interface e {

    /** Gets the recorded file when a recording ends, stopped or at its time limit. */
    interface RecordListener {
        void onRecordFinish(File file);
    }

    /** Gets each start and end of a recording. */
    interface RecordStateListener {
        void onRecordStateChange(boolean recording);
    }

    void a(int maxSeconds) throws IOException;

    void a();

    boolean b();

    void a(RecordListener listener);

    void a(RecordStateListener listener);
}
