/*
 * Message listener whose displayed item list can be replaced or reset.
 */
package app.support;

import java.util.ArrayList;

public interface ItemListView extends MessageListener {
    void resetList();

    void setItems(ArrayList arrayList);
}
