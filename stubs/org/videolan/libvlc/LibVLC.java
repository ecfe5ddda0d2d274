// Stand-in for libVLC's LibVLC (org.videolan:libvlc-all), whose engine is Android-only native
// code: it keeps the options it is given and renders nothing.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {

    private final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.options = new ArrayList<>(options);
    }

    public void release() {
        options.clear();
    }
}
