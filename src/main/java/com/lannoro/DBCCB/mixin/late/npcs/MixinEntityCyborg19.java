/*
 * Changes how EntityCyborg19 takes damage, with a hook at the head of attackEntityFrom. Damage
 * typed causeEnExplosion is cancelled outright. Energy-like damage is also cancelled, but when
 * field_72995_K is false it first raises the entity's attack attribute, within set caps, through
 * enhanceEntityWithEnergy. Other damage from an EntityPlayer makes each nearby EntityCyborg19, and
 * this one, target that player via becomeAngryAt. The original method then runs.
 */
package com.lannoro.DBCCB.mixin.late.npcs;

import JinRyuu.DragonBC.common.Npcs.EntityCyborg19;

import com.lannoro.DBCCB.Config;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityCyborg19.class)
public class MixinEntityCyborg19 {

    /**
     * Kept on each entity and starting at 600, this is the base for both the per-hit boost cap and
     * the total attack cap.
     */
    @Unique private double initialAttackDamage = 600;

    // 配置键名
    @Unique private static final String CONFIG_KEY = "EntityCyborg19";
    
    // 默认能量吸收配置
    @Unique private static final float DEFAULT_ENERGY_ABSORB_RATE = 0.1f;
    @Unique private static final float DEFAULT_ATTACK_BOOST_PER_HIT = 0.05f;
    @Unique private static final float DEFAULT_MAX_ATTACK_MULTIPLIER = 3.0f;

    /**
     * The hook is cancellable, so setReturnValue(false) both reports no damage and skips the
     * original method body.
     */
    @Inject(method = "attackEntityFrom", at = @At("HEAD"), cancellable = true)
    public void injectAttackEntityFrom(DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        EntityCyborg19 self = (EntityCyborg19) (Object) this;
        World worldObj = self.field_70170_p;
        
        String damageType = damageSource.func_76355_l();
        
        if ("causeEnExplosion".equals(damageType)) {
            cir.setReturnValue(false);
            return;
        }

        if ("EnergyAttack".equals(damageType) || isEnergyDamageSource(damageSource)) {
            if (!worldObj.field_72995_K) {
                enhanceEntityWithEnergy(self, amount);
            }
            
            // The hit is cancelled whatever field_72995_K is; only the attack boost depends on
            // that flag.
            cir.setReturnValue(false);
            return;
        }

        Entity attacker = damageSource.func_76346_g();
        // Only player-caused damage spreads anger. A mob or sourceless hit falls straight through
        // to the original method.
        if (attacker instanceof EntityPlayer) {
            // The search box is this entity's field_70121_D grown by 32 on each axis.
            List nearbyEntities = worldObj.func_72839_b(self, self.field_70121_D.func_72314_b(32.0D, 32.0D, 32.0D));
            
            for (Object obj : nearbyEntities) {
                Entity entity = (Entity) obj;
                if (entity instanceof EntityCyborg19) {
                    EntityCyborg19 nearbyCyborg = (EntityCyborg19) entity;
                    becomeAngryAt(nearbyCyborg, attacker);
                }
            }
            
            // No return value is set on this path, so the original attackEntityFrom runs after
            // this hook.
            becomeAngryAt(self, attacker);
        }
    }

    @Unique
    private boolean isEnergyDamageSource(DamageSource source) {
        // The match is on lower-cased substrings, so a type such as KiBlast becomes kiblast and
        // matches.
        String damageType = source.func_76355_l().toLowerCase();
        
        return damageType.contains("energy") 
            || damageType.contains("ki") 
            || damageType.contains("laser")
            || damageType.contains("beam")
            || damageType.contains("blast");
    }

    @Unique
    private void enhanceEntityWithEnergy(EntityCyborg19 entity, float energyDamage) {
        Config.energyAbsorbConfig config = Config.getEnergyAbsorbConfig(CONFIG_KEY);
        
        // If no config exists, all three values use their defaults.
        float energyAbsorbRate = config != null ? config.energyAbsorbRate : DEFAULT_ENERGY_ABSORB_RATE;
        float attackBoostPerHit = config != null ? config.attackBoostPerHit : DEFAULT_ATTACK_BOOST_PER_HIT;
        float maxAttackMultiplier = config != null ? config.maxAttackMultiplier : DEFAULT_MAX_ATTACK_MULTIPLIER;
        
        double currentAttackDamage = entity.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b();
        
        if (initialAttackDamage == 0) {
            initialAttackDamage = currentAttackDamage;
        }
        
        // With defaults and initialAttackDamage 600, a 1000-point energy hit gives min(100, 30) =
        // 30. Attack then goes from 600 to 630, and the 1800 cap is reached after 40 such hits.
        double attackBoost = Math.min(energyDamage * energyAbsorbRate, initialAttackDamage * attackBoostPerHit);
        
        double maxAttack = initialAttackDamage * maxAttackMultiplier;
        double newAttackDamage = Math.min(currentAttackDamage + attackBoost, maxAttack);
        
        // The boost is written back with func_111128_a, so boosts from successive hits build on
        // each other up to the cap.
        entity.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(newAttackDamage);
    }

    @Unique
    private void becomeAngryAt(EntityCyborg19 entity, Entity target) {
        try {
            // getDeclaredField sees only fields declared on EntityCyborg19 itself. If either
            // lookup throws, the catch also skips the func_70624_b call.
            Field angerLevelField = EntityCyborg19.class.getDeclaredField("angerLevel");
            angerLevelField.setAccessible(true);
            // Anger is set to a random value from 400 to 799.
            angerLevelField.set(entity, 400 + entity.func_70681_au().nextInt(400));
            
            Field soundDelayField = EntityCyborg19.class.getDeclaredField("randomSoundDelay");
            soundDelayField.setAccessible(true);
            soundDelayField.set(entity, entity.func_70681_au().nextInt(40));
            
            // The cast holds because the only caller passes an EntityPlayer.
            entity.func_70624_b((EntityLivingBase) target);
        } catch (Exception e) {
            System.out.println("[DBCCB] Failed to set anger level for Cyborg19: " + e.getMessage());
        }
    }
}
