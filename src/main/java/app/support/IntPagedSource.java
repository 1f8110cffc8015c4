/*
 * Serves pages for a list of Integer keyframes, each page being a new IntKeyframeStore built from
 * the items field that SharedBase holds.
 */
package app.support;

import java.util.List;

public final class IntPagedSource extends SharedBase {
    public IntPagedSource(List<Keyframe2<Integer>> list) {
        super(list, 0);
    }

    @Override // app.support.SharedBase
    public final Store<Integer, Integer> createPage() {
        return new IntKeyframeStore((List) this.items);
    }
}
