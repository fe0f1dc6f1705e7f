/*
 * Holds one queued message: a tag, its text content, and how the message is delivered and stored.
 */
package com.tm.utilities;

import android.util.Base64;

public class StoredMessage {
    public String tag = "";
    public String content = "";
    public DeliveryMode deliveryMode = DeliveryMode.ONLY_ONCE;
    public Persistence persistence = Persistence.NON_PERSISTENT;

    public int size() {
        // Counts characters, not bytes: tag ab with content xyz gives 5.
        return this.tag.length() + this.content.length();
    }

    public String toEncodedString() {
        // Base64 without line breaks means braces in the content cannot end the tag{...} group.
        return this.tag + '{' + Base64.encodeToString(this.content.getBytes(), Base64.NO_WRAP) + '}';
    }

    public enum DeliveryMode {
        ONLY_ONCE,
        TO_EACH_MESSAGE
    }

    public enum Persistence {
        NON_PERSISTENT,
        PERSISTENT
    }
}
