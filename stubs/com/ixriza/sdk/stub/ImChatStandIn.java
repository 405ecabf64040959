// Stands in for the IM chat service the H5 pages talk to (an outside SDK the project cannot have).
package com.ixriza.sdk.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the chat connection the page sets up and the conversations it opens over it, in memory.
 */
public class ImChatStandIn {

    private static final ImChatStandIn INSTANCE = new ImChatStandIn();

    private Map<String, Object> connection;
    private final List<String> conversations = new ArrayList<>();

    public static ImChatStandIn getInstance() {
        return INSTANCE;
    }

    public synchronized void connect(Map<String, Object> server) {
        connection = server;
    }

    public synchronized void disconnect() {
        connection = null;
        conversations.clear();
    }

    public synchronized boolean isConnected() {
        return connection != null;
    }

    /** Opens the conversation with the given id; an empty id opens them all. */
    public synchronized boolean openConversation(String id) {
        if (connection == null) {
            return false;
        }
        if (id != null && !id.isEmpty() && !conversations.contains(id)) {
            conversations.add(id);
        }
        return true;
    }

    public synchronized List<String> getConversations() {
        return new ArrayList<>(conversations);
    }
}
