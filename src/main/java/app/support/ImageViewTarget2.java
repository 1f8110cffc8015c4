/*
 * Image target that puts a loaded Bitmap into its ImageView; passing anything other than a Bitmap
 * throws ClassCastException.
 */
package app.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewTarget2 extends AnimatingImageTarget
{
  public ImageViewTarget2(ImageView imageview)
  {
    super(imageview);
  }

  @Override
  public final void setResource(Object obj)
  {
    Bitmap bitmap = (Bitmap)obj;
    ((ImageView)view).setImageBitmap(bitmap);
  }
}
