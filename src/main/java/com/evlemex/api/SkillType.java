/*
 * Lists the fixed skills, each with an active flag, a cooldown and its direct prerequisites;
 * getRequirements turns those into a set that isUnlocked checks against an equipped set.
 */
package com.evlemex.api;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public enum SkillType {
    IRON_WILL(false, 0),
    /**
     * Prerequisites can name only constants declared above, since a forward reference here would
     * not compile.
     */
    DASH(true, 6, IRON_WILL),
    SPEED_UP(false, 0, IRON_WILL),
    HUNTER_MODE(true, 20, DASH),
    SLASH(true, 6, DASH);

    private final boolean active;
    private final int cooldownSeconds;
    private final SkillType[] prereqs;
    private Set<SkillType> requirements;

    SkillType(boolean active, int cooldownSeconds, SkillType... prereqs) {
        this.active = active;
        this.cooldownSeconds = cooldownSeconds;
        this.prereqs = prereqs;
    }

    public boolean isActive() {
        return active;
    }

    /** Cooldown duration in seconds after activation. 0 for passive skills. */
    public int getCooldownSeconds() {
        return cooldownSeconds;
    }

    public Set<SkillType> getRequirements() {
        // Built on first call and then reused; it holds direct prerequisites only, so HUNTER_MODE
        // gives {DASH}, not IRON_WILL.
        if (requirements == null) {
            Set<SkillType> set = new HashSet<>();
            Collections.addAll(set, prereqs);
            requirements = Collections.unmodifiableSet(set);
        }
        return requirements;
    }

    public boolean isUnlocked(Set<SkillType> equipped) {
        return equipped.containsAll(getRequirements());
    }
}
