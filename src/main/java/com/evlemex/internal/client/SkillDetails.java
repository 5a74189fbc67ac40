package com.evlemex.internal.client;

import com.evlemex.api.SkillType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;

/**
 * Resolves a skill's localised details (name, description, stat lines, category) from
 * lang keys. If a key lacks a translation, it renders as the raw key string.
 */
public final class SkillDetails {

    /** The skill's display name. */
    public static class_2561 name(SkillType type) {
        // The empty suffix gives the base key, e.g. DASH -> "skill.evlemex.dash".
        return class_2561.method_43471(key(type, ""));
    }

    /** One-line flavour description. */
    public static class_2561 description(SkillType type) {
        return class_2561.method_43471(key(type, ".desc"));
    }

    /**
     * Stat lines, numbered in order ({@code stat_1}, {@code stat_2}, ...).
     */
    public static List<String> statKeys(SkillType type) {
        List<String> keys = new ArrayList<>();
        // The number of stat keys per skill must match the entries in the lang file. A skill not
        // listed here falls to default and gets no stat lines.
        switch (type) {
            case IRON_WILL -> keys.add(key(type, ".stat_1"));
            case SPEED_UP -> {
                keys.add(key(type, ".stat_1"));
                keys.add(key(type, ".stat_2"));
            }
            case DASH -> keys.add(key(type, ".stat_1"));
            case HUNTER_MODE -> {
                keys.add(key(type, ".stat_1"));
                keys.add(key(type, ".stat_2"));
            }
            case SLASH -> keys.add(key(type, ".stat_1"));
            default -> {}
        }
        return keys;
    }

    /** Translated category label: "Passive" or "Active". */
    public static class_2561 category(SkillType type) {
        return type.isActive()
                ? class_2561.method_43471("screen.evlemex.category_active")
                : class_2561.method_43471("screen.evlemex.category_passive");
    }

    private static String key(SkillType type, String suffix) {
        // For example, HUNTER_MODE with ".stat_2" gives "skill.evlemex.hunter_mode.stat_2".
        return "skill.evlemex." + type.name().toLowerCase(Locale.ROOT) + suffix;
    }

    private SkillDetails() {}
}
