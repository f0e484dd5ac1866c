/*
 * Mod entry point whose constructor loads the enchantment configuration when the mod is
 * constructed.
 */
package com.cyvotia;

import com.cyvotia.config.EnchantmentConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(stacking.MODID)
public class stacking {
	public static final String MODID = "stacking";

	public stacking(IEventBus modEventBus) {
		EnchantmentConfig.load();
	}
}
