// Stand-in for the voiceutil recorder (the library and its MP3 encoder are not served; its shrunk
// names are replaced by plain ones): records the microphone through android.media.MediaRecorder
// as AMR into a new file under external storage/voiceutil. start(file) sets up and starts that
// MediaRecorder; the app's record screen starts its recorder through it too.
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder implements Recorder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeLimit = new Runnable() {
        @Override
        public void run() {
            stopRecord();
        }
    };
    private MediaRecorder recorder;
    private File file;
    private RecordListener recordListener;
    private RecordStateListener stateListener;

    @Override
    public void startRecord(int maxSeconds) throws IOException {
        if (recorder != null)
            return;
        File dir = new File(Environment.getExternalStorageDirectory(), "voiceutil");
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot create " + dir);
        file = new File(dir, System.currentTimeMillis() + ".amr");
        file.createNewFile();
        recorder = start(file);
        handler.postDelayed(timeLimit, maxSeconds * 1000L);
        if (stateListener != null)
            stateListener.onRecordStateChange(true);
    }

    /** A MediaRecorder taking the microphone as AMR into the file, started; released on failure. */
    public static MediaRecorder start(File file) throws IOException {
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (RuntimeException ex) {
            mediaRecorder.release();
            throw new IOException("recorder failed to start", ex);
        } catch (IOException ex) {
            mediaRecorder.release();
            throw ex;
        }
        return mediaRecorder;
    }

    @Override
    public void stopRecord() {
        if (!release())
            return;
        if (stateListener != null)
            stateListener.onRecordStateChange(false);
        if (recordListener != null && file.exists())
            recordListener.onRecordFinish(file);
    }

    /** Stops without telling the listeners; false when nothing was recording. */
    boolean release() {
        if (recorder == null)
            return false;
        handler.removeCallbacks(timeLimit);
        try {
            recorder.stop();
        } catch (RuntimeException ex) {
            // nothing usable was recorded
            file.delete();
        }
        recorder.release();
        recorder = null;
        return true;
    }

    @Override
    public boolean isRecording() {
        return recorder != null;
    }

    @Override
    public void setRecordListener(RecordListener listener) {
        recordListener = listener;
    }

    @Override
    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }
}
