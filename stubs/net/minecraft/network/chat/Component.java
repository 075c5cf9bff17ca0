// Stand-in for Minecraft's Component: translatable text, resolved through the lang file of the key's namespace.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface Component {
	String getString();

	static Component translatable(String key) {
		return () -> translate(key);
	}

	private static String translate(String key) {
		// The lang file comes from the key's second part; the game looks in all loaded lang files.
		String[] parts = key.split("\\.");
		try (InputStream lang = parts.length < 2 ? null : Component.class.getResourceAsStream("/assets/" + parts[1] + "/lang/en_us.json")) {
			if (lang == null)
				return key;
			Matcher entry = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(lang.readAllBytes(), StandardCharsets.UTF_8));
			return entry.find() ? entry.group(1) : key;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
