/*
 * Callback over an image source and a data buffer; the default implementation only clears the
 * buffer.
 */
package app.support;

public interface StepHandler {
    void handle(ImageSource2 source, DataBuffer buffer);

    public static class DefaultStepHandler implements StepHandler {
        @Override
        public void handle(ImageSource2 source, DataBuffer buffer) {
            buffer.clear();
        }
    }
}
