/*
 * Hosts a RecordStartView and sends its gestures to the device camera. A click starts an image
 * capture into a .jpg next to videoPath; a long click starts a video capture into videoPath with
 * duration and size limits. The camera app writes through a FileProvider URI. When it returns, the
 * button is reset and, on RESULT_OK, a VideoPlayFragment for the written file replaces this one on
 * the back stack.
 */
package com.rk.android.qingxu.video_camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rk.android.qingxu.R;

import java.io.File;

/**
 * Capture screen: a tap on the button takes a photo, holding it records a video of at most maxTime
 * ms and maxSize bytes, both through the device's camera; the result is shown in VideoPlayFragment
 * to be used or dropped.
 */
@SuppressLint("ValidFragment")
public class RecordVideoFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    private static final int TAKE_PHOTO = 1;
    private static final int TAKE_VIDEO = 2;
    private final String videoPath;
    private final long maxSize;
    private final int maxTime;
    private RecordStartView startView;

    public RecordVideoFragment(String videoPath, long maxSize, int maxTime) {
        this.videoPath = videoPath;
        this.maxSize = maxSize;
        this.maxTime = maxTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        startView = new RecordStartView(getActivity(), maxTime);
        startView.setOnClickListener(this);
        startView.setOnLongClickListener(this);
        return startView;
    }

    private String photoPath() {
        // Swaps the extension after the last dot, so "/a/b.mp4" gives "/a/b.jpg". videoPath needs
        // a dot: without one lastIndexOf returns -1 and substring throws.
        return videoPath.substring(0, videoPath.lastIndexOf('.')) + ".jpg";
    }

    private void capture(String action, String path, int requestCode, Intent intent) {
        intent.setAction(action);
        // The authority names the app's FileProvider, and the grant flags let the camera app read
        // and write that URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(getActivity(), "com.rk.android.qingxu.provider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        capture(MediaStore.ACTION_IMAGE_CAPTURE, photoPath(), TAKE_PHOTO, new Intent());
    }

    @Override
    public boolean onLongClick(View v) {
        // EXTRA_DURATION_LIMIT is in whole seconds, so maxTime in ms is divided down with integer
        // division: 15000 gives 15 and 1500 gives 1.
        capture(MediaStore.ACTION_VIDEO_CAPTURE, videoPath, TAKE_VIDEO, new Intent()
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxTime / 1000)
                .putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxSize));
        // True tells the view the long click was handled.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset comes first so the button leaves its recording look even when the capture was
        // cancelled.
        startView.reset();
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Fragment preview = requestCode == TAKE_VIDEO ? new VideoPlayFragment(videoPath) : new VideoPlayFragment(photoPath(), 0);
        // addToBackStack lets the back key return from the preview to this capture screen.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, preview).addToBackStack(null).commit();
    }
}
