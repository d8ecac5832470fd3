// Stand-in for Firebase Remote Config settings (kh.n_2 = FirebaseRemoteConfigSettings, obfuscated
// names kept as called): the values are accepted and not used, as nothing is fetched.
package kh;

public class n_2 {
    private n_2() {
    }

    /** Builder */
    public static class b_2 {
        /** setMinimumFetchIntervalInSeconds */
        public b_2 e(long seconds) {
            return this;
        }

        /** setFetchTimeoutInSeconds */
        public b_2 d(long seconds) {
            return this;
        }

        /** build */
        public n_2 c() {
            return new n_2();
        }
    }
}
