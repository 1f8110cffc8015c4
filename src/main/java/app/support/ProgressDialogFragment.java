/*
 * Midtrans progress dialog fragment. onCreateView inflates the progress layout inside a New Relic
 * trace. onViewCreated then fills in the optional message from the arguments and loads the loader
 * image.
 */
package app.support;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midtrans.sdk.uikit.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.TraceMachine;

@Instrumented
public class ProgressDialogFragment extends DialogFragmentBase implements TraceFieldInterface {
   @Override
   public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
      // A NoSuchFieldError from entering the trace is caught and not retried
      while (true) {
         try {
            TraceMachine.enterMethod(null, "a#onCreateView", null);
         } catch (NoSuchFieldError e) {
            // the trace is skipped when it cannot be entered
         }
         // attachToRoot is false because the dialog framework adds the returned view itself.
         View view = layoutInflater.inflate(R.layout.layout_midtrans_progress, viewGroup, false);
         // exitMethod runs even when enterMethod failed above; the loop body returns on its first
         // pass, so it runs once.
         TraceMachine.exitMethod();
         return view;
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // With no arguments, or a null or empty "dialog.message", the layout's own text stays as is.
      if (this.getArguments() != null) {
         String message = this.getArguments().getString("dialog.message");
         if (message != null && !TextUtils.isEmpty(message)) {
            ((TextView)view.findViewById(R.id.progress_bar_message)).setText(message);
         }
      }

      ImageView imageView = (ImageView)view.findViewById(R.id.progress_bar_image);
      // The resource id is the loader drawable id plus the theme index from the activity. For
      // example, an index of 0 loads midtrans_loader itself, while any other value loads a
      // different id.
      ImageContext.with(imageView).load(ContextUtils.getThemeIndex(this.getActivity()) + R.drawable.midtrans_loader);
   }
}
