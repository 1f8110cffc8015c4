/*
 * A ProfileCallback that numbers its instances from a counter shared by every instance: the first
 * gets 1, the second 2, and so on.
 */
package app.support;

public final class TrackedRequest extends ProfileCallback {

    public int instanceId;

    public ImageRequest listener;

    public TrackedRequest(final ImageContext imageContext, final String str, final ImageRequest imageRequest) {
        super(imageContext, str, false);
        int i = instanceCount + 1;
        instanceCount = i;
        this.instanceId = i;
        this.listener = imageRequest;
    }

    public static int instanceCount;
}
