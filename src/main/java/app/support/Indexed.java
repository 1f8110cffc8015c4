package app.support;

public interface Indexed {

    /** @return the current index */
    int getIndex();

    /**
     * Pairs the current index with a way to reset it.
     */
    void reset();
}
