// Stand-in for Minecraft 1.7.10's SharedMonsterAttributes: the two attributes the mod reads, with their defaults.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
    /** maxHealth */
    public static final IAttribute field_111267_a = () -> 20.0D;
    /** attackDamage */
    public static final IAttribute field_111264_e = () -> 2.0D;
}
