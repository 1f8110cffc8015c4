package com.obvaria.asphalt.aloha.illustration;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.obvaria.asphalt.aloha.assets.illustration.Illustration;

/**
 * Image view that shows an {@link Illustration} through {@link IllustrationManager}.
 */
public class AlohaIllustrationView extends AppCompatImageView {

  @Nullable
  private Illustration illustration;

  public AlohaIllustrationView(Context context) {
    this(context, null);
  }

  public AlohaIllustrationView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Nullable
  public Illustration getIllustration() {
    return illustration;
  }

  /**
   * Shows the illustration; null clears the image.
   */
  public void setIllustration(@Nullable Illustration illustration) {
    this.illustration = illustration;
    if (illustration == null) {
      setImageDrawable(null);
    } else {
      IllustrationManager.INSTANCE.getIllustrationDrawable(getContext(), illustration, drawable -> {
        setImageDrawable(drawable);
        return kotlin.Unit.INSTANCE;
      });
    }
  }
}
