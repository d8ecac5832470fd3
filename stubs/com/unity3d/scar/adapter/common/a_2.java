// Stand-in for Unity Ads SCAR adapter classes (com.unity3d.scar.adapter.common, obfuscated names kept
// as called), not served here: signal collection listener, type only.
package com.unity3d.scar.adapter.common;

public interface a_2 {
}
