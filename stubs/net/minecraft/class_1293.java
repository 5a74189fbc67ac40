// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect with the
// ticks it has left.
package net.minecraft;

public class class_1293 {

    public final class_1291 effect;
    public int duration;

    public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean visible,
            boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
    }
}
