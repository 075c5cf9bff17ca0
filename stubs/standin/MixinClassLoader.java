// Stand-in for NeoForge's loader: a child-first class loader that passes each class file found in a directory through the Mixin transformer.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinClassLoader extends ClassLoader {
	private final List<Path> directories = new ArrayList<>();
	private IMixinTransformer transformer;

	// As -Djava.system.class.loader: the directories of the class path.
	public MixinClassLoader(ClassLoader parent) {
		this(parent, System.getProperty("java.class.path").split(File.pathSeparator));
	}

	private MixinClassLoader(ClassLoader parent, String... paths) {
		super(parent);
		// Only directories are searched, so classes in jars come from the parent untransformed;
		// NeoForge's loader transforms mod jars too.
		for (String path : paths)
			if (Files.isDirectory(Path.of(path)))
				directories.add(Path.of(path));
	}

	// As launcher: runs the main class named first, loaded from the directory this class came from.
	public static void main(String[] args) throws Exception {
		String classes = Path.of(MixinClassLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		ClassLoader loader = new MixinClassLoader(MixinClassLoader.class.getClassLoader(), classes);
		Thread.currentThread().setContextClassLoader(loader);
		loader.loadClass(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}

	// The first value given to a key in a resource: TOML's key = "value" or JSON's "key": "value".
	public static String setting(String resource, String key) throws IOException {
		try (InputStream in = MixinClassLoader.class.getResourceAsStream("/" + resource)) {
			Matcher value = Pattern.compile("\\b" + key + "\"?\\s*[=:]\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (!value.find())
				throw new IOException(resource + " gives no " + key);
			return value.group(1);
		}
	}

	// Forces every class the mixins target through this loader now, so a mixin that misses fails here.
	public void applyMixins() {
		transformer.audit(MixinEnvironment.getCurrentEnvironment());
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> type = findLoadedClass(name);
			String packageName = name.substring(0, Math.max(0, name.lastIndexOf('.')));
			Path file = type != null || packageName.equals(getClass().getPackageName()) ? null : find(name);
			if (file != null)
				type = define(name, file);
			if (type == null)
				return super.loadClass(name, resolve);
			if (resolve)
				resolveClass(type);
			return type;
		}
	}

	private Path find(String name) {
		for (Path directory : directories) {
			Path file = directory.resolve(name.replace('.', '/') + ".class");
			if (Files.isRegularFile(file))
				return file;
		}
		return null;
	}

	private Class<?> define(String name, Path file) throws ClassNotFoundException {
		try {
			if (transformer == null)
				transformer = bootMixin();
			byte[] bytes = transformer.transformClassBytes(name, name, Files.readAllBytes(file));
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	// As the loader does: Mixin is booted, given the config that neoforge.mods.toml names, and moved to its default phase.
	private static IMixinTransformer bootMixin() throws IOException {
		MixinBootstrap.init();
		// Always the server side; NeoForge's loader sets the side it actually runs on.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
		Mixins.addConfiguration(setting("META-INF/neoforge.mods.toml", "config"));
		return ((StandinMixinService) MixinService.getService()).createTransformer();
	}
}
