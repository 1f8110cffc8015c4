package app.support;

/**
 * A BeaconHandler that also exposes a value as a plain Object.
 */
public interface ValueProvider2 extends BeaconHandler {

    Object getValue();
}
