/*
 * For each mask, builds a MaskPathAnimation from the keyframes of its MaskShapeValue, plus a
 * second animation through toAnimation, and stores them in maskPaths and opacities at the mask's
 * index.
 */
package app.support;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public final class MaskGroup {
    public final ArrayList maskPaths;

    public final List<Mask> masks;

    public final ArrayList opacities;

    public MaskGroup(List<Mask> masks2) {
        this.masks = masks2;
        this.maskPaths = new ArrayList(masks2.size());
        this.opacities = new ArrayList(masks2.size());
        for (int i = 0; i < masks2.size(); i++) {
            MaskShapeValue shapeValue = masks2.get(i).b;
            this.maskPaths.add(new MaskPathAnimation((List) shapeValue.keyframes));
            this.opacities.add(masks2.get(i).c.toAnimation());
        }
    }
}
