// Stand-in for the PrineRel SDK's referrer receiver (prinerel.sdk.base.InstallReferrerReceiver,
// obfuscated e() kept as called), not in the tree: whether a referrer is still awaited.
package prinerel.sdk.base;

public class InstallReferrerReceiver {
    public static volatile boolean waiting = true;

    public static void e(boolean waiting) {
        InstallReferrerReceiver.waiting = waiting;
    }
}
