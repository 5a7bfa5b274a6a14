// Stand-in for Minecraft's client I18n: reads every assets/*/lang/en_us.json on the class path and formats with the arguments.
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class I18n {
    /**
     * Only en_us files are read, whatever language is chosen, while Minecraft loads the chosen
     * language over en_us.
     */
    private static final Pattern LANG = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Map<String, String> table;

    public static String get(String key, Object... args) {
        String format = lang().get(key);
        if (format == null) return key;
        try {
            return String.format(format, args);
        } catch (java.util.IllegalFormatException e) {
            return "Format error: " + format;
        }
    }

    public static boolean exists(String key) { return lang().containsKey(key); }

    private static synchronized Map<String, String> lang() {
        // Built once on first use and never reloaded, while Minecraft rebuilds its table when
        // resources reload.
        if (table == null) {
            table = new HashMap<>();
            try {
                Enumeration<URL> roots = I18n.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) load(roots.nextElement());
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Could not read the lang files", e);
            }
        }
        return table;
    }

    private static void load(URL root) throws IOException, URISyntaxException {
        if (root.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                JarEntry entry = e.nextElement();
                if (LANG.matcher(entry.getName()).matches())
                    read(new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8));
            }
        } else {
            Path base = Path.of(root.toURI()).getParent();
            try (Stream<Path> files = Files.walk(base.resolve("assets"))) {
                for (Path p : (Iterable<Path>) files::iterator)
                    if (LANG.matcher(base.relativize(p).toString().replace('\\', '/')).matches())
                        read(Files.newBufferedReader(p, StandardCharsets.UTF_8));
            }
        }
    }

    private static void read(Reader reader) throws IOException {
        try (reader) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            json.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        }
    }
}
