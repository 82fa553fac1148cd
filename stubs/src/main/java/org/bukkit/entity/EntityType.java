// Stand-in for the Bukkit API: a handful of the server's entity types, living and not.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND(true), PLAYER(true), ZOMBIE(true), SKELETON(true), SPIDER(true), CREEPER(true), COW(true), SHEEP(true), PIG(true),
    ARROW(false), ITEM(false), MINECART(false);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
