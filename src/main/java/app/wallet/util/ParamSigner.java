package app.wallet.util;

import java.util.Map;
import java.util.TreeMap;

/** The string that is signed: non-empty fields sorted by name, as "a=1&b=2". */
public final class ParamSigner {
    private ParamSigner() {}

    public static String toSignString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
