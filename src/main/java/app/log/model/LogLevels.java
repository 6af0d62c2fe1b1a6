package app.log.model;

/**
 * Names of the log levels Logger writes; the numbers are the android.util.Log values.
 */
public class LogLevels {

    public static String levelName(int level) {
        switch (level) {
            case 2: return "V";
            case 3: return "D";
            case 4: return "I";
            case 5: return "W";
            case 6: return "E";
            default: return String.valueOf(level);
        }
    }
}
