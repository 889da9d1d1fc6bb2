// Stand-in for Forge's config spec: not the real host, night-config reads and writes the TOML file.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // A missing or out-of-range value takes its default; the file is written back when it was
    // absent or corrected.
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder().build()) {
            boolean write = !Files.exists(file);
            if (!write) {
                config.load();
            }
            for (ConfigValue<?> value : values) {
                write |= !value.read(config.get(value.path));
                config.set(value.path, value.get());
                config.setComment(value.path, value.comment);
            }
            if (write) {
                config.save();
            }
        }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final Function<Number, T> cast;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, T min, T max, Function<Number, T> cast) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.cast = cast;
            this.value = defaultValue;
        }

        boolean read(Object raw) {
            T read = raw instanceof Number number ? cast.apply(number) : null;
            boolean valid = read != null && read.compareTo(min) >= 0 && read.compareTo(max) <= 0;
            value = valid ? read : defaultValue;
            return valid;
        }

        /**
         * A value asked for before load gives its default here, whereas Forge throws until the
         * config is loaded.
         */
        public T get() {
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, min, max, Number::intValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, min, max, Number::doubleValue);
        }
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), comment, defaultValue, min, max));
        }

        /**
         * Neither sections nor names are split at dots here, whereas Forge splits both into nested
         * keys.
         */
        private List<String> path(String name) {
            List<String> path = new ArrayList<>(sections);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }
}
