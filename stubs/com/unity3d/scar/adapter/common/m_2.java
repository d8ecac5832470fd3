// Stand-in for Unity Ads SCAR adapter classes (com.unity3d.scar.adapter.common, obfuscated names kept
// as called), not served here: the error type of the handler, type only.
package com.unity3d.scar.adapter.common;

public class m_2 {
}
