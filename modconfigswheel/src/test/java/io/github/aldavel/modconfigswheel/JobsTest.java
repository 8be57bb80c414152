/*
 * Drives the client with scripted command lines and checks what it prints and what ends up in the
 * config file. Each test starts a TestClient in a fresh temporary game directory with a given
 * config, then feeds it ticks, key presses, cursor moves, clicks and renders. It compares the
 * screens opened, the shapes and texts drawn with their positions and colours, and the saved JSON.
 * The client keeps its state between run calls, so each step acts on the screen the earlier steps
 * left open.
 */
package io.github.aldavel.modconfigswheel;

import static io.github.aldavel.modconfigswheel.TestClient.OPEN_ADD_PIECE;
import static io.github.aldavel.modconfigswheel.TestClient.OPEN_WHEEL;
import static io.github.aldavel.modconfigswheel.TestClient.json;
import static io.github.aldavel.modconfigswheel.TestClient.yOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job, through the launcher as a player drives the client.
 */
class JobsTest {

    /**
     * Page one holds only testmod and page two only this mod, so a page turn shows up as a change
     * in which name is drawn.
     */
    private static final String TWO_PAGES = "{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":1}],[{\"mod_id\":\"modconfigswheel\",\"weight\":1}]]}";

    @TempDir
    Path gameDir;

    @Test
    void startCreatesTheConfigAndTheFirstTickDropsUnloadedModsAndEmptyPages() throws Exception {
        // A separate directory with no file: starting alone writes the default, an empty page
        // list, before any tick. Both sides are parsed, so the pretty-printed layout of the file
        // doesn't matter.
        assertEquals(json("{\"pages\":[]}"), json(new TestClient(gameDir.resolve("new"), null).config()));

        // gone is not among the loaded mods, so the first tick drops it and keeps testmod with its
        // weight of 2. It also drops the second page, which was empty from the start.
        TestClient client = new TestClient(gameDir, "{\"pages\":[[{\"mod_id\":\"gone\",\"weight\":1},{\"mod_id\":\"testmod\",\"weight\":2}],[]]}");
        client.run("tick");
        assertEquals(json("{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":2}]]}"), json(client.config()));
    }

    @Test
    void aTapKeepsTheWheelOpenUntilTheNextPressAndHoldingOpensTheTargetedMod() throws Exception {
        TestClient client = new TestClient(gameDir, "{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":1}]]}");
        // Released on the wheel's tenth tick: a tap
        assertEquals("screen Mod Configs\n", client.run("tick\npress 85\ntick 10\nrelease 85\ntick 20"));
        // After a tap, one more press and release closes the wheel.
        assertEquals("screen none\n", client.run("press 85\nrelease 85\ntick"));
        // Released on the wheel's eleventh tick: a hold
        assertEquals("screen Mod Configs\n", client.run("press 85\ntick 11"));
        // A single piece fills the whole wheel, so it is targeted wherever the cursor is, and the
        // release opens its config screen.
        assertEquals("screen Test Config\n", client.run("release 85\ntick"));
    }

    @Test
    void theWheelDrawsAFanPerPieceAndAClickOpensThatModsConfigScreen() throws Exception {
        TestClient client = new TestClient(gameDir, "{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":1},{\"mod_id\":\"modconfigswheel\",\"weight\":3}]]}");
        String frame = client.run("tick\n" + OPEN_WHEEL + "\nrender");
        // A quarter and three quarters of the wheel: 90 and 270 outline vertices, the copy and the centre
        assertTrue(frame.contains("shape modconfigswheel_wheel[modconfigswheel:testmod_icon] 92\ntext \"Test Mod\""), frame);
        assertTrue(frame.contains("shape modconfigswheel_wheel[modconfigswheel:modconfigswheel_icon] 272\ntext \"Mod Configs Wheel\""), frame);

        // 150 60 lies in the quarter the test mod fills, so after the cursor moves there the click
        // opens its screen.
        assertEquals("screen Test Config\n", client.run("move 150 60\ntick 2\nclick 150 60"));
        assertEquals("screen none\n", client.run("press 256"));
    }

    @Test
    void theStripsTurnPagesOnlyWhereAPageLiesThatWay() throws Exception {
        TestClient client = new TestClient(gameDir, TWO_PAGES);
        // The left strip at x 10 does nothing on the first page, which has no page before it, so
        // Test Mod is still shown.
        String first = client.run("tick\n" + OPEN_WHEEL + "\nclick 10 100\nrender");
        assertTrue(first.contains("\"Next Page\"") && first.contains("\"Test Mod\"") && !first.contains("\"Previous Page\""), first);

        // The first click turns to page two; the second finds no page further on and leaves the
        // wheel there.
        String second = client.run("click 400 100\nclick 400 100\nrender");
        assertTrue(second.contains("\"Previous Page\"") && second.contains("\"Mod Configs Wheel\"") && !second.contains("\"Next Page\""), second);

        // Turning back from the last page works, ending on Test Mod again.
        assertTrue(client.run("tick\nclick 10 100\nrender").contains("\"Test Mod\""));
    }

    @Test
    void thePagesListMovesDeletesAddsAndEditsPagesAndBackSavesThem() throws Exception {
        TestClient client = new TestClient(gameDir, TWO_PAGES);
        // 390 215 falls on the Pages button, whose label RulesTest finds drawn at 383 216.
        assertEquals("screen Mod Configs\nscreen Pages\n", client.run("tick\n" + OPEN_WHEEL + "\nclick 390 215\ntick"));
        // The upper half of the second row's arrow square moves it up
        client.run("click 110 78\ntick");
        // Deleting the selected second page turns Edit and Delete off
        String afterDelete = client.run("click 200 80\nclick 270 195\ntick\nrender");
        // Grey #FFA0A0A0 marks a button that is off, as against white #FFFFFFFF for one that is
        // on. The move put this mod's page first, so the deleted second row was testmod's.
        assertTrue(afterDelete.contains("text \"Edit Page\" 124 196 #FFA0A0A0") && afterDelete.contains("text \"Delete Page\" 243 196 #FFA0A0A0"), afterDelete);
        assertFalse(afterDelete.contains("Page 2"), afterDelete);

        // 150 220 adds a page, listed as Page 2.
        assertTrue(client.run("click 150 220\ntick\nrender").contains("\"Page 2\""));
        // Selecting the first row turns Edit back on. Back from the edit screen returns to the
        // list.
        assertEquals("screen Edit Page 1\nscreen Pages\n", client.run("click 200 40\nclick 150 195\ntick\nclick 270 220"));
        // Back from the list closes it and saves.
        assertEquals("screen none\n", client.run("click 270 220"));
        // The added page was left empty and does not appear in the saved file.
        assertEquals(json("{\"pages\":[[{\"mod_id\":\"modconfigswheel\",\"weight\":1}]]}"), json(client.config()));
    }

    @Test
    void aPagesEditScreenAddsEditsMovesAndDeletesPieces() throws Exception {
        TestClient client = new TestClient(gameDir, "{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":1}]]}");
        // Row positions in the mod list depend on the mods, so the click below takes the y at
        // which Mod Configs Wheel was drawn.
        String mods = client.run(OPEN_ADD_PIECE + "\nrender");
        client.run("click 200 " + yOf(mods, "Mod Configs Wheel") + "\ntick\nclick 140 220\ntick");
        // The lower half of the first row's arrow square moves it down
        client.run("click 110 60\ntick");
        // After the move, row one is this mod and row two is testmod. Editing row two opens the
        // piece editor. The saved weight is 5 and not 15, so the 259 press takes away the old 1
        // before 5 is typed.
        assertEquals("screen Edit Piece\nscreen Edit Page 1\n",
                client.run("click 200 80\nclick 150 195\ntick\nclick 200 200\npress 259\ntype 5\ntick\nclick 140 220\ntick"));
        // The first row, this mod's piece, is selected and deleted.
        client.run("click 200 40\nclick 270 195\ntick");
        assertEquals("screen Pages\nscreen none\n", client.run("click 270 220\nclick 270 220"));
        // Only testmod remains, with its new weight.
        assertEquals(json("{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":5}]]}"), json(client.config()));
    }

    @Test
    void thePieceScreenListsModsWithAConfigScreenAndCancelDropsThePiece() throws Exception {
        // The jar's fabric.mod.json names no entrypoint, so this mod has no config screen to list.
        Files.createDirectories(gameDir.resolve("mods"));
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(gameDir.resolve("mods/plain.jar")))) {
            jar.putNextEntry(new JarEntry("fabric.mod.json"));
            jar.write("{\"id\":\"plain\",\"name\":\"Plain Mod\"}".getBytes());
        }
        TestClient client = new TestClient(gameDir, "{\"pages\":[[{\"mod_id\":\"testmod\",\"weight\":1}]]}");
        String mods = client.run(OPEN_ADD_PIECE + "\nrender");
        assertTrue(mods.contains("\"Test Mod\"") && mods.contains("\"Mod Configs Wheel\"") && !mods.contains("Plain Mod"), mods);
        // Done stays grey until a mod is picked.
        assertTrue(mods.contains("text \"Done\" 136 221 #FFA0A0A0"), mods);

        String chosen = client.run("click 200 " + yOf(mods, "Test Mod") + "\ntick\nrender");
        assertTrue(chosen.contains("text \"Done\" 136 221 #FFFFFFFF"), chosen);
        // Here 270 220 is Cancel. Back on the page, the new piece is gone.
        assertEquals("screen Edit Page 1\n", client.run("click 270 220"));
        // One row left, so no move arrows
        assertFalse(client.run("render").contains("move_down"));
    }

}
