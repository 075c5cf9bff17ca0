// Stand-in for NeoForge's loader booting the game: constructs the mod with the mod bus and registers its subscribers on the game bus; main is the README's example.
package standin.host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.mcreator.beyondarmor.init.BeyondArmorModTabs;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import standin.MixinClassLoader;

public final class Host {
	public final IEventBus modBus = BusBuilder.builder().build();
	public final IEventBus gameBus = BusBuilder.builder().build();

	public static Host load() throws Exception {
		Host host = new Host();
		MixinClassLoader loader = (MixinClassLoader) Host.class.getClassLoader();
		loader.applyMixins();
		String modsToml = "META-INF/neoforge.mods.toml";
		String modId = MixinClassLoader.setting(modsToml, "modId");
		// Mixin classes are never loaded directly.
		String mixinPackage = MixinClassLoader.setting(MixinClassLoader.setting(modsToml, "config"), "package") + ".";
		Path classes = Path.of(Host.class.getResource("/" + modsToml).toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
				if (name.startsWith(mixinPackage))
					continue;
				Class<?> type = Class.forName(name, false, loader);
				Mod mod = type.getAnnotation(Mod.class);
				// Needs a constructor taking just IEventBus; NeoForge's loader also accepts
				// ModContainer and Dist parameters.
				if (mod != null && mod.value().equals(modId))
					type.getConstructor(IEventBus.class).newInstance(host.modBus);
				EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
				// Any matching subscriber goes on the game bus; NeoForge's loader also checks the
				// sides its annotation lists.
				if (subscriber != null && subscriber.modid().equals(modId))
					host.gameBus.register(type);
			}
		}
		return host;
	}

	public static void main(String[] args) throws Exception {
		Host host = load();
		ServerLevel level = new ServerLevel();
		ServerPlayer player = new ServerPlayer(level);
		level.addNewPlayer(player);
		CreativeModeTab tab = BeyondArmorModTabs.BEYOND_ARMOR.get();
		List<ItemStack> pieces = tab.getDisplayItems();
		for (ItemStack piece : pieces)
			player.setItemSlot(piece.getItem().properties.armorType.getSlot(), piece);
		System.out.println("Put on " + pieces.size() + " pieces from the " + tab.getDisplayName().getString() + " tab");
		DamageSource source = new DamageSource();
		System.out.println("A hit: hurt " + player.hurtServer(level, source, 5) + ", health " + player.getHealth());
		// Posted by hand, and die runs regardless; in NeoForge, die posts it and a cancel stops
		// the death.
		boolean deathCancelled = host.gameBus.post(new LivingDeathEvent(player)).isCanceled();
		player.die(source);
		System.out.println("A lethal blow: death cancelled " + deathCancelled + ", dead " + player.dead + ", health " + player.getHealth());
		// Posted around tick by hand, where NeoForge fires both from the tick itself.
		host.gameBus.post(new PlayerTickEvent.Pre(player));
		player.tick();
		host.gameBus.post(new PlayerTickEvent.Post(player));
		System.out.println("A tick: may fly " + player.getAbilities().mayfly + ", food " + player.getFoodData().getFoodLevel() + ", health " + player.getHealth());
		player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		host.gameBus.post(new LivingEquipmentChangeEvent(player, EquipmentSlot.FEET));
		System.out.println("Boots taken off: may fly " + player.getAbilities().mayfly);
		System.out.println("A hit: hurt " + player.hurtServer(level, source, 5) + ", health " + player.getHealth());
	}
}
