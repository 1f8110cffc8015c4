/*
 * UI state hierarchy with four data-free states, each exposing a shared INSTANCE, and an Error
 * state that carries a required list of error objects.
 */
package app.support;

import com.telvazo.android.data.models.auth.common.GojekError;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class UiState {
  public static final class Loading extends UiState {
    public static final Loading INSTANCE = new Loading();
  }

  public static final class Idle extends UiState {
    public static final Idle INSTANCE = new Idle();
  }

  public static final class Done extends UiState {
    public static final Done INSTANCE = new Done();
  }

  public static final class Empty extends UiState {
    public static final Empty INSTANCE = new Empty();
  }

  public static final class Error extends UiState {
    public final List<GojekError> errors;

    /**
     * Rejects a null list with Kotlin's null-parameter check; an empty list is accepted unchanged.
     */
    public Error(List<GojekError> errors) {
      Intrinsics.checkNotNullParameter(errors, "errors");
      this.errors = errors;
    }
  }
}
