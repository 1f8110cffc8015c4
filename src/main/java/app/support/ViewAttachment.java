/*
 * Contract for attaching a view to a parent and setting visibility.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

public interface ViewAttachment {
    void attachView(ViewGroup parent, View view);

    void setVisibility(int visibility);
}
