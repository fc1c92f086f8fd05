// Stand-in for Minecraft's CompoundTag: named values, zero/false/"" when missing.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean b && b; }
    /**
     * Only an Integer counts here; Minecraft reads any numeric tag as an int.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
}
