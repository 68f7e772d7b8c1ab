/*
 * Plays one video in a VideoView inside a fragment. onCreate reads the "url" argument, and
 * onCreateView inflates the layout and finds the video, cover, progress bar and play button.
 * onActivityCreated needs those views: it attaches a MediaController, sets the video path, and
 * installs the completion, error, prepared and click listeners. The played flag records that a
 * path has been set, so a later onActivityCreated stops the earlier playback first.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.rk.android.qingxu.R;

public class VideoDetailFragment extends Fragment {

    //视频路径
    private String videoUrl;

    //视频显示、播放
    VideoView videoView;

    //视频封面
    private ImageView coverImage;

    //播放、暂停
    private ImageButton playButton;

    //控制器
    MediaController mediaController;
    ProgressBar progressBar;
    /**
     * True once a video path has been given to the VideoView; resetPlayed clears it.
     */
    boolean played = false;

    /**
     * Clears played; the return value is always false.
     */
    static boolean resetPlayed(VideoDetailFragment fragment) {
        fragment.played = false;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments videoUrl stays null and is passed to setVideoPath as is.
        videoUrl = (getArguments() != null) ? getArguments().getString("url")
                : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.audio_detail_fragment, container, false);
        videoView = (VideoView) rootView.findViewById(R.id.videoview);
        coverImage = (ImageView) rootView.findViewById(R.id.video_image);

        videoView.setOnClickListener(new VideoBackClickListener(this));
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        playButton = (ImageButton) rootView.findViewById(R.id.video_play_btn);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The false argument hides the fast-forward and rewind buttons.
        mediaController = new MediaController(getActivity(), false);
        // The play button starts hidden; updatePlayState shows it again.
        playButton.setVisibility(View.INVISIBLE);

        // 如果之前播放过, 重新开始播放要先停止
        if (played && videoView != null) {
            videoView.setVisibility(View.GONE);
            videoView.stopPlayback();
            progressBar.setVisibility(View.GONE);
        }
        // Made visible again after the stop branch above may have hidden it.
        videoView.setVisibility(View.VISIBLE);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setVideoPath(videoUrl);
        played = true;
        System.out.println("播放新的视频");

        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));

        playButton.setOnClickListener(new VideoPauseClickListener(this));
    }

    /** The play button shows while the video is not playing. */
    void updatePlayState() {
        playButton.setVisibility(videoView.isPlaying() ? View.INVISIBLE : View.VISIBLE);
    }
}
