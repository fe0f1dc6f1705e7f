/*
 * Keeps Header messages keyed by their tag and answers lookups of a tag's header text and delivery
 * mode. Every public method synchronizes on the instance, and addIfAbsent runs only through add,
 * under that lock.
 */
package com.tm.utilities;

import com.tm.monitoring.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageStore {

    private Map<String, Header> messages = new HashMap<String, Header>();

    /**
     * The first message stored for a tag wins; later messages with the same tag are dropped
     * without notice.
     */
    private void addIfAbsent(String aFormatString, Header aMessage) {
        final boolean containsKey = this.messages.containsKey(aFormatString);
        if (containsKey == false) {
            this.messages.put(aFormatString, aMessage);
        }
    }

    public synchronized String getMessageContent(String aFormatString) {
        // An unknown tag yields an empty string rather than null.
        String message = "";
        if (this.messages.containsKey(aFormatString)) {
            message = this.messages.get(aFormatString).getHeader();
        }
        return message;
    }

    public synchronized List<Header> getAllMessages() {
        // Returns a copy, so a caller can iterate over it while other threads add messages.
        return new ArrayList<Header>(this.messages.values());
    }

    public synchronized void add(Header aMessage) {
        // A null message, tag or header throws NullPointerException, and nothing is stored in that
        // case.
        if (aMessage != null && aMessage.getTag() != null && aMessage.getHeader() != null) {
            this.addIfAbsent(aMessage.getTag(), aMessage);
        } else {
            throw new NullPointerException("Supplied message must be non-null and provide non-null tag and header!");
        }
    }

    public synchronized Header.DeliveryMode getDeliveryMode(String aMessageTag) {
        final Header.DeliveryMode deliveryMode;
        if (this.messages.containsKey(aMessageTag)) {
            deliveryMode = this.messages.get(aMessageTag).getDeliveryMode();
        } else {
            deliveryMode = null;
        }
        return deliveryMode;
    }
}
