/*
 * Patches Enchantment so that its display name, maximum level, sword support and pairwise
 * compatibility follow switches and values in EnchantmentConfig. Each enchantment is identified by
 * its display name, lower-cased with spaces turned to underscores, and compared against English
 * keys and Chinese names, so behaviour depends on the active language text. getMaxLevel walks an
 * ordered chain of per-enchantment caps and then an optional global cap; areCompatible returns
 * true for configured pairs and otherwise leaves the vanilla rule to decide. Every hook runs at
 * the method head and cancels the original only when it sets a value.
 */
package com.cyvotia.mixin;

import com.cyvotia.config.EnchantmentConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Enchantment.class)
public class EnchantmentCompatibilityMixin {

    // 以附魔显示名称（小写，空格换成下划线）作为匹配用的键，如 "Fire Protection" 得 "fire_protection"
    @Unique
    private String stacking$getKey() {
        try {
            // The double cast is needed because the mixin class is not a subtype of Enchantment at
            // compile time; at runtime this is the patched Enchantment instance.
            Enchantment self = (Enchantment) (Object) this;
            // A missing description or any exception gives an empty key, which contains none of
            // the names tested below, so no per-enchantment branch or sword rule applies to it.
            if (self.description() == null) return "";
            return self.description().getString().toLowerCase().replace(' ', '_');
        } catch (Exception e) { return ""; }
    }

    @Unique
    private static String stacking$getHolderKey(Holder<Enchantment> holder) {
        try {
            // Static twin of stacking$getKey for the static areCompatible hook, which has holders
            // but no instance; it builds the same key from the holder's value.
            if (holder == null || holder.value() == null || holder.value().description() == null) return "";
            return holder.value().description().getString().toLowerCase().replace(' ', '_');
        } catch (Exception e) { return ""; }
    }

    // 两个键一个匹配 setA、另一个匹配 setB 时返回 true
    @Unique
    private static boolean stacking$isPair(String k1, String k2, String[] setA, String[] setB) {
        // a1/a2 record whether k1/k2 equal an entry of setA, b1/b2 the same for setB; e.g. k1
        // "protection" and k2 "fire_protection" with setA pNormal and setB pFire set a1 and b2,
        // giving true.
        boolean a1 = false, a2 = false, b1 = false, b2 = false;
        for (String s : setA) {
            if (k1.equals(s)) a1 = true;
            if (k2.equals(s)) a2 = true;
        }
        for (String s : setB) {
            if (k1.equals(s)) b1 = true;
            if (k2.equals(s)) b2 = true;
        }
        // Order does not matter: (protection, fire_protection) and (fire_protection, protection)
        // both return true. Keys must equal an entry, since "fire_protection" and the other kinds
        // also contain "protection" and would otherwise count as plain Protection.
        return (a1 && b2) || (a2 && b1);
    }

    @Inject(method = "getFullname", at = @At("HEAD"), cancellable = true)
    private static void onGetFullname(Holder<Enchantment> holder, int level, CallbackInfoReturnable<Component> cir) {
        // With no description the hook returns without a value and the vanilla getFullname builds
        // the name.
        if (holder == null || holder.value() == null || holder.value().description() == null) return;
        
        // copy() gives a new component, so the style and the appended level do not change the
        // enchantment's own description.
        MutableComponent text = holder.value().description().copy();
        // Curses are shown red, all others gray.
        if (holder.is(EnchantmentTags.CURSE)) {
            text.withStyle(ChatFormatting.RED);
        } else {
            text.withStyle(ChatFormatting.GRAY);
        }

        // The level is appended as a plain numeral, e.g. level 7 becomes "Sharpness 7". It is left
        // off only when level is at most 1 and the max level is at most 1; getMaxLevel here runs
        // through onGetMaxLevel, so a configured cap above 1 makes level 1 show as "X 1".
        if (level > 1 || holder.value().getMaxLevel() > 1) {
            text.append(" " + level);
        }
        // Setting the value cancels the vanilla method, so this text replaces its result.
        cir.setReturnValue(text);
    }

