// Stand-in for androidx.window.extensions (a device library, not served): a window's layout.
package androidx.window.extensions.layout;

public class WindowLayoutInfo {
}
