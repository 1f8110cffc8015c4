/*
 * Keyframe animation base whose input and output values share type T, built from a keyframe list.
 */
package app.support;

import java.util.List;

public abstract class AbstractTransformer<T> extends KeyframeAnimationBase<T, T>
{
    public AbstractTransformer(List<? extends Keyframe2<T>> keyframes)
    {
        super(keyframes);
    }

}
