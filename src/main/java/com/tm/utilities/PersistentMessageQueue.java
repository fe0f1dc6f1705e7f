/*
 * Queues StoredMessage entries, writes them into an outgoing text record, and keeps the
 * per-message entries for the next call. The constructor starts a background thread that reads
 * ro_extmeta.dat and adds the decoded entries under the static lock. appendTo takes the same lock,
 * serializes the whole queue, then keeps only the TO_EACH_MESSAGE entries and rewrites the file
 * with those marked PERSISTENT. messages and totalSize are shared by the loader thread and
 * appendTo, and that lock guards them.
 */
package com.tm.utilities;

import android.content.Context;
import android.text.TextUtils;

import app.networkperformance.settings.MonitorSettings;
import com.tm.monitoring.Monitor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersistentMessageQueue {
    private static final String CACHE_FILE = "ro_extmeta.dat";

    /**
     * Static, so it is shared by every queue instance rather than held per object.
     */
    private static final Object lock = new Object();

    private Context context;

    List<StoredMessage> messages = new ArrayList<StoredMessage>();
    /**
     * The sum of size() over all messages, that is, the tag plus content character counts.
     */
    int totalSize = 0;

    boolean persistenceEnabled = false;

    public PersistentMessageQueue(Context context) {
        this.context = context;
        MonitorSettings monitorSettings = Monitor.getSettings();
        if (null != monitorSettings) {
            this.persistenceEnabled = monitorSettings.isPersistenceEnabled();
        }
        // Loading is asynchronous, so messages from the file may not be in the queue yet when
        // appendTo runs right after construction.
        this.startLoading();
    }

    private String serialize() {
        String result = "";
        if (!this.messages.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // The format is MPSH{v{1} followed by each tag{base64 content} and a closing brace, so
            // one message with tag a and content hi yields MPSH{v{1}a{aGk=}}; an empty queue
            // yields an empty string.
            sb.append("MPSH{v{1}");
            for (StoredMessage message : this.messages) {
                sb.append(message.toEncodedString());
            }
            sb.append('}');

            result = sb.toString();
        }
        return result;
    }

    private void persistAll() {
        // The file is cleared first because persistMessage appends; only PERSISTENT entries are
        // written back.
        this.deleteStorage();
        for (StoredMessage message : this.messages) {
            if (message.persistence == StoredMessage.Persistence.PERSISTENT) {
                this.persistMessage(message);
            }
        }
    }

    private void persistMessage(StoredMessage aStoredMessage) {
        byte[] tag = aStoredMessage.tag.getBytes();
        byte[] content = aStoredMessage.content.getBytes();

        // Each record's value is the delivery-mode ordinal byte followed by the content bytes;
        // loadFromFile splits it back apart the same way.
        byte deliveryMode = (byte) aStoredMessage.deliveryMode.ordinal();

        byte[] deliveryAndContent = new byte[content.length + 1];

        deliveryAndContent[0] = deliveryMode;

        System.arraycopy(content, 0, deliveryAndContent, 1, content.length);

        byte[] tagToContentAppendedData = FileWriter.encodeEntry(tag, deliveryAndContent);
        // If encodeEntry returns null, this message is not written.
        if (tagToContentAppendedData != null) {
            Monitor.getStorage().appendToFile(tagToContentAppendedData, CACHE_FILE);
        }
    }

    private void startLoading() {
        (new Thread(() -> this.loadFromFile())).start();
    }

    private void loadFromFile() {
        try {
            byte[] fileContent = FileWriter.readFile(CACHE_FILE);
            if ((fileContent != null) && (fileContent.length > 0)) {
                HashMap<String, ByteArrayOutputStream> tagToContentAppendedData = FileWriter.decodeEntries(fileContent);
                if (tagToContentAppendedData != null) {
                    for (Map.Entry<String, ByteArrayOutputStream> extractedDataPair : tagToContentAppendedData.entrySet()) {
                        try {
                            StoredMessage message = new StoredMessage();

                            message.persistence = StoredMessage.Persistence.PERSISTENT;
                            message.tag = extractedDataPair.getKey();

                            byte[] content = extractedDataPair.getValue().toByteArray();
                            // A byte outside the enum's ordinals, or empty content, throws here;
                            // the inner catch reports it and skips only this entry.
                            message.deliveryMode = StoredMessage.DeliveryMode.values()[content[0]];

                            byte[] mpshContent = new byte[content.length - 1];
                            System.arraycopy(content, 1, mpshContent, 0, mpshContent.length);
                            message.content = new String(mpshContent);

                            // Adds under the lock because appendTo may be serializing on another
                            // thread.
                            synchronized (lock) {
                                this.messages.add(message);
                                this.totalSize += message.size();
                            }
                        } catch (Exception aE1) {
                            Monitor.onException(aE1);
                        }
                    }
                }
            }
        } catch (Exception aE) {
            Monitor.onException(aE);
        }
    }

    /**
     * Runs with the lock held, from appendTo, and drops ONLY_ONCE entries. For example, a queue of
     * [A ONLY_ONCE, B TO_EACH_MESSAGE] becomes [B] with totalSize equal to B.size(), and the file
     * is rewritten with B only if B is PERSISTENT.
     */
    void retainPerMessageEntries() {
        if (!this.messages.isEmpty()) {
            List<StoredMessage> perMessageEntries = new ArrayList<StoredMessage>();
            int totalSize = 0;
            for (StoredMessage msg : this.messages) {
                if (msg.deliveryMode == StoredMessage.DeliveryMode.TO_EACH_MESSAGE) {
                    perMessageEntries.add(msg);
                    totalSize += msg.size();
                }
            }

            this.deleteStorage();
            this.messages.clear();
            this.totalSize = 0;

            if (!perMessageEntries.isEmpty()) {
                this.messages = perMessageEntries;
                this.totalSize = totalSize;

                this.persistAll();
            }
        }
    }

    /**
     * A null builder leaves the queue untouched; otherwise ONLY_ONCE entries are dropped once they
     * have been written out.
     */
    public void appendTo(StringBuilder builder) {
        synchronized (lock) {
            if (builder != null) {
                String queuedData = this.serialize();
                if (!TextUtils.isEmpty(queuedData)) {
                    builder.append(queuedData);
                }

                this.retainPerMessageEntries();
            }
        }
    }

    void deleteStorage() {
        this.context.deleteFile(CACHE_FILE);
    }
}
