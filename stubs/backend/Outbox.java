/* Stand-in for the app's backend server: mail and SMS delivery. Nothing is sent; messages are kept here. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages per recipient (an email address or a phone number), each with its text and, where it
 * has one, the code or link it carries. Every message is also printed to System.out.
 */
public class Outbox {

    public static class Message {
        public final String to;
        public final String text;
        public final String code;
        public final String link;

        Message(String to, String text, String code, String link) {
            this.to = to;
            this.text = text;
            this.code = code;
            this.link = link;
        }

        @Override
        public String toString() {
            return "to " + to + ": " + text;
        }
    }

    private final Map<String, List<Message>> mMessages = new HashMap<>();

    /**
     * Keeps and prints one message. code and link may be null.
     */
    public synchronized Message send(String to, String text, String code, String link) {
        Message message = new Message(to, text, code, link);
        mMessages.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
        System.out.println("[backend outbox] " + message);
        return message;
    }

    /**
     * The newest message to this recipient, or null.
     */
    public synchronized Message last(String to) {
        List<Message> list = mMessages.get(to);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public synchronized List<Message> all(String to) {
        List<Message> list = mMessages.get(to);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
