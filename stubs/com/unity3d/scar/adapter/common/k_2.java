// Stand-in for Unity Ads SCAR adapter classes (com.unity3d.scar.adapter.common, obfuscated names kept
// as called), not served here: the adapter base with its signals collector, loaded ads and error handler.
package com.unity3d.scar.adapter.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class k_2 {
    /** signals collector */
    protected Object a;
    /** loaded ads by id */
    protected Map<String, Object> b = new ConcurrentHashMap<>();
    /** error handler */
    protected d_2<m_2> d;

    public k_2(d_2<m_2> handler) {
        this.d = handler;
    }
}
