// Stand-in for the voiceutil helper (the library is not served; its shrunk names are replaced by
// plain ones): release(recorder) releases a recorder quietly, as a screen does when it closes.
package cn.qssq666.voiceutil.record;

public class RecorderUtils {

    public static void release(Recorder recorder) {
        if (recorder instanceof VoiceRecorder)
            ((VoiceRecorder) recorder).release();
    }
}
