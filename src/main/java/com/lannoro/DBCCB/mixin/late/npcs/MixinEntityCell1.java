/*
 * Gives EntityCell1 regeneration after each onLivingUpdate when the world's field_72995_K is
 * false. A counter kept on each entity advances while func_110143_aJ() is below func_110138_aP().
 * At config.delay the entity heals config.rate of func_110138_aP(), and the counter is cleared
 * whenever health is full.
 */
package com.lannoro.DBCCB.mixin.late.npcs;

import JinRyuu.DragonBC.common.Npcs.EntityCell1;

import com.lannoro.DBCCB.Config;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntityCell1.class)
public class MixinEntityCell1 {

    @Unique private int dbccb$regenTick = 0;

    @Inject(method = "onLivingUpdate", at = @At("RETURN"))
    private void injectAutoHeal(CallbackInfo ci) {
        EntityCell1 cell = (EntityCell1) (Object) this;

        if (!cell.field_70170_p.field_72995_K) {
            Config.RegenConfig config = Config.get("EntityCell1");
            // A missing config falls back to a RegenConfig built from 0.01f and 200, rather than
            // switching regen off.
            if (config == null) {
                config = new Config.RegenConfig(0.01f, 200);
            }

            if (cell.func_110143_aJ() < cell.func_110138_aP()) {
                dbccb$regenTick++;
                if (dbccb$regenTick >= config.delay) {
                    // For example, rate 0.01 on func_110138_aP() of 3000 heals 30 per trigger.
                    float healAmount = cell.func_110138_aP() * config.rate;
                    cell.func_70691_i(healAmount);
                    dbccb$regenTick = 0;
                }
            } else {
                // Clearing the counter at full health means every new wound waits the whole delay
                // before its first heal.
                dbccb$regenTick = 0;
            }
        }
    }
}
