// Stand-in for AppHarbr (com.appharbr.sdk), not served here: the stand-in never makes the caller wait.
package com.appharbr.sdk.adapter;

public enum VerificationStatus { DO_NOT_WAIT }
