/*
 * One wheel slice: a mod id plus an integer weight that sets its share of the circle, decoded from
 * the mod_id and weight fields. The mod is looked up in Mod Menu's loaded-mod map when the piece
 * is constructed. If it is absent then, getMod retries once, and modNull then stops further
 * lookups.
 */
package io.github.aldavel.modconfigswheel.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.util.mod.Mod;

import net.minecraft.class_5699;

public final class ModPiece {

    public static final Codec<ModPiece> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("mod_id").forGetter(p -> p.modId),
            class_5699.field_33442.fieldOf("weight").forGetter(p -> p.weight)
    ).apply(i, ModPiece::new));

    public final String modId;
    public final int weight;

    /**
     * This is true only after getMod's retry found nothing, so an unloaded mod costs one extra
     * lookup at most.
     */
    private boolean modNull;
    private Mod mod;

    public ModPiece(String modId, int weight, Mod mod) {
        this.modId = modId;
        this.weight = weight;
        this.mod = mod;
    }

    public ModPiece(String modId, int weight) {
        this(modId, weight, ModMenu.MODS.get(modId));
    }

    // Looks the mod up lazily and remembers a failed lookup
    public Mod getMod() {
        if (mod == null && !modNull) {
            mod = ModMenu.MODS.get(modId);
            modNull = mod == null;
        }
        return mod;
    }

}
