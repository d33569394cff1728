/*
 * Makes this cyborg absorb energy damage instead of taking it, and makes player attacks rally
 * nearby cyborgs. The head injection on attackEntityFrom sorts each hit. One exact source type is
 * ignored outright. Energy-like types are cancelled and, on the server, raise the attack attribute
 * up to a configured cap. Any other hit runs the original method, after a player attacker has
 * angered every nearby EntityCyborg20 and EntityCyborg19 and the entity itself. The base attack
 * behind the cap is cached in an instance field and mirrored into entity data.
 */
package com.lannoro.DBCCB.mixin.late.npcs;

import JinRyuu.DragonBC.common.Npcs.EntityCyborg19;
import JinRyuu.DragonBC.common.Npcs.EntityCyborg20;

import com.lannoro.DBCCB.Config;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityCyborg20.class)
public class MixinEntityCyborg20 extends EntityCreature {

    // 初始攻击力 - 首次吸收能量时记录
    @Unique
    private double initialAttackDamage = 0.0;
    
    // 配置键名
    @Unique
    private static final String CONFIG_KEY = "EntityCyborg20";

    // 初始攻击力在实体数据中的键名 - 随实体保存，区块重载或重启后仍以它为基准
    @Unique
    private static final String INITIAL_ATTACK_KEY = "DBCCB_initialAttackDamage";
    
    // 默认配置值 - 未找到配置时使用
    @Unique
    private static final float DEFAULT_ENERGY_ABSORB_RATE = 0.08F;
    @Unique
    private static final float DEFAULT_ATTACK_BOOST_PER_HIT = 0.04F;
    @Unique
    private static final float DEFAULT_MAX_ATTACK_MULTIPLIER = 2.5F;

    /**
     * Needed only to compile against EntityCreature; Mixin merges these members into
     * EntityCyborg20 rather than constructing this class.
     */
    public MixinEntityCyborg20(World world) {
        super(world);
    }

    @Inject(method = "attackEntityFrom", at = @At("HEAD"), cancellable = true)
    public void injectAttackEntityFrom(DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        EntityCyborg20 self = (EntityCyborg20)(Object)this;
        World worldObj = self.field_70170_p;
        
        // 检查是否是能量攻击
        String damageType = damageSource.func_76355_l();
        
        // 能量爆炸直接免疫，返回false（忽略伤害）
        if ("causeEnExplosion".equals(damageType)) {
            // Setting a return value on a cancellable head injection cancels the original method,
            // so this hit neither harms nor boosts the entity.
            cir.setReturnValue(false);
            return;
        }
        
        // Both tests lead to the same cancelled result, so an energy hit never reaches the
        // player-rally code below.
        if ("EnergyAttack".equals(damageType) || 
            isEnergyDamageSource(damageSource)) {
            // 增强自身 - 直接返回false，不调用原方法
            if (!worldObj.field_72995_K) { // 只在服务端执行
                enhanceEntityWithEnergy(self, amount);
            }
            
            // 直接返回false，忽略伤害（使用CallbackInfoReturnable取消原方法执行）
            cir.setReturnValue(false);
            return;
        }
        
        // 检查攻击来源是否是玩家
        Entity attacker = damageSource.func_76346_g();
        // Only player attackers rally allies; this path sets no return value, so the hit itself is
        // still handled by the original method.
        if (attacker instanceof EntityPlayer) {
            // 玩家攻击了此实体，让周围的同类生物也加入攻击
            List<Entity> nearbyEntities = worldObj.func_72839_b(
                self, 
                self.field_70121_D.func_72314_b(32.0D, 32.0D, 32.0D)
            );
            
            // 遍历周围实体，找到同类生物并设置攻击目标
            for (Entity entity : nearbyEntities) {
                if (entity instanceof EntityCyborg20) {
                    EntityCyborg20 nearbyCyborg = (EntityCyborg20) entity;
                    // 设置同类生物的攻击目标为玩家
                    becomeAngryAt(nearbyCyborg, attacker);
                } else if (entity instanceof EntityCyborg19) {
                    // 也让周围的Cyborg19加入攻击
                    EntityCyborg19 nearbyCyborg19 = (EntityCyborg19) entity;
                    becomeAngryAt(nearbyCyborg19, attacker);
                }
            }
            
            // 自身也设置攻击目标
            becomeAngryAt(self, attacker);
        }
        
        // 未设置返回值，原方法继续处理普通攻击
    }

    /**
     * 判断是否是能量攻击
     */
    @Unique
    private boolean isEnergyDamageSource(DamageSource source) {
        // The match is a case-insensitive substring test, so a type such as "KiBlast" matches
        // through both "ki" and "blast".
        String damageType = source.func_76355_l().toLowerCase();
        // 检查攻击类型是否包含能量相关关键词
        return damageType.contains("energy") || 
               damageType.contains("ki") || 
               damageType.contains("laser") ||
               damageType.contains("beam") ||
               damageType.contains("blast");
    }

