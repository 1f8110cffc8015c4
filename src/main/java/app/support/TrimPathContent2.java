/*
 * Trim path content for an animation layer. It reads the hidden flag, the trim type and three
 * keyframe animations from the shape model, adds those animations to the layer, and subscribes
 * itself to each one. A value change in any of the three is forwarded to every listener added
 * through addListener, in the order they were added.
 */
package app.support;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent2 implements ContentModel, BaseKeyframeAnimation.Listener {
    public final ArrayList<BaseKeyframeAnimation.Listener> listeners = new ArrayList<>();
    public final boolean hidden;
    public final ShapeTrimPath.Type trimType;
    public final PointKeyframeAnimation startAnimation;
    public final PointKeyframeAnimation endAnimation;
    public final PointKeyframeAnimation offsetAnimation;

    public TrimPathContent2(com.airbnb.lottie.model.layer.a_2 layer, ShapeTrimPath shapeTrimPath) {
        hidden = shapeTrimPath.e;
        trimType = shapeTrimPath.a;
        // The start, end and offset animations are each cast from their keyframe models.
        startAnimation = (PointKeyframeAnimation) (BaseKeyframeAnimation<Float, Float>) shapeTrimPath.b.b();
        endAnimation = (PointKeyframeAnimation) (BaseKeyframeAnimation<Float, Float>) shapeTrimPath.c.b();
        offsetAnimation = (PointKeyframeAnimation) (BaseKeyframeAnimation<Float, Float>) shapeTrimPath.d.b();
        // After being added to the layer, each animation also takes this object as a listener.
        // That is how its changes reach onValueChanged.
        layer.g((BaseKeyframeAnimation<?, ?>) startAnimation);
        layer.g((BaseKeyframeAnimation<?, ?>) endAnimation);
        layer.g((BaseKeyframeAnimation<?, ?>) offsetAnimation);
        (startAnimation).a((BaseKeyframeAnimation.Listener) this);
        (endAnimation).a((BaseKeyframeAnimation.Listener) this);
        (offsetAnimation).a((BaseKeyframeAnimation.Listener) this);
    }

    @Override
    public final void onValueChanged() {
        // The size is read on every pass, so listeners added during a dispatch are called in the
        // same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public final void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
    }

    public final void addListener(BaseKeyframeAnimation.Listener listener) {
        listeners.add(listener);
    }
}
