/*
 * Registers this mod's late mixins with the GTNH mixin loader: it names the mixin config resource
 * and returns a fixed list of mixin classes, one per targeted NPC entity.
 */
package com.lannoro.DBCCB;

import com.gtnewhorizon.gtnhmixins.ILateMixinLoader;
import com.gtnewhorizon.gtnhmixins.LateMixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.spongepowered.asm.mixin.MixinEnvironment;

@LateMixin
public class DBCLateMixins implements ILateMixinLoader {

    /**
     * Captured once when the class is initialized, from the mixin environment current at that
     * moment.
     */
    public static final MixinEnvironment.Side side = MixinEnvironment.getCurrentEnvironment().getSide();

    @Override
    public String getMixinConfig() {
        return "mixins.dbc-CreatureBoost.late.json";
    }

    @Override
    public List<String> getMixins(Set<String> loadedMods) {
        // The list does not depend on loadedMods; the same entries are returned on every call.
        List<String> mixins = new ArrayList<>();
        // 注册所有怪物的 late mixins
        mixins.add("late.npcs.MixinEntityBuuBuffed");
        mixins.add("late.npcs.MixinEntityBuuEvil");
        mixins.add("late.npcs.MixinEntityBuuFat");
        mixins.add("late.npcs.MixinEntityBuuFusion");
        mixins.add("late.npcs.MixinEntityBuuKid");
        mixins.add("late.npcs.MixinEntityBuuPiccolo");
        mixins.add("late.npcs.MixinEntityBuuSuper");
        mixins.add("late.npcs.MixinEntityBuuUltimate");
        mixins.add("late.npcs.MixinEntityCell1");
        mixins.add("late.npcs.MixinEntityCell2");
        mixins.add("late.npcs.MixinEntityCell3");
        mixins.add("late.npcs.MixinEntityCell4");
        mixins.add("late.npcs.MixinEntityZamasu");
        mixins.add("late.npcs.MixinEntityZamasu_Fused");
        mixins.add("late.npcs.MixinEntityZamasu_Fused2");
        mixins.add("late.npcs.MixinEntityZamasu_Fused3");

        // These two entries correspond to the only entities given energy absorption settings in
        // Config.
        mixins.add("late.npcs.MixinEntityCyborg19");
        mixins.add("late.npcs.MixinEntityCyborg20");
        return mixins;
    }
}
