/*
 * Empty generic marker interface declaring no methods, only a MessageType parameter.
 */
package app.support;

public interface MessageTypeMarker<MessageType> {
}
