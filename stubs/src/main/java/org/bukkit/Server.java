// Stand-in for the Bukkit API: what a plug-in asks of the server.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    CommandSender getConsoleSender();

    List<World> getWorlds();

    BukkitScheduler getScheduler();
}
