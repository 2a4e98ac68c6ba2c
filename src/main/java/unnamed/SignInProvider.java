/*
 * Two constants: UNKNOWN has ordinal 0 and ANDROID_FIREBASE ordinal 1.
 */
package unnamed;

    public enum SignInProvider {
        UNKNOWN,
        ANDROID_FIREBASE
    }
