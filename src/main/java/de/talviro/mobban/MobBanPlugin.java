/*
 * Starts the plugin by loading or creating config.yml and its message table. It then builds one
 * BannedMobService from the stored banned types and hands that single service to every command and
 * to the spawn listener, so they all share one ban list. The order matters: messages must be
 * loaded before the console start message is fetched. The service must exist before the commands
 * and the listener are wired.
 */
package de.talviro.mobban;

import de.talviro.mobban.commands.BanAllMobsCommand;
import de.talviro.mobban.commands.BanMobCommand;
import de.talviro.mobban.commands.BanMobTabCompleter;
import de.talviro.mobban.commands.UnbanAllMobsCommand;
import de.talviro.mobban.commands.UnbanMobCommand;
import de.talviro.mobban.config.MessageConfig;
import de.talviro.mobban.config.PluginConfig;
import de.talviro.mobban.listener.MobSpawnListener;
import de.talviro.mobban.utils.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public class MobBanPlugin extends JavaPlugin {
    /**
     * Permission node that every command checks before it changes the ban list.
     */
    public static String adminPermission = "mobban.admin";

    @Override
    public void onEnable() {
        PluginConfig config = new PluginConfig(getDataFolder());
        // Must run before getBannedTypes, which reads the YAML loaded here, and before any
        // MessageConfig.get call.
        config.initializePluginAndMessageConfig();
        BannedMobService bannedMobService = new BannedMobService(config.getBannedTypes(), config);
        initializeCommands(bannedMobService);
        getServer().getPluginManager().registerEvents(new MobSpawnListener(bannedMobService), this);
        ChatUtil.sendMessage(Bukkit.getConsoleSender(), MessageConfig.get("plugin-start"));
    }

    private void initializeCommands(BannedMobService bannedMobService) {
        PluginCommand banMobCMD = getCommand("banMob");
        PluginCommand unbanMobCMD = getCommand("unbanMob");
        // One completer instance is shared by banMob and unbanMob, since both take a single living
        // type name.
        BanMobTabCompleter banMobTabCompleter = new BanMobTabCompleter();
        // banMob command, tab complete for banMob
        banMobCMD.setExecutor(new BanMobCommand(bannedMobService, this));
        banMobCMD.setTabCompleter(banMobTabCompleter);
        // unbanMob command, tab complete for banMob, unbanAllMobs command
        unbanMobCMD.setExecutor(new UnbanMobCommand(bannedMobService));
        unbanMobCMD.setTabCompleter(banMobTabCompleter);
        getCommand("unbanAllMobs").setExecutor(new UnbanAllMobsCommand(bannedMobService));
        // banAllMobs
        getCommand("banAllMobs").setExecutor(new BanAllMobsCommand(bannedMobService, this));
    }
}
