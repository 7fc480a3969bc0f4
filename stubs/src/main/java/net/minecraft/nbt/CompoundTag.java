// Stand-in for Minecraft's CompoundTag: a map of named values; missing keys read as the defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Number n && n.intValue() != 0; }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    /** The keys, a live view: removing one removes its value. */
    public Set<String> m_128431_() { return values.keySet(); }

    /** Puts a copy of each of other's values here; a compound merges into a compound under the same key. */
    public CompoundTag m_128391_(CompoundTag other) {
        other.values.forEach((k, v) -> {
            if (v instanceof CompoundTag t && values.get(k) instanceof CompoundTag mine) mine.m_128391_(t);
            else values.put(k, v instanceof Tag t ? t.m_6426_() : v);
        });
        return this;
    }

    /** The list under key if its entries are of the asked type, else an empty list. */
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type)) return list;
        return new ListTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
}
