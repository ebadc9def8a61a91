package app.volume;

/**
 * The listener that a caller hands VolumeObserver.
 */
public interface VolumeListener {
}
