/*
 * Checks a sender's permission; when it is lacking, it sends the no-permission-error message as an
 * error line and returns false.
 */
package de.talviro.mobban.utils;

import de.talviro.mobban.config.MessageConfig;

import org.bukkit.command.CommandSender;

public class PermissionChecker {

    public static boolean hasPermission(CommandSender sender, String permission) {
        if (sender.hasPermission(permission)) {
            return true;
        }
        ChatUtil.sendErrorMessage(sender, MessageConfig.get("no-permission-error"));
        return false;
    }
}
