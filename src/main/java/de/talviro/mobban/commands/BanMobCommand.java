/*
 * Handles banMob <TYPE>. It parses the single argument as an EntityType constant name. If that is
 * a living type and the sender is an admin, the type is added to the ban list, existing entities
 * of that type in every world are killed on the main thread, and the sender gets a reply. Wrong
 * argument counts, unknown names and non-living types each get their own error message.
 */
package de.talviro.mobban.commands;

import de.talviro.mobban.BannedMobService;
import de.talviro.mobban.MobBanPlugin;
import de.talviro.mobban.config.MessageConfig;
import de.talviro.mobban.utils.ChatUtil;
import de.talviro.mobban.utils.PermissionChecker;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class BanMobCommand implements CommandExecutor {

    private BannedMobService bannedMobService;
    private MobBanPlugin plugin;

    public BanMobCommand(final BannedMobService bannedMobService, MobBanPlugin plugin) {
        this.bannedMobService = bannedMobService;
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Any count other than one, including none, shows the help message; both branches return
        // true.
        if (args.length == 1) {
            try {
                // valueOf matches the exact, case-sensitive constant name: "ZOMBIE" works, while
                // "zombie" throws and lands in the catch below.
                EntityType type = EntityType.valueOf(args[0]);
                if (type.isAlive()) {
                    // Permission is checked after parsing, so a sender without it still sees type
                    // errors but gets no reply for a valid type.
                    if (PermissionChecker.hasPermission(sender, MobBanPlugin.adminPermission)) {
                        bannedMobService.addMobTypeToBan(type);
                        for (World world : Bukkit.getWorlds()) {
                            List<LivingEntity> entities = world.getLivingEntities();
                            // PLAYER passes isAlive, so if it is banned this check keeps players
                            // from being killed.
                            entities.parallelStream().filter(e -> e.getType() == type && e instanceof Damageable && e.getType() != EntityType.PLAYER).forEach(entity -> {
                                Bukkit.getScheduler().callSyncMethod(plugin, () -> {
                                    entity.setHealth(0);
                                    entity.damage(1000);
                                    return null;
                                });
                            });
                        }
                        // entity-type-banned is a format string whose %s receives the type name,
                        // e.g. ZOMBIE.
                        ChatUtil.sendMessage(sender, String.format(MessageConfig.get("entity-type-banned"), type.name()));
                    }
                } else {
                    ChatUtil.sendErrorMessage(sender, MessageConfig.get("not-mob-type-error"));
                }
            } catch (IllegalArgumentException e) {
                // Reached for names that are not EntityType constants, e.g. "zombie" or "foo".
                ChatUtil.sendErrorMessage(sender, MessageConfig.get("not-living-entity-error"));
            }
            return true;
        } else {
            ChatUtil.sendErrorMessage(sender, MessageConfig.get("display-help-banmob"));
            return true;
        }
    }
}
