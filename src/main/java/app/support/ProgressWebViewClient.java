/*
 * WebViewClient that drives a progress bar from page-load callbacks, sends selected links to other
 * apps through VIEW intents, reports load errors to an optional listener and refuses pages with
 * SSL errors. The progress bar and the listener may both be null, and every use of them is
 * null-checked.
 */
package app.support;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.annotation.TargetApi;

public final class ProgressWebViewClient extends WebViewClient {
   /**
    * Receives one TrackedEvent per failed request; null turns reporting off.
    */
   public final EventSink errorListener;
   public final ProgressBar progressBar;

   public ProgressWebViewClient(ProgressBar progressBar, EventSink errorListener) {
      this.progressBar = progressBar;
      this.errorListener = errorListener;
   }

   @Override
   @TargetApi(21)
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      boolean handled = false;
      if(request != null) {
         String url = request.getUrl().toString();
         if(url != null) {
            StringBuilder message = new StringBuilder();
            message.append("url = ");
            message.append(url);
            LogHub.verbose(message.toString());
            // Store links, app links and web pages are opened outside the WebView
            if(StringUtils.startsWith(url, "market://details?id=", false) || StringUtils.startsWith(url, "intent://", false) || kotlin.text.StringsKt.contains(url, "onelink", false) || StringUtils.startsWith(url, "exampleapp://", false) || StringUtils.startsWith(url, "https://", false)) {
               try {
                  Intent intent = new Intent("android.intent.action.VIEW");
                  intent.setData(Uri.parse(url));
                  if(view != null) {
                     Context context = view.getContext();
                     if(context != null) {
                        context.startActivity(intent);
                     }
                  }

                  // This is set even when the view or its context is null, so the URL is
                  // swallowed; only ActivityNotFoundException keeps it false and lets the WebView
                  // load the URL itself.
                  handled = true;
               } catch (ActivityNotFoundException e) {
               }
            }
         }
      }

      return handled;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      View progress = this.progressBar;
      if(progress != null) {
         // Hidden here and shown in onPageStarted, so the bar is visible only between those two
         // callbacks or until an error arrives.
         progress.setVisibility(View.GONE);
      }

   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      View progress = this.progressBar;
      if(progress != null) {
         progress.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      View progress = this.progressBar;
      if(progress != null) {
         progress.setVisibility(View.GONE);
      }

      if(request != null) {
         EventSink listener = this.errorListener;
         if(listener != null) {
            String url = request.getUrl().toString();
            NullChecks.checkNotNullExpressionValue(url, "it.url.toString()");
            // The event carries the failing request's URL; a null request skips reporting but
            // still hides the progress bar.
            listener.emit(new TrackedEvent(url, 16));
         }
      }

   }

   @Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
      if(handler != null) {
         // super runs first; cancelling then refuses the certificate, so a page with an SSL error
         // does not load.
         handler.cancel();
      }

   }
}
