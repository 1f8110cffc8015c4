package app.support;

/**
 * Base of every row of a live or recorded chat list (messages, notices, gifts, shop items).
 */
public abstract class ChatItem {
}
