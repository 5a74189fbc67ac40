/*
 * Holds one player's skill state: a pool of unspent skill points, a level debt, and six attribute
 * levels, each kept at zero or above by its setter. Level changes go through onLevelsGained and
 * onLevelsLost, which move values between the debt and the point pool. serializeNBT and
 * deserializeNBT copy all eight counters to and from a CompoundTag under fixed string keys. The
 * bonus helpers turn attribute levels into linear multipliers.
 */
package com.evlemex.capability;

import net.minecraft.nbt.CompoundTag;

public class PlayerSkills {

    // ───── Fields ──────────────────────────────────────────────────────────────
    private int skillPoints  = 0;
    private int levelDebt    = 0;   // lost levels that must be regained before new SP are granted

    private int strength     = 0;
    private int endurance    = 0;
    private int speed        = 0;
    private int miningSpeed  = 0;
    private int vitality     = 0;
    private int attackSpeed  = 0;

    // ───── Getters ─────────────────────────────────────────────────────────────
    public int getSkillPoints() { return skillPoints; }
    public int getLevelDebt()   { return levelDebt; }
    public int getStrength()    { return strength; }
    public int getEndurance()   { return endurance; }
    public int getSpeed()       { return speed; }
    public int getMiningSpeed() { return miningSpeed; }
    public int getVitality()    { return vitality; }
    public int getAttackSpeed() { return attackSpeed; }

    // ───── Setters ─────────────────────────────────────────────────────────────
    public void setSkillPoints(int v) { skillPoints = Math.max(0, v); }
    public void setLevelDebt(int v)   { levelDebt   = Math.max(0, v); }
    public void setStrength(int v)    { strength    = Math.max(0, v); }
    public void setEndurance(int v)   { endurance   = Math.max(0, v); }
    public void setSpeed(int v)       { speed       = Math.max(0, v); }
    public void setMiningSpeed(int v) { miningSpeed = Math.max(0, v); }
    public void setVitality(int v)    { vitality    = Math.max(0, v); }
    public void setAttackSpeed(int v) { attackSpeed = Math.max(0, v); }

    // ───── Debt logic ──────────────────────────────────────────────────────────

    /**
     * Call when the player GAINS levels.
     * Gained levels first pay off any level debt; the rest become skill points.
     */
    public void onLevelsGained(int gained) {
        // Debt is paid before any points are granted. With debt 3 and gained 5, paid is 3, debt
        // becomes 0 and gained becomes 2, so two points are added. With debt 3 and gained 2, debt
        // is left at 1 and nothing is added.
        if (levelDebt > 0) {
            int paid = Math.min(gained, levelDebt);
            levelDebt -= paid;
            gained    -= paid;
        }
        if (gained > 0) {
            skillPoints += gained;
        }
    }

    /**
     * Call when the player LOSES levels.
     * The lost levels are added to the level debt.
     */
    public void onLevelsLost(int lost) {
        // Debt accumulates with no cap. Several losses in a row add up, and all of them must be
        // regained through onLevelsGained before points are granted again.
        levelDebt += lost;
    }

    /** Wipes all skills and debt. */
    public void resetAll() {
        // Clears the point pool and the debt as well as every attribute, so points that were
        // already spent are not refunded.
        skillPoints = 0;
        levelDebt   = 0;
        strength    = 0;
        endurance   = 0;
        speed       = 0;
        miningSpeed = 0;
        vitality    = 0;
        attackSpeed = 0;
    }

    // ───── NBT ─────────────────────────────────────────────────────────────────

    public CompoundTag serializeNBT() {
        // The keys here must match the ones read in deserializeNBT exactly, or that value is lost
        // across a save and load.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("skillPoints", skillPoints);
        tag.m_128405_("levelDebt",   levelDebt);
        tag.m_128405_("strength",    strength);
        tag.m_128405_("endurance",   endurance);
        tag.m_128405_("speed",       speed);
        tag.m_128405_("miningSpeed", miningSpeed);
        tag.m_128405_("vitality",    vitality);
        tag.m_128405_("attackSpeed", attackSpeed);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Assigns the fields directly rather than through the setters, overwriting all eight
        // counters from the tag.
        skillPoints = tag.m_128451_("skillPoints");
        levelDebt   = tag.m_128451_("levelDebt");
        strength    = tag.m_128451_("strength");
        endurance   = tag.m_128451_("endurance");
        speed       = tag.m_128451_("speed");
        miningSpeed = tag.m_128451_("miningSpeed");
        vitality    = tag.m_128451_("vitality");
        attackSpeed = tag.m_128451_("attackSpeed");
    }

    // ───── Bonus helpers ───────────────────────────────────────────────────────
    public double getStrengthBonus()    { return strength    * 0.02; }
    public double getEnduranceBonus()   { return endurance   * 0.05; }
    public double getSpeedBonus()       { return speed       * 0.05; }
    public double getMiningSpeedBonus() { return miningSpeed * 0.05; }
    /**
     * For example, vitality 4 gives 0.01 per tick.
     */
    public float  getVitalityRegenPerTick() { return vitality * 0.0025f; } // 0.05 hp/s spread over 20 ticks
    public double getAttackSpeedBonus() { return attackSpeed * 0.02; }
}
