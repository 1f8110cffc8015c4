/*
 * Receives a TrackedJob once that job reports completion.
 */
package app.support;

public interface JobCompleteListener {
    void jobComplete(TrackedJob job);
}
