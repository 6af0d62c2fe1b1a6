/*
 * Maps share type names to integer codes: url to 4, image to 2, video to 6.
 */
package app.share.model;

import java.util.HashMap;
import java.util.Map;

public class ShareTypes {
    /**
     * 分享类型
     */
    public static final Map<String, Integer> typeCodes = new HashMap<String, Integer>() {
        {
            put("url", 4);
            put("image", 2);
            put("video", 6);
        }
    };
}
