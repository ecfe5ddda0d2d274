package lib.player.core;

/**
 * Stand-in for the player-core library's surface modes, which no registry serves: the one mode
 * the app asks for, drawn by the base player as ExoPlayer's fill resize mode.
 */
public enum SurfaceMode {
    SURFACE_FILL
}
