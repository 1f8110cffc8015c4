/*
 * Supplies a cached Path for a shape whose animated value comes from the model's trim path
 * keyframes. The constructor registers the animation with the layer and listens to it. setContents
 * gathers the trim and transformer contents that come before this one. getPath rebuilds the path
 * only after onValueChanged has marked it stale, and applies the simultaneous trims through
 * trimPathModifier.appendPath.
 */
package adb;

import android.graphics.Path;

import app.support.Store;
import app.support.TaggedMap;
import app.support.Transformer4;
import app.support.TrimPathAnimation;
import app.support.TrimPathContent2;
import app.support.TrimPathKeyframes;
import app.support.TrimPathModel;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class k34 implements hc3, Store.Listener {

  public final Path path;
  public final boolean hidden;
  public final LottieDrawable drawable;
  public final TrimPathAnimation animation;
  public final TaggedMap trimPathModifier;
  /**
   * True while path holds the last rebuild. onValueChanged clears it so the next getPath rebuilds.
   */
  public boolean pathValid;

  public k34(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, TrimPathModel model) {
    path = new Path();
    trimPathModifier = new TaggedMap(1);

    this.hidden = model.hidden;
    this.drawable = drawable;
    TrimPathKeyframes trimPath = model.trimPath;

    animation = new TrimPathAnimation((List) trimPath.keyframes);
    layer.addAnimation(animation);
    animation.addListener(this);
  }

  @Override
  public void onValueChanged() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<p70> contentsBefore, List<p70> contentsAfter) {
    // Stays null when there is no Transformer4, so the animation gets null rather than an empty
    // list.
    List<Transformer4> trimPathContentRepeaters = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      p70 content = contentsBefore.get(i);
      // Only SIMULTANEOUSLY trims are collected. Other trim types are skipped.
      if (content instanceof TrimPathContent2
          && ((TrimPathContent2) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
        TrimPathContent2 trimPath = (TrimPathContent2) content;
        ((List) trimPathModifier.store).add(trimPath);
        trimPath.addListener(this);
      } else if (content instanceof Transformer4) {
        if (trimPathContentRepeaters == null) {
          trimPathContentRepeaters = new ArrayList<>();
        }
        trimPathContentRepeaters.add((Transformer4) content);
      }
    }
    // Replaces whatever list an earlier call set.
    animation.trimPathModifiers = trimPathContentRepeaters;
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path, marked valid so it is not rebuilt until a change.
    if (hidden) {
      pathValid = true;
      return path;
    }

    Path value = (Path) animation.getValue();
    // With no animated value, the empty path is returned and pathValid stays false, so the next
    // call tries again.
    if (value == null) {
      return path;
    }
    path.set(value);
    // The fill type is forced to even-odd whatever the source path used.
    path.setFillType(Path.FillType.EVEN_ODD);
    trimPathModifier.appendPath(path);
    pathValid = true;
    return path;
  }
}
