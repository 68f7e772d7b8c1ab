/*
 * Records from the microphone with a single button whose action depends on whether recorder is
 * null. The first tap creates a timestamped .amr file under the record folder and starts
 * VoiceRecorder on it. The second tap stops it, sets the file path as the result and finishes. A
 * recorder that was started is released on every way out, and its file is deleted unless the stop
 * succeeded.
 */
package com.rk.android.record.ui;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.ToastUtils2;

import cn.qssq666.voiceutil.record.VoiceRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录音 screen of the record module: the first tap records the microphone into
 * rk_air_qingxu/airreport/record/, the second stops and hands the file back under "file_path"
 * with RESULT_OK. Leaving without a recording gives RESULT_CANCELED.
 */
public class RecordActivity extends RKBaseActivity implements View.OnClickListener {

    private MediaRecorder recorder;
    private File file;
    private Button recordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordButton = new Button(this);
        recordButton.setText("开始录音");
        recordButton.setOnClickListener(this);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(recordButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        if (recorder == null) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    private void startRecording() {
        File dir = new File(StoragePaths.getStoragePath("/rk_air_qingxu/airreport/record/"));
        // The result of mkdirs is not checked; it returns false when the folder already exists.
        dir.mkdirs();
        // The name is the current time in ms, so each recording gets a new file.
        file = new File(dir, System.currentTimeMillis() + ".amr");
        try {
            recorder = VoiceRecorder.start(file);
        } catch (IOException e) {
            ToastUtils2.showToast("录音失败");
            // recorder stays null here, so the next tap tries to start again.
            return;
        }
        recordButton.setText("停止录音");
    }

    private void stopRecording() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, which
            // the catch below handles.
            recorder.stop();
            setResult(RESULT_OK, new Intent().putExtra("file_path", file.getPath()));
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: nothing usable was written.
            file.delete();
            ToastUtils2.showToast("录音失败");
        }
        // Release and finish run on both paths, and recorder is nulled so onDestroy does not
        // release it again.
        recorder.release();
        recorder = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        // A non-null recorder here means the screen is being left mid-recording: the partial file
        // is deleted and no result is set, so the caller gets RESULT_CANCELED.
        if (recorder != null) {
            recorder.release();
            recorder = null;
            file.delete();
        }
        super.onDestroy();
    }
}