    @Inject(method = "getMaxLevel", at = @At("HEAD"), cancellable = true)
    private void onGetMaxLevel(CallbackInfoReturnable<Integer> cir) {
        // Each branch pairs an English key with a Chinese name, because the key comes from display
        // text in whichever language is active.
        String k = stacking$getKey();
        // Order matters because matching is by substring: the specific protection kinds and Feather
        // Falling ("摔落保护") must be tested before plain "protection"/"保护", or they would take the
        // general cap. When the matching branch's switch is off, the chain exits and falls through
        // to the global cap below.
        if (k.contains("fire_protection") || k.contains("火焰保护")) { if (EnchantmentConfig.enableFireProtectionMax) { cir.setReturnValue(EnchantmentConfig.maxLevelFireProtection); return; } }
        else if (k.contains("blast_protection") || k.contains("爆炸保护")) { if (EnchantmentConfig.enableBlastProtectionMax) { cir.setReturnValue(EnchantmentConfig.maxLevelBlastProtection); return; } }
        else if (k.contains("projectile_protection") || k.contains("弹射物保护")) { if (EnchantmentConfig.enableProjectileProtectionMax) { cir.setReturnValue(EnchantmentConfig.maxLevelProjectileProtection); return; } }
        else if (k.contains("feather_falling") || k.contains("摔落保护")) { if (EnchantmentConfig.enableFeatherFallingMax) { cir.setReturnValue(EnchantmentConfig.maxLevelFeatherFalling); return; } }
        else if (k.contains("protection") || k.contains("保护")) { if (EnchantmentConfig.enableProtectionMax) { cir.setReturnValue(EnchantmentConfig.maxLevelProtection); return; } }
        else if (k.contains("respiration") || k.contains("水下呼吸")) { if (EnchantmentConfig.enableRespirationMax) { cir.setReturnValue(EnchantmentConfig.maxLevelRespiration); return; } }
        else if (k.contains("thorns") || k.contains("荆棘")) { if (EnchantmentConfig.enableThornsMax) { cir.setReturnValue(EnchantmentConfig.maxLevelThorns); return; } }
        else if (k.contains("depth_strider") || k.contains("深海疾行")) { if (EnchantmentConfig.enableDepthStriderMax) { cir.setReturnValue(EnchantmentConfig.maxLevelDepthStrider); return; } }
        else if (k.contains("frost_walker") || k.contains("冰霜行者")) { if (EnchantmentConfig.enableFrostWalkerMax) { cir.setReturnValue(EnchantmentConfig.maxLevelFrostWalker); return; } }
        else if (k.contains("soul_speed") || k.contains("灵魂疾行")) { if (EnchantmentConfig.enableSoulSpeedMax) { cir.setReturnValue(EnchantmentConfig.maxLevelSoulSpeed); return; } }
        else if (k.contains("swift_sneak") || k.contains("迅捷潜行")) { if (EnchantmentConfig.enableSwiftSneakMax) { cir.setReturnValue(EnchantmentConfig.maxLevelSwiftSneak); return; } }
        else if (k.contains("sharpness") || k.contains("锋利")) { if (EnchantmentConfig.enableSharpnessMax) { cir.setReturnValue(EnchantmentConfig.maxLevelSharpness); return; } }
        else if (k.contains("smite") || k.contains("亡灵杀手")) { if (EnchantmentConfig.enableSmiteMax) { cir.setReturnValue(EnchantmentConfig.maxLevelSmite); return; } }
        else if (k.contains("bane_of_arthropods") || k.contains("节肢杀手")) { if (EnchantmentConfig.enableBaneOfArthropodsMax) { cir.setReturnValue(EnchantmentConfig.maxLevelBaneOfArthropods); return; } }
        else if (k.contains("knockback") || k.contains("击退")) { if (EnchantmentConfig.enableKnockbackMax) { cir.setReturnValue(EnchantmentConfig.maxLevelKnockback); return; } }
        else if (k.contains("fire_aspect") || k.contains("火焰附加")) { if (EnchantmentConfig.enableFireAspectMax) { cir.setReturnValue(EnchantmentConfig.maxLevelFireAspect); return; } }
        else if (k.contains("looting") || k.contains("抢夺")) { if (EnchantmentConfig.enableLootingMax) { cir.setReturnValue(EnchantmentConfig.maxLevelLooting); return; } }
        else if (k.contains("sweeping") || k.contains("横扫之刃")) { if (EnchantmentConfig.enableSweepingEdgeMax) { cir.setReturnValue(EnchantmentConfig.maxLevelSweepingEdge); return; } }
        else if (k.contains("breach") || k.contains("破甲")) { if (EnchantmentConfig.enableBreachMax) { cir.setReturnValue(EnchantmentConfig.maxLevelBreach); return; } }
        else if (k.contains("density") || k.contains("致密")) { if (EnchantmentConfig.enableDensityMax) { cir.setReturnValue(EnchantmentConfig.maxLevelDensity); return; } }
        else if (k.contains("wind_burst") || k.contains("风爆")) { if (EnchantmentConfig.enableWindBurstMax) { cir.setReturnValue(EnchantmentConfig.maxLevelWindBurst); return; } }
        else if (k.contains("power") || k.contains("力量")) { if (EnchantmentConfig.enablePowerMax) { cir.setReturnValue(EnchantmentConfig.maxLevelPower); return; } }
        else if (k.contains("punch") || k.contains("冲击")) { if (EnchantmentConfig.enablePunchMax) { cir.setReturnValue(EnchantmentConfig.maxLevelPunch); return; } }
        else if (k.contains("piercing") || k.contains("穿透")) { if (EnchantmentConfig.enablePiercingMax) { cir.setReturnValue(EnchantmentConfig.maxLevelPiercing); return; } }
        else if (k.contains("quick_charge") || k.contains("快速装填")) { if (EnchantmentConfig.enableQuickChargeMax) { cir.setReturnValue(EnchantmentConfig.maxLevelQuickCharge); return; } }
        else if (k.contains("impaling") || k.contains("穿刺")) { if (EnchantmentConfig.enableImpalingMax) { cir.setReturnValue(EnchantmentConfig.maxLevelImpaling); return; } }
        else if (k.contains("loyalty") || k.contains("忠诚")) { if (EnchantmentConfig.enableLoyaltyMax) { cir.setReturnValue(EnchantmentConfig.maxLevelLoyalty); return; } }
        else if (k.contains("riptide") || k.contains("激流")) { if (EnchantmentConfig.enableRiptideMax) { cir.setReturnValue(EnchantmentConfig.maxLevelRiptide); return; } }
        else if (k.contains("efficiency") || k.contains("效率")) { if (EnchantmentConfig.enableEfficiencyMax) { cir.setReturnValue(EnchantmentConfig.maxLevelEfficiency); return; } }
        else if (k.contains("unbreaking") || k.contains("耐久")) { if (EnchantmentConfig.enableUnbreakingMax) { cir.setReturnValue(EnchantmentConfig.maxLevelUnbreaking); return; } }
        else if (k.contains("fortune") || k.contains("时运")) { if (EnchantmentConfig.enableFortuneMax) { cir.setReturnValue(EnchantmentConfig.maxLevelFortune); return; } }
        else if (k.contains("luck_of_the_sea") || k.contains("海之眷顾")) { if (EnchantmentConfig.enableLuckOfTheSeaMax) { cir.setReturnValue(EnchantmentConfig.maxLevelLuckOfTheSea); return; } }
        else if (k.contains("lure") || k.contains("饵钓")) { if (EnchantmentConfig.enableLureMax) { cir.setReturnValue(EnchantmentConfig.maxLevelLure); return; } }

        // Reached when no branch matched or the matched branch's switch was off; e.g. Sharpness
        // with enableSharpnessMax false and globalMaxLevel 10 gets 10.
        if (EnchantmentConfig.enableGlobalMaxLevel) {
            // These enchantments keep their vanilla max level under the global cap; like the chain
            // above, the test is a substring match on the key.
            boolean isSingleLevel = k.contains("mending") || k.contains("经验修补") ||
                                    k.contains("silk_touch") || k.contains("精准采集") ||
                                    k.contains("infinity") || k.contains("无限") ||
                                    k.contains("flame") || k.contains("火矢") ||
                                    k.contains("channeling") || k.contains("引雷") ||
                                    k.contains("multishot") || k.contains("多重射击") ||
                                    k.contains("aqua_affinity") || k.contains("水下速掘") ||
                                    k.contains("curse_of_binding") || k.contains("绑定诅咒") ||
                                    k.contains("curse_of_vanishing") || k.contains("消失诅咒");
            // When no value is set here, the vanilla getMaxLevel runs.
            if (!isSingleLevel) cir.setReturnValue(EnchantmentConfig.globalMaxLevel);
        }
    }

