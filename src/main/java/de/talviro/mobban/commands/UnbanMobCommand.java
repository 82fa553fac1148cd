/*
 * Handles unbanMob <TYPE> with the same parsing and error handling as banMob. It only removes the
 * type from the ban list and does not touch any entity.
 */
package de.talviro.mobban.commands;

import de.talviro.mobban.BannedMobService;
import de.talviro.mobban.MobBanPlugin;
import de.talviro.mobban.config.MessageConfig;
import de.talviro.mobban.utils.ChatUtil;
import de.talviro.mobban.utils.PermissionChecker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;

public class UnbanMobCommand implements CommandExecutor {

    private BannedMobService bannedMobService;

    public UnbanMobCommand(BannedMobService bannedMobService) {
        this.bannedMobService = bannedMobService;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (args.length == 1) {
            try {
                // Uses the same exact, case-sensitive constant-name match as banMob; unknown names
                // land in the catch.
                EntityType type = EntityType.valueOf(args[0]);
                if (type.isAlive()) {
                    // Checked after validation, so only valid living types sent by admins change
                    // state; other senders get no reply.
                    if (PermissionChecker.hasPermission(sender, MobBanPlugin.adminPermission)) {
                        bannedMobService.removeBannedMobType(type);
                        // A fixed string rather than a configured message, e.g. "The Type {ZOMBIE}
                        // was unbanned".
                        ChatUtil.sendMessage(sender, String.format("The Type {%s} was unbanned", type.name()));
                    }
                } else {
                    ChatUtil.sendErrorMessage(sender, MessageConfig.get("not-mob-type-error"));
                }
            } catch (IllegalArgumentException e) {
                ChatUtil.sendErrorMessage(sender, MessageConfig.get("not-living-entity-error"));
            }
            return true;
        } else {
            // The key must match its spelling in the messages section exactly; if it is absent,
            // the key itself is printed.
            ChatUtil.sendErrorMessage(sender, MessageConfig.get("display-help-unbanMob"));
            return true;
        }
    }
}
