// Stand-in for Minecraft 1.7.10's Entity: only the members that the mod and the launcher call, under their SRG names.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class Entity {
    /** worldObj */
    public World field_70170_p;
    /** boundingBox */
    public final AxisAlignedBB field_70121_D = new AxisAlignedBB(0, 0, 0, 0, 0, 0);

    public Entity(World world) {
        field_70170_p = world;
    }

    /** setPosition: a 0.6 x 1.8 box standing at x, y, z */
    public void func_70107_b(double x, double y, double z) {
        field_70121_D.func_72324_b(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    /** onUpdate */
    public void func_70071_h_() {
    }
}
