package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-report service, which is not served and no longer runs: it keeps
 * the kits it is given and reports nothing.
 */
public final class Fabric {

    private static Kit[] kits = new Kit[0];

    private Fabric() {
    }

    public static void with(Context context, Kit... given) {
        kits = given;
    }
}
