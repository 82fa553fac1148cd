/*
 * Global message table filled once by PluginConfig; get returns the key itself when no message is
 * configured.
 */
package de.talviro.mobban.config;

import java.util.Map;

public class MessageConfig {

    public static Map<String, String> MESSAGES;

    public static void initializeMessages(Map<String, String> messages) {
        MESSAGES = messages;
    }

    public static String get(String key) {
        return MESSAGES.getOrDefault(key, key);
    }
}
