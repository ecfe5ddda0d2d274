// Stand-in for libVLC's MediaPlayer, whose engine is Android-only native code: it keeps the
// media, the play/stop state, the scale and aspect ratio, the event listener and its video
// output's views; it decodes and draws nothing, so it reports no video track and sends no event.
package org.videolan.libvlc;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

public class MediaPlayer {

    public static class Event {
        public static final int EndReached = 0x109;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final LibVLC libVLC;
    private final Vout vout = new Vout();
    private Media media;
    private boolean playing;
    private boolean released;
    private float scale;
    private String aspectRatio;
    private EventListener eventListener;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        // Playing turns true at once here, and only when media is set and release has not been
        // called; in libVLC, play starts playback asynchronously, so its isPlaying can turn true
        // later than the call.
        playing = media != null && !released;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        playing = false;
        released = true;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /** No stream is decoded, so no track is known. */
    public Media.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    private static class Vout implements IVLCVout {
        private View videoView;
        private SurfaceView subtitlesView;
        private OnNewVideoLayoutListener layoutListener;
        private int width;
        private int height;

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            videoView = videoSurfaceView;
        }

        @Override
        public void setVideoView(TextureView videoTextureView) {
            videoView = videoTextureView;
        }

        @Override
        public void setSubtitlesView(SurfaceView subtitlesSurfaceView) {
            subtitlesView = subtitlesSurfaceView;
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener) {
            layoutListener = onNewVideoLayoutListener;
        }

        @Override
        public void detachViews() {
            layoutListener = null;
        }

        @Override
        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
