/*
 * Subscriber that forwards each item to its parent subscriber. It then sets up buffer handoff
 * between the inherited channel and a new loader, and finally attaches a load callback that refers
 * back to this wrapper.
 */
package app.support;

public final class SubscriberWrapper extends StreamSource.StreamSubscriber {
    public final StreamSource source;
    public final GenericMarker subscriber;

    /**
     * Holds a reference to this instance from construction onward.
     */
    public SubscriberWrapper self = this;

    public SubscriberWrapper(StreamSource source, Pipeline.Observer observer, MoEngageHelper helper) {
        // Qualified super call: the parent is an inner class, so it is bound to source.
        source.super(observer);
        this.source = source;
        this.subscriber = helper;
    }

    @Override // app.support.StreamSource.StreamSubscriber
    public final void process(Object item) throws Exception {
        super.accept((Payloads.Entry) item);
        GenericMarker marker = this.subscriber;
        ImageSource2 channel = this.channel;
        ((MoEngageHelper) marker).getClass();
        ByteBufferList byteBufferList = new ByteBufferList();
        BufferLoader loader = new BufferLoader(channel);
        // The handoff and the forwarder share one ByteBufferList, so data passes between the
        // channel and the loader through it.
        channel.attachHandoff(new BufferHandoff(byteBufferList));
        channel.attachForwarder(new LoadForwarder(loader, byteBufferList));
        loader.setLoadCallback((LoadCallback<ByteBufferList>) (LoadCallback) new WrapperLoadCallback(this));
    }
}
