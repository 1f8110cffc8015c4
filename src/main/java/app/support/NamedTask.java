/*
 * ProfileCallback subtype whose constructor always passes true as the third argument.
 */
package app.support;

public class NamedTask extends ProfileCallback {
    public NamedTask(ImageContext imageContext, String str) {
        super(imageContext, str, true);
    }
}
