// Stand-in for Minecraft's LivingEntity: health capped by its max-health attribute, attributes,
// and damage that Forge's LivingHurtEvent may change before it lowers the health.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {

    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;

    /** A living entity with max health and the given further attributes. */
    public LivingEntity(Level level, Attribute... more) {
        super(level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_));
        for (Attribute attribute : more) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
        health = m_21233_();
    }

    /** getAttribute: null when the entity lacks it */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    /** setHealth, kept within 0 and max health */
    public void m_21153_(float value) {
        health = Math.max(0f, Math.min(value, m_21233_()));
    }

    /** Hurts the entity, dying at no health; returns the damage taken. */
    public float hurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        float taken = Math.max(0f, event.getAmount());
        m_21153_(health - taken);
        if (health <= 0f) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return taken;
    }
}
