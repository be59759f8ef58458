// Stand-in for Minecraft's CompoundTag: named values; a missing boolean reads false, a missing long 0.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        // Returns the value just stored, where the real put returns the tag it replaced, or null
        // for a new key.
        return value;
    }

    public Tag get(String key) {
        return values.get(key) instanceof Tag t ? t : null;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Long l ? l : 0L;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }
}
