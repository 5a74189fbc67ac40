package com.evlemex.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one {@link PlayerSkills} to a player and saves it with the player.
 */
public class PlayerSkillsCapability implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<PlayerSkills> SKILLS = CapabilityManager.get(new CapabilityToken<>() { });

    private final PlayerSkills skills = new PlayerSkills();
    private LazyOptional<PlayerSkills> optional = LazyOptional.of(() -> skills);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap != SKILLS) return LazyOptional.empty();
        // The entity asks again only after reviveCaps, so an invalidated optional is replaced with
        // a fresh one over the same data.
        if (!optional.isPresent()) optional = LazyOptional.of(() -> skills);
        return optional.cast();
    }

    /** Makes every optional handed out so far absent. */
    public void invalidate() {
        optional.invalidate();
    }

    @Override
    public CompoundTag serializeNBT() {
        return skills.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        skills.deserializeNBT(tag);
    }
}
