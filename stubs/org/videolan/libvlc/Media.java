// Stand-in for libVLC's Media: it keeps the URI it is given; nothing is opened or decoded.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    /** A video track's geometry as VLC reports it once a stream is decoded. */
    public static class VideoTrack {
        public int width;
        public int height;
        public int sarNum;
        public int sarDen;
        public int orientation;
    }

    private final LibVLC libVLC;
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Gives up the caller's reference; a player that was handed this media keeps it. */
    public void release() {
    }
}
