package oracle.javatools.util;

import org.apache.commons.collections4.map.AbstractReferenceMap.ReferenceStrength;
import org.apache.commons.collections4.map.ReferenceMap;

/**
 * Map classes.
 */
public class Maps {

    /**
     * A map that holds its keys strongly and its values by reference, so a value that nothing else
     * holds may be collected, and its entry is then dropped. Not synchronized.
     */
    public static class CacheMap<K, V> extends ReferenceMap<K, V> {
        /**
         * Values held softly: collected only when memory runs short.
         */
        public static final int SOFT = ReferenceStrength.SOFT.value;

        public CacheMap(int valueStrength) {
            super(ReferenceStrength.HARD, ReferenceStrength.resolve(valueStrength));
        }
    }
}
