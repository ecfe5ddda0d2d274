/*
 * Six plain constants; reordering them changes each one's ordinal().
 */
package app.prinemex.ott.ui.live;

public enum SurfaceMode {
    SURFACE_BEST_FIT,
    SURFACE_FIT_SCREEN,
    SURFACE_FILL,
    SURFACE_16_9,
    SURFACE_4_3,
    SURFACE_ORIGINAL,
}
