// Stand-in for IjkVideoView from ijkplayer's sample app (never published): Android's VideoView
// does the playing; background play is never enabled.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /** Releases the player; VideoView always forgets the target state with it. */
    public void release(boolean clearTargetState) {
        stopPlayback();
    }

    public void stopBackgroundPlay() {
    }

    /** Only reached with background play enabled, which it never is. */
    public void enterBackground() {
    }
}
