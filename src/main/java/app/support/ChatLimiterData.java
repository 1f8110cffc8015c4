package app.support;

/**
 * The chat limiter of a room (the "chat" part of a limiter message, read with Gson): the longest
 * message allowed and the seconds a sender waits between messages.
 */
public final class ChatLimiterData {
    private int maxLength;
    private int seconds;

    public int getMaxLength() {
        return maxLength;
    }

    public int getSeconds() {
        return seconds;
    }
}
