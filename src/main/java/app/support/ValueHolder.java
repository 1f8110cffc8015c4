/*
 * A SerialCodec subclass that holds one SourceValue, set by the constructor and replaceable later
 * because the field is not final.
 */
package app.support;

public final class ValueHolder extends SerialCodec {

    public external.sdk.core.shared.model.SourceValue delegate;

    public ValueHolder(external.sdk.core.shared.model.SourceValue delegate) {
        this.delegate = delegate;
    }
}
