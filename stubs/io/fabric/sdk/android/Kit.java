package io.fabric.sdk.android;

/** Stand-in for a kit of the Fabric crash-report service, which is not served and no longer runs. */
public abstract class Kit {
}
