/*
 * Cancels each creature spawn whose entity type the BannedMobService given to the constructor
 * holds, so a banned type never appears while that service lists it.
 */
package de.talviro.mobban.listener;

import de.talviro.mobban.BannedMobService;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MobSpawnListener implements Listener {

    private BannedMobService bannedMobService;

    public MobSpawnListener(BannedMobService bannedMobService) {
        this.bannedMobService = bannedMobService;
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        if (bannedMobService.containsMobType(event.getEntityType())) {
            event.setCancelled(true);
        }
    }
}
