// Stand-in for Minecraft's Player: a living entity with movement and attack speed and XP levels,
// whose change Forge announces with PlayerXpEvent.LevelChange.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public class Player extends LivingEntity {

    public int experienceLevel;

    public Player(Level level) {
        super(level, Attributes.f_22279_, Attributes.f_22283_);
    }

    /** giveExperienceLevels: a negative count takes levels, down to 0. */
    public void giveExperienceLevels(int levels) {
        PlayerXpEvent.LevelChange event = new PlayerXpEvent.LevelChange(this, levels);
        MinecraftForge.EVENT_BUS.post(event);
        experienceLevel = Math.max(0, experienceLevel + event.getLevels());
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.m_128405_("XpLevel", experienceLevel);
        tag.m_128350_("Health", m_21223_());
        return super.save(tag);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        experienceLevel = tag.m_128451_("XpLevel");
        m_21153_(tag.m_128457_("Health"));
    }
}
