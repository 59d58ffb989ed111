// Stand-in for the ad SDK's video player view (not served here): a VideoView that keeps the
// MediaPlayer its listeners hand it, the prepare timer and the video id.
package com.unity3d.services.ads.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import java.util.Timer;

public class VideoPlayerView extends VideoView {
    public MediaPlayer mediaPlayer;
    public Timer timer;
    public String videoId;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Stops the timer when playback ends. */
    public void onPlaybackFinished() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
