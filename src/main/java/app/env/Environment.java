package app.env;

/**
 * The environment that VolumeObserver's constructor takes; it holds nothing.
 */
public interface Environment {
}
