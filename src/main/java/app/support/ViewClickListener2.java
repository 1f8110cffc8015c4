/*
 * Click callback that passes the GroupItem tied to the clicked view together with the view itself.
 */
package app.support;

import android.view.View;

public interface ViewClickListener2 {
    void onClick(GroupItem usageModel, View view);
}
