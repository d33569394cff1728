/*
 * Regenerates this second fused entity on the server after each living update, from the
 * "EntityZamasu_Fused2" config entry. A counter ticks once per update while health is below max.
 * Each time it reaches config.delay, config.rate of the max-health attribute is restored.
 */
package com.lannoro.DBCCB.mixin.late.npcs;

import JinRyuu.DragonBC.common.Npcs.EntityZamasu_Fused2;

import com.lannoro.DBCCB.Config;

import net.minecraft.entity.SharedMonsterAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 注入 EntityZamasu_Fused2 实体，实现自动回血
 */
@Mixin(EntityZamasu_Fused2.class)
public class MixinEntityZamasu_Fused2 {

    /**
     * Tracks damaged updates since the last heal for this instance alone; it does not advance at
     * full health.
     */
    @Unique
    private int dbccb$regenTick = 0;

    @Inject(method = "onLivingUpdate", at = @At("RETURN"))
    private void injectAutoHeal(CallbackInfo ci) {
        EntityZamasu_Fused2 zamasu = (EntityZamasu_Fused2)(Object)this;

        // 只在服务端执行
        if (zamasu.field_70170_p.field_72995_K) {
            return;
        }

        // 检查是否启用了自动回血功能
        Config.RegenConfig config = Config.get("EntityZamasu_Fused2");
        if (config == null) {
            return;
        }

        // 血满不执行
        if (zamasu.func_110143_aJ() >= zamasu.func_110138_aP()) {
            return;
        }

        dbccb$regenTick++;
        // With delay 10 and rate 0.02 on 1000 max health, 20 health returns every 10 damaged
        // updates. A delay of 0 or 1 heals every update.
        if (dbccb$regenTick >= config.delay) {
            float maxHealth = (float) zamasu.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b();
            float healAmount = maxHealth * config.rate;
            zamasu.func_70691_i(healAmount);
            dbccb$regenTick = 0;
        }
    }
}
