/*
 * Static settings: user online and offline state codes plus a debug-log switch.
 */
package communication;

public class CommunicationConfig {
    // 用户在线
    public static int stateOnline = 0x01;
    // 用户离线
    public static int stateOffline = 0x02;
    // 日志输出开关
    public static boolean debugEnabled = false;


}
