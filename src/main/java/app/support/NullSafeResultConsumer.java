/*
 * Forwards each consumed status to the handler, substituting a Status built with -3 for null, so
 * handle never receives null.
 */
package app.support;

public final class NullSafeResultConsumer implements ValueConsumer {
    public final ResultHandler target;

    public NullSafeResultConsumer(ResultHandler target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {

        StatusReporter.Status status = (StatusReporter.Status) obj;
        if (status == null) status = new StatusReporter.Status(-3);
        target.handle(status);
    }
}
