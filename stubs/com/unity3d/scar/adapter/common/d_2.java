// Stand-in for Unity Ads SCAR adapter classes (com.unity3d.scar.adapter.common, obfuscated names kept
// as called), not served here: ads error handler, type only.
package com.unity3d.scar.adapter.common;

public interface d_2<T> {
}
