/*
 * Loads per-entity tuning from a Forge configuration file into two static maps: regeneration
 * settings (rate, delay) and energy absorption settings (absorb rate, boost per hit, max
 * multiplier). load registers each entity's property with defaults and a bilingual comment, then
 * parses the stored strings back into numbers. get and getEnergyAbsorbConfig only read those maps,
 * so they return null until load has run or for any name it did not register. Map keys are always
 * the full "Entity..." class-style names, while the file keys drop that prefix.
 */
package com.lannoro.DBCCB;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class Config {
    /**
     * Parsed regeneration pair; the property comment describes rate as a fraction of max health
     * per recovery and delay as ticks between recoveries.
     */
    public static class RegenConfig {
        public float rate;
        public int delay;
        public RegenConfig(float rate, int delay) {
            this.rate = rate;
            this.delay = delay;
        }
    }

    /**
     * Parsed energy absorption triple for one entity, filled only by addEnergyAbsorbConfig.
     */
    public static class energyAbsorbConfig {
        public float energyAbsorbRate;
        public float attackBoostPerHit;
        public float maxAttackMultiplier;

        public energyAbsorbConfig(float energyAbsorbRate, float attackBoostPerHit,float maxAttackMultiplier) {
            this.energyAbsorbRate = energyAbsorbRate;
            this.attackBoostPerHit = attackBoostPerHit;
            this.maxAttackMultiplier = maxAttackMultiplier;
        }
    }

    /**
     * Filled by both addEntityConfig and addBuuConfig, keyed by names such as "EntityCell1" or
     * "EntityBuuKid"; a repeated load overwrites existing entries but never removes any.
     */
    public static final Map<String, RegenConfig> regenConfigs = new HashMap<>();
    public static final Map<String, energyAbsorbConfig> energyAbsorbConfigs = new HashMap<>();

    /**
     * Each entry is independent, so their order only affects the order properties are first
     * written to the file.
     */
    public static void load(File configFile) {
        Configuration config = new Configuration(configFile);
        
        // 魔人布欧 (Majin Buu)
        addBuuConfig(config, "BuuBuffed", 0.002f, 2, "Buffed Buu regeneration settings (regenRate regenDelay)", "南界王神布欧回血设置（格式：每次恢复比例 间隔tick数）");
        addBuuConfig(config, "BuuEvil", 0.002f, 2, "Evil Buu regeneration settings (regenRate regenDelay)", "瘦布欧回血设置（格式：每次恢复比例 间隔tick数）");
        addBuuConfig(config, "BuuFat", 0.002f, 2, "Fat Buu regeneration settings (regenRate regenDelay)", "胖布欧回血设置（格式：每次恢复比例 间隔tick数）");
        addBuuConfig(config, "BuuFusion", 0.002f, 2, "Fusion Buu regeneration settings (regenRate regenDelay)", "悟天克斯布欧回血设置（格式：每次恢复比例 间隔tick数）");
        // Kid Buu defaults to 0.005 (0.5% per recovery) instead of the 0.002 used by the other Buu
        // forms, at the same 2-tick delay.
        addBuuConfig(config, "BuuKid", 0.005f, 2, "Kid Buu regeneration settings (regenRate regenDelay)", "小布欧回血设置（格式：每次恢复比例 间隔tick数）");
        addBuuConfig(config, "BuuPiccolo", 0.002f, 2, "Piccolo Buu regeneration settings (regenRate regenDelay)", "比克布欧回血设置（格式：每次恢复比例 间隔tick数）");
        addBuuConfig(config, "BuuSuper", 0.002f, 2, "Super Buu regeneration settings (regenRate regenDelay)", "大布欧回血设置（格式：每次恢复比例 间隔tick数）");
        addBuuConfig(config, "BuuUltimate", 0.002f, 2, "Ultimate Buu regeneration settings (regenRate regenDelay)", "悟饭布欧回血设置（格式：每次恢复比例 间隔tick数）");
        
        // 沙鲁 (Cell)
        addEntityConfig(config, "EntityCell1", 0.01f, 200, "Cell First Form regeneration settings (regenRate regenDelay)", "一阶沙鲁回血设置（格式：每次恢复比例 间隔tick数）");
        // Cell defaults of 0.01 every 200 ticks give 1% of max health every 10 seconds at 20 ticks
        // per second.
        addEntityConfig(config, "EntityCell2", 0.01f, 200, "Cell Second Form regeneration settings (regenRate regenDelay)", "二阶沙鲁回血设置（格式：每次恢复比例 间隔tick数）");
        addEntityConfig(config, "EntityCell3", 0.01f, 200, "Cell Third Form regeneration settings (regenRate regenDelay)", "完全体沙鲁回血设置（格式：每次恢复比例 间隔tick数）");
        addEntityConfig(config, "EntityCell4", 0.01f, 200, "Cell Perfect Form regeneration settings (regenRate regenDelay)", "闪电沙鲁回血设置（格式：每次恢复比例 间隔tick数）");
        
        // 扎马斯 (Zamasu)
        addEntityConfig(config, "EntityZamasu", 0.01f, 2, "Zamasu regeneration settings (regenRate regenDelay)", "扎马斯回血设置（格式：每次恢复比例 间隔tick数）");
        // Fused Zamasu forms default to half the base Zamasu rate and double its delay: 0.005
        // every 4 ticks.
        addEntityConfig(config, "EntityZamasu_Fused", 0.005f, 4, "Zamasu Fusionado regeneration settings (regenRate regenDelay)", "合体扎马斯回血设置（格式：每次恢复比例 间隔tick数）");
        addEntityConfig(config, "EntityZamasu_Fused2", 0.005f, 4, "Zamasu Fusionado Corrompido regeneration settings (regenRate regenDelay)", "合体扎马斯半身崩溃回血设置（格式：每次恢复比例 间隔tick数）");
        addEntityConfig(config, "EntityZamasu_Fused3", 0.005f, 4, "Gran Zamasu Fusionado Corrompido regeneration settings (regenRate regenDelay)", "扎马斯合体巨大化回血设置（格式：每次恢复比例 间隔tick数）");

        // Energy absorption settings go to a separate category and map, so these entities have no
        // regeneration entry unless also registered above.
        addEnergyAbsorbConfig(config, "EntityCyborg19", 0.1f, 0.05f, 3.0f,
                "Android 19 (Cyborg 19) energy absorption settings (absorbRate boostPercent maxMultiplier)",
                "人造人19号能量吸收设置（格式：吸收率 每次提升百分比 最大攻击倍数）");

        addEnergyAbsorbConfig(config, "EntityCyborg20", 0.08f, 0.04f, 2.5f,
                "Android 20 (Cyborg 20/Dr. Gero) energy absorption settings (absorbRate boostPercent maxMultiplier)",
                "人造人20号（格罗博士）能量吸收设置（格式：吸收率 每次提升百分比 最大攻击倍数）");

        // Saving only on change avoids rewriting the file on every load; on a first run the newly
        // created properties trigger the save.
        if (config.hasChanged()) {
            config.save();
        }
    }
    
    /**
     * Takes the full entity name; the file key strips "Entity", so "EntityZamasu_Fused" becomes
     * "regen_Zamasu_Fused".
     */
    private static void addEntityConfig(Configuration config, String entityName, float defaultRate, int defaultDelay, String englishComment, String chineseComment) {
        String key = "regen_" + entityName.replace("Entity", "");
        String[] defaultValues = { String.valueOf(defaultRate), String.valueOf(defaultDelay) };
        
        // Forge returns the stored property if the key exists, otherwise creates it from the
        // defaults, so edited values survive later loads.
        Property prop = config.get("regen", key, defaultValues);
        prop.comment = englishComment + "\n" + chineseComment + "\nregenRate: Percentage of max health recovered each time (0.01 = 1%)\nregenDelay: Time in ticks between each recovery (20 ticks = 1 second)\n每次恢复比例: 每次恢复最大生命值的百分比 (0.01 = 1%)\n恢复间隔: 每次恢复之间的tick数 (20 ticks = 1秒)";
        
        // Parsing is field by field: an empty list keeps both defaults and extra entries are
        // ignored.
        String[] values = prop.getStringList();
        float rate = defaultRate;
        int delay = defaultDelay;
        try {
            if (values.length > 0) rate = Float.parseFloat(values[0]);
            if (values.length > 1) delay = Integer.parseInt(values[1]);
        } catch (NumberFormatException e) {
            System.err.println("[DBCCB] Configuration parsing failed: " + key);
            System.err.println("[DBCCB] 配置解析失败: " + key);
        }
        // Stored under the unmodified entityName, matching the name later passed to get.
        regenConfigs.put(entityName, new RegenConfig(rate, delay));
    }
    
    /**
     * Same flow as addEntityConfig but takes the name without "Entity": "BuuKid" gives file key
     * "regen_BuuKid" and map key "EntityBuuKid".
     */
    private static void addBuuConfig(Configuration config, String simpleName, float defaultRate, int defaultDelay, String englishComment, String chineseComment) {
        String key = "regen_" + simpleName;
        String[] defaultValues = { String.valueOf(defaultRate), String.valueOf(defaultDelay) };
        
        Property prop = config.get("regen", key, defaultValues);
        prop.comment = englishComment + "\n" + chineseComment + "\nregenRate: Percentage of max health recovered each time (0.01 = 1%)\nregenDelay: Time in ticks between each recovery (20 ticks = 1 second)\n每次恢复比例: 每次恢复最大生命值的百分比 (0.01 = 1%)\n恢复间隔: 每次恢复之间的tick数 (20 ticks = 1秒)";
        
        String[] values = prop.getStringList();
        float rate = defaultRate;
        int delay = defaultDelay;
        try {
            if (values.length > 0) rate = Float.parseFloat(values[0]);
            if (values.length > 1) delay = Integer.parseInt(values[1]);
        } catch (NumberFormatException e) {
            System.err.println("[DBCCB] Configuration parsing failed: " + key);
            System.err.println("[DBCCB] 配置解析失败: " + key);
        }
        regenConfigs.put("Entity" + simpleName, new RegenConfig(rate, delay));
    }

    /**
     * Registers three string values under the "energy_absorb" category; file key example:
     * "EntityCyborg19" becomes "energy_Cyborg19".
     */
    private static void addEnergyAbsorbConfig(Configuration config, String entityName,
                                              float defaultAbsorbRate, float defaultBoost, float defaultMultiplier,
                                              String englishComment, String chineseComment) {
        String key = "energy_" + entityName.replace("Entity", "");
        String[] defaultValues = {
                String.valueOf(defaultAbsorbRate),
                String.valueOf(defaultBoost),
                String.valueOf(defaultMultiplier)
        };

        Property prop = config.get("energy_absorb", key, defaultValues);
        prop.comment = englishComment + "\n" + chineseComment +
                "\n\nENERGY ABSORPTION MECHANICS / 能量吸收机制:" +
                "\nabsorbRate: Converts energy damage to attack boost (0.1 = 10% of damage becomes attack power)" +
                "\nboostPercent: Attack power increase per hit as percentage of base attack (0.05 = 5% increase)" +
                "\nmaxMultiplier: Maximum attack power multiplier relative to base attack (3.0 = 300% of base attack)" +
                "\n\n吸收率: 将能量伤害转换为攻击力提升的比例 (0.1 = 10%的伤害值转换为攻击力)" +
                "\n每次提升百分比: 每次吸收能量时攻击力提升的百分比（基于初始攻击力）(0.05 = 提升5%)" +
                "\n最大攻击倍数: 攻击力最多可以提升到初始值的多少倍 (3.0 = 初始攻击力的300%)" +
                "\n\nEXAMPLE CALCULATION / 计算示例:" +
                "\nBase Attack: 100, Energy Damage: 50, absorbRate: 0.1, boostPercent: 0.05, maxMultiplier: 3.0" +
                "\nAttack Boost = min(50 * 0.1, 100 * 0.05) = min(5, 5) = 5" +
                "\nNew Attack = min(100 + 5, 100 * 3.0) = min(105, 300) = 105" +
                "\n\n基础攻击: 100, 能量伤害: 50, 吸收率: 0.1, 每次提升: 0.05, 最大倍数: 3.0" +
                "\n攻击提升 = 最小值(50 * 0.1, 100 * 0.05) = 最小值(5, 5) = 5" +
                "\n新攻击力 = 最小值(100 + 5, 100 * 3.0) = 最小值(105, 300) = 105";

        String[] values = prop.getStringList();
        float absorbRate = defaultAbsorbRate;
        float boostPercent = defaultBoost;
        float maxMultiplier = defaultMultiplier;

        // A failure on one value stops parsing there, so later fields keep their defaults while
        // earlier parsed ones are kept.
        try {
            if (values.length > 0) absorbRate = Float.parseFloat(values[0]);
            if (values.length > 1) boostPercent = Float.parseFloat(values[1]);
            if (values.length > 2) maxMultiplier = Float.parseFloat(values[2]);
        } catch (NumberFormatException e) {
            System.err.println("[DBCCB] 能量吸收配置解析失败: " + key);
        }

        // Keyed by the full entity name, as getEnergyAbsorbConfig expects.
        energyAbsorbConfigs.put(entityName, new energyAbsorbConfig(absorbRate, boostPercent, maxMultiplier));
    }

    /**
     * Expects the "Entity"-prefixed name; returns null for any name load did not register.
     */
    public static RegenConfig get(String entitySimpleName) {
        return regenConfigs.get(entitySimpleName);
    }

    /**
     * Returns null for entities without absorption settings, which is every name except the two
     * Cyborg entries.
     */
    public static energyAbsorbConfig getEnergyAbsorbConfig(String entityName) {
        return energyAbsorbConfigs.get(entityName);
    }
}
