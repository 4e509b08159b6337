package analytics.events;

import java.util.Map;

public abstract class BooleanMapPutter {
    public static void putBooleanAsString(Boolean bool, Map map, String str) {
        map.put(str, String.valueOf(bool.booleanValue()));
    }
}
