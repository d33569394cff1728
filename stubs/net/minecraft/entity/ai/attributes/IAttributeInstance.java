// Stand-in for Minecraft 1.7.10's IAttributeInstance, as a plain class: an entity's base value of an attribute.
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
    private double baseValue;

    public IAttributeInstance(IAttribute attribute) {
        baseValue = attribute.func_111110_b();
    }

    /** getBaseValue */
    public double func_111125_b() {
        return baseValue;
    }

    /** setBaseValue */
    public void func_111128_a(double value) {
        baseValue = value;
    }
}
