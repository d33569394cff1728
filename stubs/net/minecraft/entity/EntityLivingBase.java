// Stand-in for Minecraft 1.7.10's EntityLivingBase: health kept between 0 and max health, attributes, a random,
// an update that runs onLivingUpdate, and health and attributes saved with the entity.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
    private final Random rand = new Random();
    private float health;

    public EntityLivingBase(World world) {
        super(world);
        health = func_110138_aP();
    }

    /** getEntityAttribute */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute, IAttributeInstance::new);
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b();
    }

    /** setHealth */
    public void func_70606_j(float value) {
        health = Math.max(0, Math.min(value, func_110138_aP()));
    }

    /** heal */
    public void func_70691_i(float amount) {
        func_70606_j(health + amount);
    }

    /** getRNG */
    public Random func_70681_au() {
        return rand;
    }

    /** attackEntityFrom */
    public boolean func_70097_a(DamageSource source, float amount) {
        // Takes off the full amount and always returns true, unlike Minecraft, which does nothing
        // and returns false on a client, for an invulnerable entity or during hurt cooldown, and
        // reduces damage by armor.
        func_70606_j(health - amount);
        return true;
    }

    @Override
    public void func_70071_h_() {
        func_70636_d();
    }

    /** writeEntityToNBT: health and the base of max health and attack damage */
    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74776_a("HealF", health);
        // Stores the bases under these top-level keys, unlike Minecraft, which writes all
        // attributes into one list named Attributes.
        tag.func_74780_a("generic.maxHealth", func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b());
        tag.func_74780_a("generic.attackDamage", func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b());
    }

    /** readEntityFromNBT */
    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(tag.func_74769_h("generic.maxHealth"));
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(tag.func_74769_h("generic.attackDamage"));
        func_70606_j(tag.func_74760_g("HealF"));
    }

    /** onLivingUpdate */
    public void func_70636_d() {
    }
}
