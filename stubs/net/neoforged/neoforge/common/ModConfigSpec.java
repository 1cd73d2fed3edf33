// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;

public class ModConfigSpec {
    public final Map<String, BooleanValue> values = new LinkedHashMap<>();

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /**
         * Ignores the comment text, unlike NeoForge, which attaches it to the next defined entry.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return spec.values.computeIfAbsent(path, p -> new BooleanValue(defaultValue)); }
        public ModConfigSpec build() { return spec; }
    }

    public static class BooleanValue {
        private final boolean defaultValue;
        public Boolean value;

        BooleanValue(boolean defaultValue) { this.defaultValue = defaultValue; }

        public Boolean get() { return value != null ? value : defaultValue; }
    }
}
