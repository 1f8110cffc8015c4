package app.support;

import com.airbnb.epoxy.e;

/**
 * Holds buildModel; its result type is the nested, empty BuildResult.
 */
public final class EpoxyBuilderHelper {
  public final <T extends e<?>> BuildResult buildModel(EpoxyModelBinder<T, ?, ?> binder,  T model, int index) {
    throw null;
  }

  public static final class BuildResult {}
}
