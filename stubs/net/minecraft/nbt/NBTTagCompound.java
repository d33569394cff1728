// Stand-in for Minecraft 1.7.10's NBTTagCompound: named values, as the game saves an entity with its chunk.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> tags = new HashMap<>();

    /** setTag */
    public void func_74782_a(String key, NBTTagCompound value) {
        tags.put(key, value);
    }

    /** setFloat */
    public void func_74776_a(String key, float value) {
        tags.put(key, value);
    }

    /** setDouble */
    public void func_74780_a(String key, double value) {
        tags.put(key, value);
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** getCompoundTag: an empty one when absent */
    public NBTTagCompound func_74775_l(String key) {
        Object value = tags.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** getFloat: 0 when absent */
    public float func_74760_g(String key) {
        Object value = tags.get(key);
        return value instanceof Float ? (Float) value : 0.0F;
    }

    /** getDouble: 0 when absent */
    public double func_74769_h(String key) {
        Object value = tags.get(key);
        return value instanceof Double ? (Double) value : 0.0D;
    }
}
