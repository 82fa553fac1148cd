/*
 * Keeps the in-memory set of banned entity types and writes each add or remove through to
 * PluginConfig, so the YAML file follows the set; lookups read only the set.
 */
package de.talviro.mobban;

import de.talviro.mobban.config.PluginConfig;

import java.util.Set;

import org.bukkit.entity.EntityType;

public class BannedMobService {
    /**
     * The same set that onEnable builds from the config; getBannedMobTypes hands out this live set
     * itself, so every holder sees later changes.
     */
    private Set<EntityType> bannedMobTypes;
    private PluginConfig pluginConfig;

    public BannedMobService(Set<EntityType> bannedMobTypes, PluginConfig pluginConfig) {
        this.bannedMobTypes = bannedMobTypes;
        this.pluginConfig = pluginConfig;
    }

    public void addMobTypeToBan(EntityType type) {
        bannedMobTypes.add(type);
        pluginConfig.addBannedEntity(type);
    }

    public void removeBannedMobType(EntityType type) {
        bannedMobTypes.remove(type);
        pluginConfig.removeBannedEntity(type);
    }

    public boolean containsMobType(EntityType type) {
        return bannedMobTypes.contains(type);
    }

    public Set<EntityType> getBannedMobTypes() {
        return bannedMobTypes;
    }
}
