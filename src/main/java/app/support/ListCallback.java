/*
 * A callback interface that receives either a list of items or a list of names.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

    public interface ListCallback {
        void deliverItems(ArrayList list);
        void deliverNames(List<String> list);
    }
