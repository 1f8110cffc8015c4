/*
 * Holds the settings state and a session id that can be read back or replaced.
 */
package app.support;

public interface ConfigStore {
    SessionState getSettings();

    void setSessionId(String sessionId);

    String getSessionId();
}
