// Stand-in for Forge's ForgeConfigSpec: values defined under sections with comments; loading a
// .toml file (night-config) fills in missing values with their defaults, replaces values of the
// wrong type with the default, clamps numbers into their range, and writes the file back.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

/**
 * Unlike Forge, values are read only when load is called, with no watching of the file for edits,
 * and the file is written back on every load whether or not anything was corrected. Comments are
 * written exactly as given, without the range line that Forge appends to values defined in a
 * range. Out-of-range numbers clamp to the nearer bound, as in Forge.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Host side: reads the file (creating it when absent), corrects it and keeps the values. */
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            sectionComments.forEach(config::setComment);
            values.forEach(value -> value.load(config));
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new HashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            if (comment != null) {
                sectionComments.put(List.copyOf(path), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, null, null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue, min, max);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, T min, T max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            value.path = valuePath;
            value.defaultValue = defaultValue;
            value.min = min;
            value.max = max;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
        }
    }

    public abstract static class ConfigValue<T> {
        List<String> path;
        T defaultValue;
        T min;
        T max;
        String comment;
        T value;

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        abstract T convert(Object raw);

        void load(CommentedFileConfig config) {
            value = correct(config.get(path));
            config.set(path, value);
            config.setComment(path, comment);
        }

        @SuppressWarnings("unchecked")
        T correct(Object raw) {
            T converted = raw == null ? null : convert(raw);
            if (converted == null) {
                return defaultValue;
            }
            if (min != null && ((Comparable<T>) converted).compareTo(min) < 0) {
                return min;
            }
            if (max != null && ((Comparable<T>) converted).compareTo(max) > 0) {
                return max;
            }
            return converted;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        @Override
        Boolean convert(Object raw) {
            return raw instanceof Boolean b ? b : null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        @Override
        Integer convert(Object raw) {
            return raw instanceof Integer || raw instanceof Long ? ((Number) raw).intValue() : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        @Override
        Double convert(Object raw) {
            return raw instanceof Number n ? n.doubleValue() : null;
        }
    }
}
