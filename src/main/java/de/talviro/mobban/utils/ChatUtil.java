/*
 * Sends lines to a command sender; error lines get the §c prefix, Minecraft's red colour code.
 */
package de.talviro.mobban.utils;

import org.bukkit.command.CommandSender;

public class ChatUtil {

    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(message);
    }

    public static void sendErrorMessage(CommandSender sender, String message) {
        sender.sendMessage("§c" + message);
    }
}
