// Stand-in for Minecraft's Entity as Forge patches it: on construction it gathers capability
// providers through AttachCapabilitiesEvent; while its capabilities are invalid it hands out none.
package net.minecraft.world.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {

    private final Level level;
    private final Map<ResourceLocation, ICapabilityProvider> caps;
    private final List<Runnable> capListeners;
    private boolean capsValid = true;

    public Entity(Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        caps = event.getCapabilities();
        capListeners = event.getListeners();
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capsValid) {
            return LazyOptional.empty();
        }
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) {
                return found;
            }
        }
        return LazyOptional.empty();
    }

    /** Runs the listeners the providers were attached with. */
    public void invalidateCaps() {
        capsValid = false;
        capListeners.forEach(Runnable::run);
    }

    public void reviveCaps() {
        capsValid = true;
    }

    /** Takes the entity out of the world, which invalidates its capabilities. */
    public void remove() {
        // Takes no removal reason here; Minecraft's Entity.remove takes a RemovalReason.
        invalidateCaps();
    }

    /** Saves the serializable capabilities under ForgeCaps. */
    public CompoundTag save(CompoundTag tag) {
        // Only capabilities are written here; Minecraft's entity save also writes position,
        // motion, rotation and the entity's other data.
        CompoundTag saved = new CompoundTag();
        caps.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) {
                saved.m_128365_(key.toString(), serializable.serializeNBT());
            }
        });
        tag.m_128365_("ForgeCaps", saved);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        // Reads only ForgeCaps; Minecraft's load also restores position, motion and the entity's
        // other saved fields.
        CompoundTag saved = tag.m_128469_("ForgeCaps");
        caps.forEach((key, provider) -> {
            Tag value = saved.m_128423_(key.toString());
            if (value != null && provider instanceof INBTSerializable<?> serializable) {
                ((INBTSerializable<Tag>) serializable).deserializeNBT(value);
            }
        });
    }
}
