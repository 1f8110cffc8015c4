package app.support;

/**
 * A named marker: for type 2, `data` is its name and toString shows it as <name>. Its other roles,
 * copies of ChipsLayoutManager's gravity table and of kotlin-reflect's supertype callback, stand in
 * SparseMapHolderLibraryCopies, out of the build.
 */
public final class SparseMapHolder {
    public final int type;
    public Object data;

    public SparseMapHolder(Object data, int type) {
        this.type = type;
        this.data = data;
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
