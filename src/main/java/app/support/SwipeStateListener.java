/*
 * Implements SwipeLayout.b without declaring any members of its own.
 */
package app.support;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class SwipeStateListener implements SwipeLayout.b {
}
