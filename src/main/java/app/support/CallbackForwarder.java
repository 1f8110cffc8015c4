/*
 * Adapts one Kotlin Function1 to three callback interfaces (activity results, a call(Object)
 * callback and a task success listener) so a single lambda can serve any of them.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import androidx.activity.result.ActivityResult;

import com.facebook.login.LoginFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telvazo.android.auth.ui.countrypicker.CountryPickerPresenter;

public final class CallbackForwarder implements ActivityResultCallback, ViewOnClickListener, OnSuccessListener {
  public final Function1 function;

  public CallbackForwarder(Function1 function) {
    this.function = function;
  }

  @Override
  public final void onActivityResult(Object obj) {
    // The result is cast to ActivityResult, so any other object throws ClassCastException before
    // LoginFragment.s receives the function.
    LoginFragment.s(this.function, (ActivityResult) obj);
  }

  @Override
  public final void call(Object obj) {
    // The object goes to CountryPickerPresenter.invokeCountryListAction along with the function,
    // not straight to the function.
    CountryPickerPresenter.invokeCountryListAction(this.function, obj);
  }

  @Override
  public final void onSuccess(Object obj) {
    // Success is the one path that invokes the function directly with the result.
    this.function.invoke(obj);
  }
}
