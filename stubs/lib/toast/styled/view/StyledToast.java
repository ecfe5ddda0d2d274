package lib.toast.styled.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the styled-toast library, which no registry serves: it hands the message on to
 * android.widget.Toast; the style type is not drawn.
 */
public final class StyledToast {

    private StyledToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration, int type) {
        return Toast.makeText(context, text, duration);
    }
}
