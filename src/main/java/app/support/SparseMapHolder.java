package app.support;

import android.util.SparseArray;

/**
 * One class serves two roles chosen by the constructor: `data` is a SparseArray of RectOperation
 * values here or, for type 2, a String. Its kotlin-reflect supertype callback stands in
 * SparseMapHolderLibraryCopies, out of the build.
 */
public final class SparseMapHolder implements RectOperationSource {
    public final int type;
    public Object data;

    public SparseMapHolder(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    public SparseMapHolder() {
        this.type = 0;
        // Keys 17 and 16 share one positioner instance, and 16 is also the fallback in getByKey,
        // so every unlisted key gets this same object.
        this.data = new SparseArray();
        RectPositioner rectPositioner = new RectPositioner(0);
        RectClamper rectClamper = new RectClamper();
        RectOffsetter rectOffsetter = new RectOffsetter();
        ((SparseArray) this.data).put(48, rectClamper);
        ((SparseArray) this.data).put(80, rectOffsetter);
        ((SparseArray) this.data).put(17, rectPositioner);
        ((SparseArray) this.data).put(16, rectPositioner);
    }

    // Unknown keys fall back to the entry stored under 16.
    @Override // app.support.RectOperationSource
    public final RectOperation getByKey(int key) {
        RectOperation result = (RectOperation) ((SparseArray) this.data).get(key);
        if (result == null) {
            result = (RectOperation) ((SparseArray) this.data).get(16);
        }
        return result;
    }

    @Override
    public final String toString() {
        // Only type 2 has its own text: the String in data wrapped between '<' and '>'.
        switch (this.type) {
            case 2:
                return RequiredParams.wrap(StringFormats.charToString('<'), (String) this.data, '>');
            default:
                return super.toString();
        }
    }
}
