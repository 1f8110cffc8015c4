// Stand-in for androidx.window.extensions (a device library, not served): reports window layouts.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
