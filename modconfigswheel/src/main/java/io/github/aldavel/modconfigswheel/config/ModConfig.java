/*
 * Holds the wheel pages, each an ordered list of pieces, serialised as a list of lists under one
 * pages field. The constructor copies every page into an ArrayList so removal works even on
 * immutable input such as List.of(). refresh drops pieces whose mod cannot be found, then drops
 * any page left empty, and sets the unserialised dirty flag that the caller checks to decide
 * whether to save.
 */
package io.github.aldavel.modconfigswheel.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.aldavel.modconfigswheel.ModConfigsWheel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModConfig {

    public static final Codec<ModConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
            ModPiece.CODEC.listOf().listOf().fieldOf("pages").forGetter(c -> c.pages)
    ).apply(i, ModConfig::new));

    public List<List<ModPiece>> pages = new ArrayList<>();
    private boolean dirty;

    public ModConfig() {
        this(List.of());
    }

    public ModConfig(List<List<ModPiece>> pages) {
        pages.stream().map(ArrayList::new).forEach(this.pages::add);
    }

    public void refresh() {
        Iterator<List<ModPiece>> pageIterator = pages.iterator();
        while (pageIterator.hasNext()) {
            List<ModPiece> page = pageIterator.next();
            Iterator<ModPiece> pieceIterator = page.iterator();
            while (pieceIterator.hasNext()) {
                ModPiece piece = pieceIterator.next();
                if (piece.getMod() == null) {
                    pieceIterator.remove();
                    ModConfigsWheel.LOGGER.warn("Mod {} is not loaded. Removing it from page", piece.modId);
                    setDirty(true);
                }
            }
            // This is checked after the piece loop, so a page emptied in this pass is removed in
            // the same pass; a page whose two pieces are both unloaded loses both pieces, then
            // itself.
            if (page.isEmpty()) {
                pageIterator.remove();
                ModConfigsWheel.LOGGER.warn("Found empty page. Removing it");
                setDirty(true);
            }
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

}
