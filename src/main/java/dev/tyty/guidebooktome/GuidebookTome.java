/*
 * Mod entry point: it registers the mod's data attachment types on the mod bus and the common
 * config, then wires the login, index and command listeners through StarterTomeHandler.
 */
package dev.tyty.guidebooktome;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(GuidebookTome.MOD_ID)
public class GuidebookTome {
    public static final String MOD_ID = "guidebooktome";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GuidebookTome(IEventBus modBus, ModContainer container) {
        ModAttachments.ATTACHMENT_TYPES.register(modBus);
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        StarterTomeHandler.register();
    }
}
