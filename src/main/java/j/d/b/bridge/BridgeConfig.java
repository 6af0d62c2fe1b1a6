/*
 * Keeps one shared BridgeConfigBuilder in a static field: setConfig replaces it, and the two
 * getters read from it, answering an empty namespace and false until a config has been set.
 */
package j.d.b.bridge;

public class BridgeConfig {

    public static BridgeConfigBuilder config;

    public static String getNameSpace() {
        return config == null ? "" : config.nameSpace;
    }

    public static boolean isEnabled() {
        return config == null ? false : config.enabled;
    }

    public static void setConfig(BridgeConfigBuilder config) {
        BridgeConfig.config = config;
    }

    /**
     * Each setter returns the same instance, so settings can be chained before the object is
     * handed to setConfig.
     */
    public static class BridgeConfigBuilder {

        public String nameSpace;
        public boolean enabled;

        public BridgeConfigBuilder setNameSpace(String nameSpace) {
            this.nameSpace = nameSpace;
            return this;
        }

        public BridgeConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
