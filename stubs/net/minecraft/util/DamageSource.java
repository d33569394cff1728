// Stand-in for Minecraft 1.7.10's DamageSource: a hit's type and the entity behind it, if any.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    private final String damageType;
    private final Entity entity;

    public DamageSource(String damageType, Entity entity) {
        this.damageType = damageType;
        this.entity = entity;
    }

    /** getDamageType */
    public String func_76355_l() {
        return damageType;
    }

    /** getEntity */
    public Entity func_76346_g() {
        return entity;
    }
}
