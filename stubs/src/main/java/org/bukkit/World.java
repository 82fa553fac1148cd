// Stand-in for the Bukkit API: a world that only holds entities.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.bukkit.entity.LivingEntity;

public class World {
    private final List<LivingEntity> entities = new CopyOnWriteArrayList<>();

    public void addEntity(LivingEntity entity) {
        entities.add(entity);
    }

    /** The entities still alive: one at 0 health or below is gone from the world. */
    public List<LivingEntity> getLivingEntities() {
        entities.removeIf(entity -> entity.getHealth() <= 0);
        return entities.stream().collect(Collectors.toList());
    }
}
