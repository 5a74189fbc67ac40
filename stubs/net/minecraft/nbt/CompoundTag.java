// Stand-in for Minecraft's CompoundTag: named NBT values; a missing number reads as 0.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {

    private final Map<String, Object> values = new HashMap<>();

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** getInt */
    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    /** getFloat */
    public float m_128457_(String key) {
        return values.get(key) instanceof Float f ? f : 0f;
    }

    /** put */
    public void m_128365_(String key, Tag tag) {
        values.put(key, tag);
    }

    /** get: null when missing */
    public Tag m_128423_(String key) {
        return values.get(key) instanceof Tag t ? t : null;
    }

    /** getCompound: an empty one when missing */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
