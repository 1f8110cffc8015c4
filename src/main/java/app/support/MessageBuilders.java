package app.support;

public final class MessageBuilders {

    /**
     * Starts a builder holding the three parts in order, for the caller to append more.
     */
    public static StringBuilder begin(String first, String second, String third) {
        StringBuilder result = new StringBuilder();
        result.append(first);
        result.append(second);
        result.append(third);
        return result;
    }
}
