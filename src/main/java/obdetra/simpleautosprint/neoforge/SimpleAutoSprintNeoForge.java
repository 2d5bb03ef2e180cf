/*
 * Client-only mod entry point that loads the settings file from the loader's config directory when
 * constructed. It then registers a config-screen factory, so the loader can open the settings
 * screen on top of whatever screen asked for it, and registers the toggle key on the mod bus.
 */
package obdetra.simpleautosprint.neoforge;

import obdetra.simpleautosprint.config.SimpleAutoSprintConfig;
import obdetra.simpleautosprint.ui.SimpleAutoSprintScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "simpleautosprint", dist = Dist.CLIENT)
public class SimpleAutoSprintNeoForge {
	public SimpleAutoSprintNeoForge(ModContainer modContainer) {
		SimpleAutoSprintConfig.load(FMLPaths.CONFIGDIR.get().resolve("simpleautosprint.json").toFile());
		modContainer.registerExtensionPoint(IConfigScreenFactory.class,
				(IConfigScreenFactory) (container, parent) -> new SimpleAutoSprintScreen(parent));
		modContainer.getEventBus().addListener(RegisterKeyMappingsEvent.class,
				event -> event.register(SimpleAutoSprintKeybinds.TOGGLE_KEY));
	}
}
