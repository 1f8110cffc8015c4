/*
 * Result-screen callbacks in which every method does nothing. A back press is reported as
 * unhandled by returning false, and the pending state gets no canceller because null is returned.
 * Subclasses can override individual methods, except onClose, which is final.
 */
package app.support;

public class NoOpCallbacks2 implements ResultScreenCallbacks {
    @Override
    public void onFailureShown(ResultScreenCallbacks.FailedState failedScreenUiState) {
    }

    @Override
    public void onPrimaryAction(ResultScreenCallbacks.FailedState failedScreenUiState) {
    }

    @Override
    public boolean onBackPressed(ResultScreenCallbacks.FailedState failedScreenUiState) {
        return false;
    }

    @Override
    public void onSecondaryAction(ResultScreenCallbacks.FailedState failedScreenUiState) {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public void onRetry(ResultScreenCallbacks.FailedState failedScreenUiState) {
    }

    @Override
    public void onHelp(ResultScreenCallbacks.FailedState failedScreenUiState) {
    }

    @Override
    public Canceller onPending(ResultScreenCallbacks.PendingState pendingScreenUiState) {
        return null;
    }
}