    /**
     * 增强实体的攻击力
     */
    @Unique
    private void enhanceEntityWithEnergy(EntityCyborg20 entity, float energyDamage) {
        // 从配置系统获取能量吸收配置
        Config.energyAbsorbConfig config = Config.getEnergyAbsorbConfig(CONFIG_KEY);
        
        // 如果配置获取失败，使用默认值
        float energyAbsorbRate = (config != null) ? config.energyAbsorbRate : DEFAULT_ENERGY_ABSORB_RATE;
        // All three values fall back together, and only when the whole config entry is missing.
        float attackBoostPerHit = (config != null) ? config.attackBoostPerHit : DEFAULT_ATTACK_BOOST_PER_HIT;
        float maxAttackMultiplier = (config != null) ? config.maxAttackMultiplier : DEFAULT_MAX_ATTACK_MULTIPLIER;
        
        // 获取当前攻击力
        double currentAttackDamage = entity.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b();
        
        // 计算原始攻击力（第一次攻击时记录，并存入实体数据；重载后读回已保存的值）
        if (initialAttackDamage == 0.0) {
            // A fresh instance starts at 0.0 and reads the saved base here, instead of treating
            // the already boosted attribute as the new base.
            NBTTagCompound entityData = entity.getEntityData();
            initialAttackDamage = entityData.func_74764_b(INITIAL_ATTACK_KEY) ? entityData.func_74769_h(INITIAL_ATTACK_KEY) : currentAttackDamage;
            entityData.func_74780_a(INITIAL_ATTACK_KEY, initialAttackDamage);
        }
        
        // 计算能量转化为攻击力的增益
        // 增益 = 能量伤害 * 吸收倍率，但不超过每次攻击的最大增益
        double attackBoost = Math.min(energyDamage * energyAbsorbRate, initialAttackDamage * attackBoostPerHit);
        
        // 计算新的攻击力
        double newAttackDamage = currentAttackDamage + attackBoost;
        
        // 限制最大增益量
        double maxAttack = initialAttackDamage * maxAttackMultiplier;
        // This also lowers an attack already above the cap. With defaults and a base of 10, a
        // 100-damage hit adds min(8, 0.4) = 0.4. A 3-damage hit adds min(0.24, 0.4) = 0.24. The
        // cap is 25, reached after 38 full-size hits.
        newAttackDamage = Math.min(newAttackDamage, maxAttack);
        
        // 应用新的攻击力
        entity.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(newAttackDamage);
        
        // 输出日志
        System.out.println("[DBCCB] Cyborg20 absorbed energy: " + energyDamage + 
                          ", attack boosted from " + currentAttackDamage + 
                          " to " + newAttackDamage + " (max: " + maxAttack + ")");
    }

    /**
     * 让实体对目标生气并发动攻击
     */
    @Unique
    private void becomeAngryAt(EntityCyborg20 entity, Entity target) {
        // A missing field throws before func_70624_b, so the entity then gets no target and only a
        // log line is printed.
        try {
            // 使用反射设置angerLevel字段
            Field angerLevelField = EntityCyborg20.class.getDeclaredField("angerLevel");
            angerLevelField.setAccessible(true);
            // Anger is overwritten with a value from 400 to 799 on each call, so repeated player
            // hits reroll it rather than add to it.
            angerLevelField.set(entity, 400 + entity.func_70681_au().nextInt(400));
            
            // 使用反射设置randomSoundDelay字段
            Field soundDelayField = EntityCyborg20.class.getDeclaredField("randomSoundDelay");
            soundDelayField.setAccessible(true);
            soundDelayField.set(entity, entity.func_70681_au().nextInt(40));
            
            // 设置攻击目标
            entity.func_70624_b((EntityLivingBase) target);
        } catch (Exception e) {
            System.out.println("[DBCCB] Failed to set anger level for Cyborg20: " + e.getMessage());
        }
    }

    /**
     * 让Cyborg19对目标生气并发动攻击
     */
    @Unique
    private void becomeAngryAt(EntityCyborg19 entity, Entity target) {
        // Same steps as the EntityCyborg20 overload, but both fields are looked up on
        // EntityCyborg19 itself.
        try {
            // 使用反射设置angerLevel字段
            Field angerLevelField = EntityCyborg19.class.getDeclaredField("angerLevel");
            angerLevelField.setAccessible(true);
            angerLevelField.set(entity, 400 + entity.func_70681_au().nextInt(400));
            
            // 使用反射设置randomSoundDelay字段
            Field soundDelayField = EntityCyborg19.class.getDeclaredField("randomSoundDelay");
            soundDelayField.setAccessible(true);
            soundDelayField.set(entity, entity.func_70681_au().nextInt(40));
            
            // 设置攻击目标
            entity.func_70624_b((EntityLivingBase) target);
        } catch (Exception e) {
            System.out.println("[DBCCB] Failed to set anger level for Cyborg19 from Cyborg20: " + e.getMessage());
        }
    }
}
