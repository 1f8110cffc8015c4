/*
 * Clickable span that draws its text in the color given at construction, underlined only when the
 * underlined flag is set. onClick does nothing, so click handling needs a subclass override.
 */
package app.support;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class LinkSpan extends ClickableSpan {

   public boolean underlined = false;
   public int color;

   public LinkSpan(int linkColor) {
      super();
      color = linkColor;
   }

   @Override
   public void onClick(View view) {

   }

   @Override
   public final void updateDrawState(@NonNull TextPaint ds) {
      ds.setUnderlineText(underlined);
      ds.setColor(color);
   }
}
