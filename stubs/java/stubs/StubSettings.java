package stubs;

/**
 * Settings of the stand-ins under stubs/ (not part of the module): each value comes from a system
 * property, else from the environment variable of the same name upper-cased with dots and dashes
 * as underscores (stubs.user.login -> STUBS_USER_LOGIN), else from the given default. Values are
 * read at each call, so a run or a test can change them while the program runs.
 */
public final class StubSettings {

    private StubSettings() {
    }

    public static String get(String key, String def) {
        String value = System.getProperty(key);
        if (value == null) {
            value = System.getenv(key.toUpperCase().replace('.', '_').replace('-', '_'));
        }
        return value != null ? value : def;
    }

    public static boolean getBoolean(String key, boolean def) {
        return Boolean.parseBoolean(get(key, String.valueOf(def)));
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
