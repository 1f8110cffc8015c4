/*
 * Pairs a status with optional data and an optional error for a loaded result. Equality requires
 * the same class, the identical status, equal data (both null counts as equal) and equal error
 * messages. A null error and an error with a null message are treated alike, and the error's other
 * fields are ignored. hashCode folds the same three parts with multiplier 31, so it agrees with
 * equals.
 */
package app.support;

import com.telvazo.android.data.models.network.Status;

public final class Resource<T> {
    public final Status status;
    public final T data;
    public final ApiError error;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && Intrinsics.areEqual(Resource.class, other.getClass())) {
            Resource resource = (Resource) other;
            if (this.status == resource.status) {
                ApiError error = this.error;
                boolean sameMessage;
                // When this side has an error message, it must equal the other side's; otherwise
                // the other side must lack one too.
                if ((error != null ? error.message : null) != null) {
                    String message = error.message;
                    ApiError otherError = resource.error;
                    sameMessage = Intrinsics.areEqual(message, otherError != null ? otherError.message : null);
                } else {
                    ApiError otherError = resource.error;
                    sameMessage = (otherError != null ? otherError.message : null) == null;
                }
                if (sameMessage) {
                    T data = this.data;
                    Object otherData = resource.data;
                    if (data != null ? Intrinsics.areEqual(data, otherData) : otherData == null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int statusHash = this.status.hashCode() * 31;
        T data = this.data;
        int errorHash = 0;
        // Example: with no data and no error message, the hash is status.hashCode() * 961, because
        // both added terms are 0.
        int combined = (statusHash + (data != null ? data.hashCode() : 0)) * 31;
        ApiError error = this.error;
        if (error != null) {
            String message = error.message;
            if (message != null) {
                errorHash = message.hashCode();
            }
        }

        return combined + errorHash;
    }

    public Resource(Status status, T data, ApiError error) {
        // Only status is required; data and error may be null.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.error = error;
    }
}
