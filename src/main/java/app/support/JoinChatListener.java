package app.support;

/**
 * Told when the validation socket reports a chat room join: the room id and its token.
 */
public interface JoinChatListener {
    void joinChatRoom(String roomId, String token);
}
