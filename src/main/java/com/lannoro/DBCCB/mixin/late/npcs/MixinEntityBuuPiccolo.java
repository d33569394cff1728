/*
 * Gives EntityBuuPiccolo timed regeneration from the return point of onLivingUpdate, but only when
 * the world's field_72995_K is false. A counter kept on each entity counts calls made while
 * func_110143_aJ() is below func_110138_aP(). At config.delay the entity is healed by its
 * max-health attribute times config.rate, then the counter resets.
 */
package com.lannoro.DBCCB.mixin.late.npcs;

import JinRyuu.DragonBC.common.Npcs.EntityBuuPiccolo;

import com.lannoro.DBCCB.Config;

import net.minecraft.entity.SharedMonsterAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntityBuuPiccolo.class)
public class MixinEntityBuuPiccolo {

    @Unique
    private int dbccb$regenTick = 0;

    @Inject(method = "onLivingUpdate", at = @At("RETURN"))
    private void injectAutoHeal(CallbackInfo ci) {
        EntityBuuPiccolo buu = (EntityBuuPiccolo) (Object) this;
        if (!buu.field_70170_p.field_72995_K) {
            Config.RegenConfig config = Config.get("EntityBuuPiccolo");
            // Without a config for this key the entity never regenerates. The counter is kept, not
            // zeroed, while health is full.
            if (config != null && buu.func_110143_aJ() < buu.func_110138_aP()) {
                dbccb$regenTick++;
                if (dbccb$regenTick >= config.delay) {
                    float maxHealth = (float) buu.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b();
                    // For example, rate 0.01 with an attribute of 800 heals 8 per trigger.
                    float healAmount = maxHealth * config.rate;
                    buu.func_70691_i(healAmount);
                    dbccb$regenTick = 0;
                }
            }
        }
    }
}
