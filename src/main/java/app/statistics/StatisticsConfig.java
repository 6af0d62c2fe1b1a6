package app.statistics;

/**
 * Statistics settings given at start (InitManager.initStatistics): product code and client type
 * (as given to ENV.init), environment, build time, debug flag.
 */
public class StatisticsConfig {
    public final int productCode;
    public final int clientType;
    public final String env;
    public final String buildTime;
    public final boolean debug;

    public StatisticsConfig(int productCode, int clientType, String env, String buildTime, boolean debug) {
        this.productCode = productCode;
        this.clientType = clientType;
        this.env = env;
        this.buildTime = buildTime;
        this.debug = debug;
    }
}
