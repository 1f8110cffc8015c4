/*
 * Reads italic and weight straight from a CellEntry for the font attribute lookup; any other
 * object throws ClassCastException.
 */
package app.support;

public final class ItemSortAccessor implements FontResolver.FontAttributes {
    @Override
    public final boolean isItalic(Object member) {
        return ((CellEntry) member).italic;
    }

    @Override
    public final int getWeight(Object member) {
        return ((CellEntry) member).weight;
    }
}
