package app.support;

/**
 * The chat room's answer to an authentication (read with Gson): "OK" or "Failed", a message, and
 * the gift counter to start from.
 */
public final class LiveStreamAuthData {
    private String status = "";
    private String message;
    private int initGiftCounter;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getInitGiftCounter() {
        return initGiftCounter;
    }
}
