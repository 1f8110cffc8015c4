/*
 * Callback that receives Epoxy models one at a time through add.
 */
package app.support;

import com.airbnb.epoxy.EpoxyModel;

public interface ModelCollector {
    void add(EpoxyModel<?> model);
}
