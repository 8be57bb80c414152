package io.github.aldavel.modconfigswheel.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import io.github.aldavel.modconfigswheel.ModConfigsWheel;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Data kept in a JSON file under the game directory, read and written with a codec.
 */
public class JsonConfig<T> {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final String path;
    private final Codec<T> codec;
    private final Supplier<T> defaultFactory;
    private T data;

    public JsonConfig(String path, Codec<T> codec, Supplier<T> defaultFactory) {
        this.path = path;
        this.codec = codec;
        this.defaultFactory = defaultFactory;
    }

    /**
     * A missing file gets the default data written to it. A file that can't be read or decoded is
     * logged and left as it is, and the default data is used.
     */
    public void loadOrCreate() {
        Path file = getFile();
        if (Files.notExists(file)) {
            data = defaultFactory.get();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            data = codec.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader)).getOrThrow(IOException::new);
        } catch (IOException | JsonParseException e) {
            ModConfigsWheel.LOGGER.error("Could not load config {}, using the default", file, e);
            data = defaultFactory.get();
        }
    }

    public T getData() {
        return data;
    }

    public void save() {
        Path file = getFile();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(codec.encodeStart(JsonOps.INSTANCE, data).getOrThrow(IOException::new)));
        } catch (IOException e) {
            ModConfigsWheel.LOGGER.error("Could not save config {}", file, e);
        }
    }

    private Path getFile() {
        return FabricLoader.getInstance().getGameDir().resolve(path);
    }

}
