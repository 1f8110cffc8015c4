/*
 * Content receiver that returns each payload unchanged and consumes nothing.
 */
package app.support;

public final class ContentReceiver implements ReceiveContentListener {
    @Override
    public final ContentPayload onReceiveContent(ContentPayload payload) {
        return payload;
    }
}
