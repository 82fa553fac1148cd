// Stand-in for the Bukkit API: a living entity with its type and health.
package org.bukkit.entity;

public class LivingEntity implements Damageable {
    private final EntityType type;
    private double health = 20;

    public LivingEntity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Unchecked, unlike Bukkit, which throws outside 0 to max health.
        this.health = health;
    }

    @Override
    public void damage(double amount) {
        health -= amount;
    }
}
