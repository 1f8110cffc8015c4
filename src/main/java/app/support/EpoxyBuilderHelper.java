/*
 * Generic model-building entry point taking a binder, a model and an index, with an empty
 * BuildResult type.
 */
package app.support;

import com.airbnb.epoxy.EpoxyModel;

public final class EpoxyBuilderHelper {
  public final <T extends EpoxyModel<?>> BuildResult buildModel(EpoxyModelBinder<T, ?, ?> binder,  T model, int index) {
    throw null;
  }

  public static final class BuildResult {}
}
