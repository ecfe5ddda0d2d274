package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-report service, which is not served and no longer runs: it
 * reports nothing.
 */
public final class Fabric {

    private Fabric() {
    }

    /**
     * Starts no kits.
     */
    public static void with(Context context, Kit... kits) {
    }
}
