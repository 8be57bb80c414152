/*
 * Checks, one at a time, the rules the jobs rely on: the range of a piece's weight, the handling
 * of a config file that can't be read, what refresh drops and when it marks the config dirty, how
 * the cursor angle picks a piece, how an empty wheel behaves, and where the move arrows are drawn
 * and when they act. Most tests drive a TestClient by command lines; the refresh test builds
 * ModConfig objects directly. Where the file must stay untouched it is compared as raw text, since
 * a save would pretty-print it.
 */
package io.github.aldavel.modconfigswheel;

import static io.github.aldavel.modconfigswheel.TestClient.OPEN_ADD_PIECE;
import static io.github.aldavel.modconfigswheel.TestClient.OPEN_WHEEL;
import static io.github.aldavel.modconfigswheel.TestClient.json;
import static io.github.aldavel.modconfigswheel.TestClient.yOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.aldavel.modconfigswheel.config.ModConfig;
import io.github.aldavel.modconfigswheel.config.ModPiece;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the jobs rest on.
 */
class RulesTest {

    private static final String ONE_PIECE = "{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":1}]]}";

    @TempDir
    Path gameDir;

    @Test
    void theWeightFieldTakesWholeNumbersFrom1To999() throws Exception {
        TestClient client = new TestClient(gameDir, ONE_PIECE);
        String mods = client.run(OPEN_ADD_PIECE + "\nrender");
        // Picks Test Mod in the new piece's list, then clicks the weight field below it.
        client.run("click 200 " + yOf(mods, "Test Mod") + "\ntick\nclick 200 200\npress 259");
        // Each value is refused: empty, below 1, above 999, and not a whole number.
        for (String weight : new String[] {"", "0", "1000", "x1"}) {
            String frame = client.run("type " + weight + "\ntick\nrender");
            // Refused text is drawn in red #FFFF5555, and Done turns grey.
            assertTrue(frame.contains("text \"" + weight + "\" 138 196 #FFFF5555") && frame.contains("text \"Done\" 136 221 #FFA0A0A0"), weight + "\n" + frame);
            // The checked text is the typed value alone, so the 259 presses must empty the field;
            // four cover the longest value tried.
            client.run("press 259\npress 259\npress 259\npress 259");
        }
        // 999, the top of the range, is accepted: the text is white and Done is on.
        String frame = client.run("type 999\ntick\nrender");
        assertTrue(frame.contains("text \"999\" 138 196 #FFFFFFFF") && frame.contains("text \"Done\" 136 221 #FFFFFFFF"), frame);
    }

    @Test
    void aConfigThatCantBeDecodedIsLoggedAndLeftAndTheDefaultIsUsed() throws Exception {
        // The first parses as JSON but carries weight 0, which the codec refuses. The second is
        // cut short, so the JSON parser fails.
        for (String config : new String[] {"{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":0}]]}", "{\"pages\":["}) {
            TestClient client = new TestClient(gameDir, config);
            // The default with no pages is in use as soon as the client starts.
            assertTrue(ModConfigsWheel.CONFIG.getData().pages.isEmpty(), config);
            client.run("tick");
            // A tick with nothing to drop saves nothing, so the file still holds the text that
            // failed.
            assertEquals(config, client.config());
        }
    }

    @Test
    void refreshDropsUnloadedModsAndPagesLeftEmptyAndOnlyThenMarksTheConfigDirty() throws Exception {
        // The client is started only for the mods it loads, which refresh checks against.
        new TestClient(gameDir, null);
        ModConfig loaded = new ModConfig(List.of(List.of(new ModPiece("testmod", 1))));
        // Every piece's mod is loaded, so nothing changes and the config stays clean.
        loaded.refresh();
        assertEquals(1, loaded.pages.size());
        assertFalse(loaded.isDirty());

        // The first page loses gone and keeps testmod. The second holds only gone, so it is
        // dropped once it is empty.
        ModConfig gone = new ModConfig(List.of(List.of(new ModPiece("gone", 1), new ModPiece("testmod", 2)), List.of(new ModPiece("gone", 1))));
        gone.refresh();
        assertEquals(1, gone.pages.size());
        assertEquals("testmod", gone.pages.get(0).get(0).modId);
        assertEquals(1, gone.pages.get(0).size());
        assertTrue(gone.isDirty());
    }

    @Test
    void theCursorsAngleAroundTheCentrePicksThePiece() throws Exception {
        // testmod takes the left half, from the top counterclockwise; this mod the right half
        TestClient client = new TestClient(gameDir, "{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":1},{\"mod_id\":\"modconfigswheel\",\"weight\":1}]]}");
        client.run("tick");
        for (String cursor : new String[] {"150 60", "150 180", "280 60"}) {
            // Both points at x 150, one above and one below, lie in testmod's left half. 280 60
            // lies in this mod's right half, and this mod's config screen is the Pages list.
            String expected = cursor.startsWith("150") ? "Test Config" : "Pages";
            assertEquals("screen Mod Configs\nscreen " + expected + "\nscreen none\n",
                    client.run(OPEN_WHEEL + "\nmove " + cursor + "\ntick 2\nclick " + cursor + "\npress 256"), cursor);
        }
    }

    @Test
    void withNoPagesTheWheelSaysSoTurnsNoPageAndReleasingTheHotkeyClosesIt() throws Exception {
        TestClient client = new TestClient(gameDir, "{\"pages\":[]}");
        // Twelve ticks held is past a tap, so the wheel closes on release. The strip clicks at x
        // 10 and x 400 have no page to turn to.
        String frame = client.run("tick\npress 85\ntick 12\nclick 10 100\nclick 400 100\nrender");
        // The whole frame is compared, so nothing else may be drawn: no strips and no fans.
        assertEquals("screen Mod Configs\ntext \"No mods added\" 174 120 #FFDDDDDD\ntext \"Pages\" 383 216 #FFFFFFFF\n", frame);
        assertEquals("screen none\n", client.run("release 85\ntick"));
    }

    @Test
    void theMoveArrowsDoNothingAtTheListsEndsAndBackSavesOnlyAChange() throws Exception {
        String config = "{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":1}],[{\"mod_id\":\"modconfigswheel\",\"weight\":1}]]}";
        TestClient client = new TestClient(gameDir, config);
        String frame = client.run("tick\nconfig modconfigswheel\nrender");
        // Arrow squares are 32 pixels wide at x 103, with rows at y 36 and 72. The first row has
        // only a down arrow and the last row only an up arrow.
        assertTrue(frame.contains("texture minecraft:server_list/move_down 103 36 32 32") && frame.contains("texture minecraft:server_list/move_up 103 72 32 32"), frame);
        assertFalse(frame.contains("move_up 103 36") || frame.contains("move_down 103 72"), frame);

        // 110 40 is in the upper half of the first row's square (36 to 52), and 110 100 in the
        // lower half of the last row's (88 to 104). Neither half has an arrow, so neither click
        // moves a row.
        client.run("click 110 40\ntick\nclick 110 100\ntick");
        // Test Mod is still drawn above the second row.
        assertTrue(yOf(client.run("render"), "Test Mod") < 72);
        assertEquals("screen none\n", client.run("click 270 220"));
        // The file's text is unchanged, so Back saved nothing when nothing had changed.
        assertEquals(config, client.config());
    }

}
