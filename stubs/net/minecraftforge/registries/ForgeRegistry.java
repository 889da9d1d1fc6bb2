// Stand-in for Forge's registry: not the real host, a map of "namespace:path" ids to values.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeRegistry<V> {
    private final Map<String, V> entries = new LinkedHashMap<>();
    private final String defaultId;

    ForgeRegistry(String defaultId) {
        this.defaultId = defaultId;
    }

    public void register(String id, V value) {
        entries.put(id, value);
    }

    // An unknown id gives the registry's default value, or null where it has none.
    public V getValue(String id) {
        return entries.containsKey(id) ? entries.get(id) : entries.get(defaultId);
    }

    public String getKey(V value) {
        for (Map.Entry<String, V> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
