/*
 * Holds a bitmap pool and an object pool for a screen events listener. Only the constructor is
 * defined here.
 */
package app.support;

public final class ScreenEventListener implements ScreenEvents.Listener {

    public final ObjectPool callback;
    public final BitmapPool owner;

    public ScreenEventListener(BitmapPool bitmapPool, ObjectPool objectPool) {
        this.owner = bitmapPool;
        this.callback = objectPool;
    }
}
