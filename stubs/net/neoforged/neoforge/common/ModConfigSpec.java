// Stand-in of NeoForge 21.1: a config of named values, read from "name = value" lines; a value that is missing or out of range keeps its default.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path file) throws IOException {
        // A missing file keeps the defaults; the game writes a new file with them.
        if (!Files.exists(file)) return;
        for (String line : Files.readAllLines(file)) {
            String[] pair = line.split("=", 2);
            if (pair.length < 2) continue;
            // Matches the bare key and ignores any [section] header.
            for (ConfigValue<?> value : values) if (value.name.equals(pair[0].trim())) value.set(pair[1].trim());
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String name;
        private final Function<String, T> parser;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(String name, T defaultValue, Function<String, T> parser, Predicate<T> valid) {
            this.name = name;
            this.value = defaultValue;
            this.parser = parser;
            this.valid = valid;
        }

        void set(String text) {
            try {
                T parsed = parser.apply(text);
                if (valid.test(parsed)) value = parsed;
            } catch (IllegalArgumentException e) {
                // keeps the default, as a bad line in a real config file is corrected to it
            }
        }

        @Override
        public T get() {
            // Gives the default before any load; the game throws until the config is loaded.
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String name, int defaultValue, int min, int max) {
            super(name, defaultValue, Integer::valueOf, v -> v >= min && v <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String name, double defaultValue, double min, double max) {
            super(name, defaultValue, Double::valueOf, v -> v >= min && v <= max);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue) {
            // Any text but true reads as false; the game resets an unreadable value to its
            // default.
            super(name, defaultValue, text -> Boolean.parseBoolean(text), v -> true);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(name, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(name, defaultValue, min, max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(name, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }
}
