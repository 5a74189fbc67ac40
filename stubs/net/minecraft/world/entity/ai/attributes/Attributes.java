// Stand-in for Minecraft's Attributes: the attributes the mod touches, with a player's base values.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {

    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.1);
    /** ATTACK_SPEED */
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0);

    private Attributes() {
    }
}
