/*
 * Handles unbanAllMobs. For an admin sender it removes every living entity type from the ban list,
 * saving each removal, and confirms.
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

public class UnbanAllMobsCommand implements CommandExecutor {

    private BannedMobService bannedMobService;

    public UnbanAllMobsCommand(BannedMobService bannedMobService) {
        this.bannedMobService = bannedMobService;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-admins get no reply; true is still returned.
        if (PermissionChecker.hasPermission(sender, MobBanPlugin.adminPermission)) {
            for (EntityType type : EntityType.values()) {
                // Unlike banAllMobs, this loop does not skip ARMOR_STAND or PLAYER. Removing a
                // type that is not banned leaves the set unchanged and does not rewrite the file.
                if (type.isAlive()) {
                    bannedMobService.removeBannedMobType(type);
                }
            }
            ChatUtil.sendMessage(sender, MessageConfig.get("all-mobs-unbanned"));
        }
        return true;
    }
}
