// Stand-in for the Fabric launcher and the Minecraft client's main loop: it loads the mods of every fabric.mod.json
// on the classpath and in mods/*.jar of the game directory (the working directory), starts the client in a world
// through their entrypoints, then drives it from commands read one a line (see README).
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.terraformersmc.modmenu.util.mod.Mod;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;

public final class Launcher {

    private final class_310 client;
    private final PrintStream out;
    private int mouseX = class_310.WIDTH / 2;
    private int mouseY = class_310.HEIGHT / 2;
    private class_437 shownScreen;

    private Launcher(class_310 client, PrintStream out) {
        this.client = client;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Launcher launcher = start(Path.of("").toAbsolutePath(), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            launcher.run(line);
        }
    }

    /**
     * Loads the mods, creates the client, calls the client entrypoints, registers the modmenu ones and enters a
     * world with no screen open. out receives what the commands print.
     */
    public static Launcher start(Path gameDir, PrintStream out) throws IOException, ReflectiveOperationException {
        new FabricLoader(gameDir);
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        KeyBindingHelper.BINDINGS.clear();
        ModMenu.MODS.clear();
        ModMenu.APIS.clear();
        class_2561.TRANSLATIONS.clear();
        // Mods are found only as fabric.mod.json resources on this class path, so no dependency,
        // version or duplicate-id checks run here, unlike the Fabric loader, which checks all
        // three and also loads jars nested in mod jars.
        ClassLoader loader = new URLClassLoader(modJars(gameDir.resolve("mods").toFile()), Launcher.class.getClassLoader());
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url).getAsJsonObject();
            String id = mod.get("id").getAsString();
            ModMenu.MODS.put(id, new Mod(id, mod.has("name") ? mod.get("name").getAsString() : id));
            URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
            if (lang != null) {
                read(lang).getAsJsonObject().entrySet().forEach(text -> class_2561.TRANSLATIONS.put(text.getKey(), text.getValue().getAsString()));
            }
            mods.add(mod);
        }
        class_310 client = new class_310();
        for (JsonObject mod : mods) {
            // Only "client" entrypoints run here, each built through its no-argument constructor;
            // Fabric first runs every "main" entrypoint and also accepts method and field
            // references as entrypoints.
            for (Object initializer : entrypoints(mod, "client", loader)) {
                ((ClientModInitializer) initializer).onInitializeClient();
            }
        }
        for (JsonObject mod : mods) {
            for (Object api : entrypoints(mod, "modmenu", loader)) {
                ModMenu.APIS.put(mod.get("id").getAsString(), (ModMenuApi) api);
            }
        }
        client.field_1687 = new class_638();
        return new Launcher(client, out);
    }

    private static URL[] modJars(File modsDir) throws MalformedURLException {
        File[] jars = modsDir.listFiles((dir, name) -> name.endsWith(".jar"));
        List<URL> urls = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            urls.add(jar.toURI().toURL());
        }
        return urls.toArray(URL[]::new);
    }

    private static JsonElement read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String name, ClassLoader loader) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(name)) {
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(name)) {
                instances.add(Class.forName(entrypoint.getAsString(), true, loader).getDeclaredConstructor().newInstance());
            }
        }
        return instances;
    }

    /**
     * Runs one command line, then prints the open screen if it changed.
     */
    public void run(String line) {
        String[] words = line.strip().split("\\s+");
        try {
            switch (words[0]) {
                case "press" -> press(Integer.parseInt(words[1]));
                case "release" -> release(Integer.parseInt(words[1]));
                case "type" -> line.strip().substring(4).strip().chars().forEach(character -> {
                    if (client.currentScreen != null) {
                        client.currentScreen.charTyped((char) character);
                    }
                });
                case "move", "click" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    if (words[0].equals("click") && client.currentScreen != null) {
                        client.currentScreen.method_25402(mouseX, mouseY, 0);
                    }
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        tick();
                    }
                }
                case "render" -> draw(out);
                case "config" -> {
                    class_437 screen = ModMenu.getConfigScreen(words[1], client.currentScreen);
                    if (screen == null) {
                        out.println(words[1] + " has no config screen");
                    } else {
                        client.method_1507(screen);
                    }
                }
                case "" -> {
                }
                default -> out.println("unknown command: " + line);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.println("bad command: " + line);
        }
        showScreen();
    }

    private void press(int key) {
        client.method_22683().heldKeys.add(key);
        if (client.currentScreen != null) {
            client.currentScreen.method_25404(key, 0, 0);
        } else {
            bindingsOf(key).forEach(class_304::press);
        }
    }

    private void release(int key) {
        client.method_22683().heldKeys.remove(key);
        if (client.currentScreen == null) {
            bindingsOf(key).forEach(binding -> binding.method_23481(false));
        }
    }

    private static Stream<class_304> bindingsOf(int key) {
        return KeyBindingHelper.BINDINGS.stream().filter(binding -> binding.method_1417(key, 0));
    }

    /**
     * One client tick, then the END_CLIENT_TICK listeners, then one frame drawn without printing.
     */
    private void tick() {
        client.tick();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(client);
        }
        // Each tick draws exactly one frame here, whereas the Minecraft client renders frames on
        // its own schedule, apart from its ticks.
        draw(null);
        showScreen();
    }

    private void draw(PrintStream printTo) {
        if (client.currentScreen != null) {
            client.currentScreen.method_25394(new class_332(printTo), mouseX, mouseY, 1f);
        }
    }

    private void showScreen() {
        if (client.currentScreen != shownScreen) {
            shownScreen = client.currentScreen;
            out.println("screen " + (shownScreen == null ? "none" : shownScreen.getTitle().getString()));
        }
    }

}
