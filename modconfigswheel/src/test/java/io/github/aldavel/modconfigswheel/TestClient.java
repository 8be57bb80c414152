package io.github.aldavel.modconfigswheel;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.Launcher;

/**
 * The client started by the launcher in a game directory, with the mods on the test classpath.
 */
final class TestClient {

    /**
     * Holds U down until the wheel opens, then releases it so the wheel stays open.
     */
    static final String OPEN_WHEEL = "press 85\ntick\nrelease 85\ntick";

    /**
     * From no screen: the first tick, the pages list, the first page's edit screen, then Add Piece.
     */
    static final String OPEN_ADD_PIECE = "tick\nconfig modconfigswheel\nclick 200 40\nclick 150 195\ntick\nclick 150 220\ntick";

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Launcher launcher;
    private final Path configFile;

    /**
     * config is the config file's content, or null to start without one.
     */
    TestClient(Path gameDir, String config) throws Exception {
        configFile = gameDir.resolve("config/modconfigswheel.json");
        if (config != null) {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, config);
        }
        launcher = Launcher.start(gameDir, new PrintStream(output, true, UTF_8));
    }

    /**
     * Runs the commands, one a line, and answers what they printed.
     */
    String run(String commands) {
        output.reset();
        commands.lines().forEach(launcher::run);
        return output.toString(UTF_8);
    }

    String config() throws IOException {
        return Files.readString(configFile);
    }

    static JsonElement json(String json) {
        return JsonParser.parseString(json);
    }

    /**
     * The y of the text drawn in output.
     */
    static int yOf(String output, String text) {
        Matcher matcher = Pattern.compile("text \"" + text + "\" -?\\d+ (\\d+)").matcher(output);
        if (!matcher.find()) {
            throw new AssertionError(text + " not drawn in\n" + output);
        }
        return Integer.parseInt(matcher.group(1));
    }

}
