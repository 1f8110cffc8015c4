/*
 * Item-selection listener for a ListPopupWindow that calls setListSelectionHidden(false) on the
 * window's PopupAnchor when a real item is selected.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class ListPopupSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopupWindow popupWindow;

    public ListPopupSelectionListener(ListPopupWindow listPopupWindow) {
        this.popupWindow = listPopupWindow;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        PopupAnchor popupAnchor;
        // -1 is AdapterView.INVALID_POSITION, so that callback leaves the flag alone; a null
        // PopupAnchor is skipped as well.
        if (i != -1 && (popupAnchor = this.popupWindow.c) != null) {
            popupAnchor.setListSelectionHidden(false);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