    @Inject(method = "isSupportedItem", at = @At("HEAD"), cancellable = true)
    private void onIsSupportedItem(ItemStack item, CallbackInfoReturnable<Boolean> cir) {
        // With swordPowerCompat on, Power counts as supported on any item in the swords tag; other
        // items and other enchantments are not forced false and go to the vanilla check.
        if (EnchantmentConfig.swordPowerCompat && (stacking$getKey().contains("power") || stacking$getKey().contains("力量"))) {
            if (item != null && item.is(ItemTags.SWORDS)) cir.setReturnValue(true);
        }
    }

    @Inject(method = "isPrimaryItem", at = @At("HEAD"), cancellable = true)
    private void onIsPrimaryItem(ItemStack item, CallbackInfoReturnable<Boolean> cir) {
        // The same rule for the primary-item check, keeping it in line with isSupportedItem for
        // swords.
        if (EnchantmentConfig.swordPowerCompat && (stacking$getKey().contains("power") || stacking$getKey().contains("力量"))) {
            if (item != null && item.is(ItemTags.SWORDS)) cir.setReturnValue(true);
        }
    }

    @Inject(method = "areCompatible", at = @At("HEAD"), cancellable = true)
    private static void onAreCompatible(Holder<Enchantment> e1, Holder<Enchantment> e2, CallbackInfoReturnable<Boolean> cir) {
        // Null holders, or a holder compared with itself, are left to the vanilla rule.
        if (e1 == null || e2 == null || e1.equals(e2)) return;

        String k1 = stacking$getHolderKey(e1);
        String k2 = stacking$getHolderKey(e2);

        // Each set holds the English key and the Chinese name; isPair needs exact equality, so
        // these must be the full normalized names.
        String[] pNormal = {"protection", "保护"};
        String[] pFire = {"fire_protection", "火焰保护"};
        String[] pBlast = {"blast_protection", "爆炸保护"};
        String[] pProj = {"projectile_protection", "弹射物保护"};

        // The first enabled pair that matches sets true and returns; a pair that matches nothing
        // here falls through to the vanilla rule, which may still return false.
        if (EnchantmentConfig.compatProtFire && stacking$isPair(k1, k2, pNormal, pFire)) { cir.setReturnValue(true); return; }
        if (EnchantmentConfig.compatProtBlast && stacking$isPair(k1, k2, pNormal, pBlast)) { cir.setReturnValue(true); return; }
        if (EnchantmentConfig.compatProtProj && stacking$isPair(k1, k2, pNormal, pProj)) { cir.setReturnValue(true); return; }
        if (EnchantmentConfig.compatFireBlast && stacking$isPair(k1, k2, pFire, pBlast)) { cir.setReturnValue(true); return; }
        if (EnchantmentConfig.compatFireProj && stacking$isPair(k1, k2, pFire, pProj)) { cir.setReturnValue(true); return; }
        if (EnchantmentConfig.compatBlastProj && stacking$isPair(k1, k2, pBlast, pProj)) { cir.setReturnValue(true); return; }

        String[] dSharp = {"sharpness", "锋利"};
        String[] dSmite = {"smite", "亡灵杀手"};
        String[] dBane = {"bane_of_arthropods", "节肢杀手"};
        String[] dBreach = {"breach", "破甲"};
        String[] dDensity = {"density", "致密"};
        String[] dImpaling = {"impaling", "穿刺"};

        if (EnchantmentConfig.compatSharpSmite && stacking$isPair(k1, k2, dSharp, dSmite)) { cir.setReturnValue(true); return; }
        if (EnchantmentConfig.compatSharpBane && stacking$isPair(k1, k2, dSharp, dBane)) { cir.setReturnValue(true); return; }
        if (EnchantmentConfig.compatSmiteBane && stacking$isPair(k1, k2, dSmite, dBane)) { cir.setReturnValue(true); return; }
        // One switch covers three pairs: Breach with Density, Breach with Sharpness and Density
        // with Sharpness.
        if (EnchantmentConfig.compatBreachDensity && (stacking$isPair(k1, k2, dBreach, dDensity) || stacking$isPair(k1, k2, dBreach, dSharp) || stacking$isPair(k1, k2, dDensity, dSharp))) { cir.setReturnValue(true); return; }
        if (EnchantmentConfig.compatImpalingAll) {
            // Unlike the other rules, this uses contains on either key: any enchantment whose key
            // contains "impaling" or "穿刺" is made compatible with every other one, e.g. Impaling
            // with Loyalty returns true.
            for (String s : dImpaling) if (k1.contains(s) || k2.contains(s)) { cir.setReturnValue(true); return; }
        }
        // Infinity with Mending, in either order.
        if (EnchantmentConfig.compatBowInfinityMending && stacking$isPair(k1, k2, new String[]{"infinity", "无限"}, new String[]{"mending", "经验修补"})) { cir.setReturnValue(true); return; }
        // Multishot with Piercing.
        if (EnchantmentConfig.crossbowCompat && stacking$isPair(k1, k2, new String[]{"multishot", "多重射击"}, new String[]{"piercing", "穿透"})) { cir.setReturnValue(true); return; }
        // Riptide is paired with either Loyalty or Channeling, in either order.
        if (EnchantmentConfig.tridentCompat && stacking$isPair(k1, k2, new String[]{"riptide", "激流"}, new String[]{"loyalty", "channeling", "忠诚", "引雷"})) { cir.setReturnValue(true); return; }
        // Frost Walker with Depth Strider.
        if (EnchantmentConfig.bootsCompat && stacking$isPair(k1, k2, new String[]{"frost_walker", "冰霜行者"}, new String[]{"depth_strider", "深海疾行"})) { cir.setReturnValue(true); return; }
        // Silk Touch with Fortune; when this is the last rule and nothing matched, the hook
        // returns without a value and vanilla decides.
        if (EnchantmentConfig.toolCompat && stacking$isPair(k1, k2, new String[]{"silk_touch", "精准采集"}, new String[]{"fortune", "时运"})) { cir.setReturnValue(true); return; }
    }
}
