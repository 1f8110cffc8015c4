/*
 * Animatable value over a list of keyframes. Its iterator creates a DocumentKeyframeAnimation from
 * those keyframes.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

public final class ListDataSource extends AnimatableListValue {
    public ListDataSource(ArrayList arrayList) {
        super(arrayList, 0);
    }

    @Override
    public final BaseKeyframeAnimation iterator() {
        return new DocumentKeyframeAnimation((List) this.keyframes);
    }
}
