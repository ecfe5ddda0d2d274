package app.prinemex.ott.data.model.guide;

/**
 * One entry of the portal's recorded-shift list; nothing reads its fields.
 */
public class ChannelGuide {
}
