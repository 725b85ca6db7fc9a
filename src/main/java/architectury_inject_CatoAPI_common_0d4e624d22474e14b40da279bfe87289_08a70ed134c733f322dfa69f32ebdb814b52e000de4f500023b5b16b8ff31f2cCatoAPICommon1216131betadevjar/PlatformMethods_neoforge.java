/*
 * Returns the fixed platform target name "neoforge" through one static method and holds no other
 * state.
 */
package architectury_inject_CatoAPI_common_0d4e624d22474e14b40da279bfe87289_08a70ed134c733f322dfa69f32ebdb814b52e000de4f500023b5b16b8ff31f2cCatoAPICommon1216131betadevjar;

public final class PlatformMethods_neoforge {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
