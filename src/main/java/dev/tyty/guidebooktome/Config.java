/*
 * Declares one boolean setting, true by default, and builds the spec after it; static fields
 * initialise in text order, so SPEC already holds ENABLED when it is built.
 */
package dev.tyty.guidebooktome;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLED = BUILDER
            .comment("Give players a tome of guidebooks on login")
            .define("enabled", true);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}
}
