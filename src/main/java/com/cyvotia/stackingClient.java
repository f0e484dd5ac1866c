package com.cyvotia;

import com.cyvotia.config.ConfigScreenFactory;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@Mod(value = stacking.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = stacking.MODID, value = Dist.CLIENT)
public class stackingClient {
	public stackingClient(ModContainer container) {
		// Lets the mod list open this mod's config screen on top of the caller's screen.
		container.registerExtensionPoint(IConfigScreenFactory.class,
				(modContainer, parentScreen) -> ConfigScreenFactory.createScreen(parentScreen));
	}

	/**
	 * Matches the number before the damage label in English or Chinese, e.g. "8 Attack Damage"
	 * gives 8.
	 */
	private static final Pattern DAMAGE_PATTERN = Pattern
			.compile("([0-9.]+)\\s*(?:攻击伤害|Attack Damage)");
	/**
	 * Requires a leading plus, so only bonus lines like "+4 Attack Damage" match.
	 */
	private static final Pattern MODIFIER_PATTERN = Pattern
			.compile("\\+([0-9.]+)\\s*(?:攻击伤害|Attack Damage)");

	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();
		List<Component> lines = event.getToolTip();

		if (stack == null || stack.isEmpty())
			return;

		// 1. Rewrite Enchantment Names to the new format: "Enchantment Name <Level>"
		ItemEnchantments enchantments = stack.getEnchantments();
		if (!enchantments.isEmpty()) {
			for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
				Holder<Enchantment> holder = entry.getKey();
				int level = entry.getIntValue();

				Component nameComp = holder.value().description();
				// An enchantment without a description cannot be located in the tooltip, so it is
				// skipped.
				if (nameComp == null)
					continue;

				String baseName = nameComp.getString();

				// Scan tooltip lines (skip first line which is usually Item Name)
				for (int i = 1; i < lines.size(); i++) {
					String text = lines.get(i).getString();

					// If this line contains the enchantment name
					if (text.contains(baseName)) {
						// Construct new simplified component: "Name Level", with the level as a plain number
						MutableComponent cleanLine = Component.empty()
								.append(nameComp)
								.append(" " + level);

						// Color handling
						if (holder.is(EnchantmentTags.CURSE)) {
							// Curses keep red so they stay distinct from ordinary enchantments.
							cleanLine.withStyle(ChatFormatting.RED);
						} else {
							cleanLine.withStyle(ChatFormatting.GRAY);
						}

						lines.set(i, cleanLine);
						break;
					}
				}
			}
		}

		// 2. Merge Attribute Modifiers and Base Damage
		int baseDmgIndex = -1;
		float baseDmg = 0;
		int bonusDmgIndex = -1;
		float bonusDmg = 0;

		// Keeps the first unsigned damage line and the last "+" line; later unsigned lines are
		// ignored.
		for (int i = 0; i < lines.size(); i++) {
			String lineText = lines.get(i).getString();

			// Check for "+X Attack Damage" (Bonus from enchantments/other)
			if (lineText.startsWith("+") && (lineText.contains("攻击伤害") || lineText.contains("Attack Damage"))) {
				Matcher m = MODIFIER_PATTERN.matcher(lineText);
				if (m.find()) {
					bonusDmgIndex = i;
					try {
						// A number the regex accepts but Float cannot parse, such as "1.2.3",
						// leaves the value at 0.
						bonusDmg = Float.parseFloat(m.group(1));
					} catch (Exception ignored) {
					}
				}
			}
			// Check for "X Attack Damage" (Combined total potentially)
			else if (baseDmgIndex == -1 && (lineText.contains("攻击伤害") || lineText.contains("Attack Damage"))) {
				Matcher m = DAMAGE_PATTERN.matcher(lineText);
				if (m.find()) {
					baseDmgIndex = i;
					try {
						baseDmg = Float.parseFloat(m.group(1));
					} catch (Exception ignored) {
					}
				}
			}
		}

		// Merging needs both lines and a positive bonus; otherwise the tooltip is left as it is.
		if (baseDmgIndex != -1 && bonusDmgIndex != -1 && bonusDmg > 0) {
			// Update Base Damage line to include bonus, remove Bonus line
			float total = baseDmg + bonusDmg;
			// Whole numbers without decimals, otherwise one decimal place
			String formatted = total == (long) total ? String.format("%d", (long) total) : String.format("%.1f", total);

			// Overwrite with a plain string in the vanilla attribute color (DARK_GREEN)
			boolean isEnglish = lines.get(baseDmgIndex).getString().contains("Attack Damage");
			String text = formatted + (isEnglish ? " Attack Damage" : " 攻击伤害");

			lines.set(baseDmgIndex, Component.literal(text).withStyle(ChatFormatting.DARK_GREEN));
			// Setting the base line first leaves its index valid; removing shifts only lines after
			// the bonus line.
			lines.remove(bonusDmgIndex);
		}
	}
}
