/*
 * Gives typed access to the six views of a download-status indicator: a generic download icon, a
 * downloading progress bar, an in-queue icon, a dashed circle, an in-queue dot and a state label.
 * bind looks them up in declaration order. It stops at the first view that is missing and throws a
 * NullPointerException naming that resource. The fields are final, so a binding always refers to
 * the views found when bind ran.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_download_status_view layout. */
public final class LayoutDownloadStatusViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icDownloadGeneric;

    @NonNull
    public final ProgressBar icDownloading;

    @NonNull
    public final ImageView icInQueue;

    @NonNull
    public final ImageView ivDashedCircle;

    @NonNull
    public final ImageView ivInQueueDot;

    @NonNull
    public final TextView tvDownloadState;

    private LayoutDownloadStatusViewBinding(@NonNull View rootView,
            @NonNull ImageView icDownloadGeneric, @NonNull ProgressBar icDownloading,
            @NonNull ImageView icInQueue, @NonNull ImageView ivDashedCircle,
            @NonNull ImageView ivInQueueDot, @NonNull TextView tvDownloadState) {
        this.rootView = rootView;
        this.icDownloadGeneric = icDownloadGeneric;
        this.icDownloading = icDownloading;
        this.icInQueue = icInQueue;
        this.ivDashedCircle = ivDashedCircle;
        this.ivInQueueDot = ivInQueueDot;
        this.tvDownloadState = tvDownloadState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDownloadStatusViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error code, with id
        // naming the view that was not found.
        missingId: {
            id = R.id.ic_download_generic;
            ImageView icDownloadGeneric = rootView.findViewById(id);
            if (icDownloadGeneric == null) {
                break missingId;
            }
            id = R.id.ic_downloading;
            // ic_downloading is typed as a ProgressBar, so the implicit cast from findViewById
            // throws ClassCastException if the layout puts a different view class under that ID.
            ProgressBar icDownloading = rootView.findViewById(id);
            if (icDownloading == null) {
                break missingId;
            }
            id = R.id.ic_in_queue;
            ImageView icInQueue = rootView.findViewById(id);
            if (icInQueue == null) {
                break missingId;
            }
            id = R.id.iv_dashed_circle;
            ImageView ivDashedCircle = rootView.findViewById(id);
            if (ivDashedCircle == null) {
                break missingId;
            }
            id = R.id.iv_in_queue_dot;
            ImageView ivInQueueDot = rootView.findViewById(id);
            if (ivInQueueDot == null) {
                break missingId;
            }
            id = R.id.tv_download_state;
            TextView tvDownloadState = rootView.findViewById(id);
            if (tvDownloadState == null) {
                break missingId;
            }
            // All six lookups have succeeded at this point, so every argument is non-null.
            return new LayoutDownloadStatusViewBinding(rootView, icDownloadGeneric, icDownloading,
                    icInQueue, ivDashedCircle, ivInQueueDot, tvDownloadState);
        }
        // The resource name makes the failure readable, and it is built only on this error path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
