/*
 * Stores a Boolean in a map as "true" or "false" under a key.
 */
package analytics.events;

import java.util.Map;

public abstract class BooleanMapPutter {
    public static void putBooleanAsString(Boolean value, Map map, String key) {
        map.put(key, String.valueOf(value.booleanValue()));
    }
}
