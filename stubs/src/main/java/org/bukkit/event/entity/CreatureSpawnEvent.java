// Stand-in for the Bukkit API: fired before a creature spawns; a cancelled one does not.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;

public class CreatureSpawnEvent {
    private final EntityType entityType;
    private boolean cancelled;

    public CreatureSpawnEvent(EntityType entityType) {
        this.entityType = entityType;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
