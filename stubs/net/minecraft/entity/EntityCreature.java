// Stand-in for Minecraft 1.7.10's EntityCreature: a living entity with an attack target.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityCreature extends EntityLivingBase {
    private EntityLivingBase attackTarget;

    public EntityCreature(World world) {
        super(world);
    }

    /** setAttackTarget */
    public void func_70624_b(EntityLivingBase target) {
        attackTarget = target;
    }

    /** getAttackTarget */
    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }
}
