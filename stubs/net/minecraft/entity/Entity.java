// Stand-in for Minecraft 1.7.10's Entity: only the members that the mod and the launcher call, under their SRG names.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class Entity {
    /** worldObj */
    public World field_70170_p;
    /** boundingBox */
    public final AxisAlignedBB field_70121_D = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    /** Forge's customEntityData: what mods keep with the entity, saved as ForgeData */
    private NBTTagCompound customEntityData;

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

    /** Forge's getEntityData */
    public NBTTagCompound getEntityData() {
        if (customEntityData == null) {
            customEntityData = new NBTTagCompound();
        }
        return customEntityData;
    }

    /** writeToNBT: the position, the entity's own data and Forge's, as the game saves the entity with its chunk */
    public void func_70109_d(NBTTagCompound tag) {
        tag.func_74780_a("PosX", (field_70121_D.field_72340_a + field_70121_D.field_72336_d) / 2);
        tag.func_74780_a("PosY", field_70121_D.field_72338_b);
        tag.func_74780_a("PosZ", (field_70121_D.field_72339_c + field_70121_D.field_72334_f) / 2);
        func_70014_b(tag);
        if (customEntityData != null) {
            tag.func_74782_a("ForgeData", customEntityData);
        }
    }

    /** readFromNBT: what writeToNBT saved, as the game loads the entity with its chunk */
    public void func_70020_e(NBTTagCompound tag) {
        func_70107_b(tag.func_74769_h("PosX"), tag.func_74769_h("PosY"), tag.func_74769_h("PosZ"));
        func_70037_a(tag);
        if (tag.func_74764_b("ForgeData")) {
            customEntityData = tag.func_74775_l("ForgeData");
        }
    }

    /** writeEntityToNBT */
    protected void func_70014_b(NBTTagCompound tag) {
    }

    /** readEntityFromNBT */
    protected void func_70037_a(NBTTagCompound tag) {
    }
}
