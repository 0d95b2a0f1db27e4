/*
 * Supplies the preferences file name: the manager's fully qualified class name plus a fixed
 * suffix.
 */
package ir.cylabex.app.model.pref;

public final class PreferenceManagerKt {
    private static final String FILE_NAME = PreferenceManager.class.getName() + ".v1";

    public static final String getFILE_NAME() {
        return FILE_NAME;
    }
}
