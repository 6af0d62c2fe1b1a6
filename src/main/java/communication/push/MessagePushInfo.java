/*
 * Adapts a MessageBean to IJumpInfo so push handling can read jump, tracking and display details
 * from one message. Each getter reads the wrapped message on every call and keeps no cached state.
 * Plain fields pass straight through, and numeric codes are parsed from strings with -1 as the
 * fallback. Most ids are looked up in the params map, while city, product, room, link and
 * live-mode values are decoded from the JSON string stored under the extendData key each time one
 * is asked for.
 */
package communication.push;

import android.text.TextUtils;

import com.alrebex.bao.basebusiness.push.info.IJumpInfo;
import com.alrebex.bao.communication.core.MessageBean;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class MessagePushInfo implements IJumpInfo, java.io.Serializable {
    /**
     * Must be non-null: every getter except getCustomerType dereferences it without a check.
     */
    private MessageBean message;

    public MessagePushInfo(MessageBean message) {
        this.message = message;
    }

    @Override
    public int getIsDirectUrl() {
        return message.getIsDirectUrl();//直连H5
    }

    @Override
    public String getH5Url() {
        return message.getUrl();//H5地址
    }

    @Override
    public String getPushType() {
        // An empty pushType gives ""; the value "0" maps to 手动推送 (manual push), and any other
        // non-empty value maps to 系统推送 (system push).
        if (StringUtils.isEmpty(message.getPushType())) {
            return "";
        } else {
            return message.getPushType().equals("0") ? "手动推送" : "系统推送";
        }
    }

    @Override
    public int getMethodCode() {
        // TextUtils.isEmpty also treats null as empty, so a missing innerType returns -1 at once.
        // A non-numeric value such as "abc" throws inside the try, and jumpType stays at -1, so -1
        // is the only "no code" result; "12" gives 12.
        int jumpType = -1;
        try {
            if (TextUtils.isEmpty(message.getInnerType()))
                return -1;
            jumpType = Integer.parseInt(message.getInnerType());
        } catch (NumberFormatException e) {
        }
        return jumpType;
    }

    @Override
    public int getJumpType() {
        // Same parsing as getMethodCode, applied to redirectType: empty or non-numeric gives -1.
        int jumpType = -1;
        try {
            if (TextUtils.isEmpty(message.getRedirectType()))
                return -1;
            jumpType = Integer.parseInt(message.getRedirectType());
        } catch (NumberFormatException e) {
        }
        return jumpType;
    }

    @Override
    public String getSendTime() {
        return message.getSendTime();
    }

    @Override
    public String getCityCode() {
        // A null params map or missing extendData gives "". Otherwise the JSON string is decoded
        // into a fresh String map on every call, and a decoded map without cityCode gives null, so
        // callers can receive either "" or null.
        if (message.getParams() == null
                || message.getParams().get("extendData") == null) {
            return "";
        }
        Map<String, String> tmpMap = GsonUtil.jsonToObject(message.getParams().get("extendData"),
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        return tmpMap.get("cityCode");

    }

    @Override
    public String getSourceType() {
        // As with the other params lookups below, a null map gives "" but a map without the key
        // gives null.
        if (message.getParams() == null) {
            return "";
        }
        return message.getParams().get("sourceType");
    }

    @Override
    public String getCustomerId() {
        if (message.getParams() == null) {
            return "";
        }
        return message.getParams().get("customerId");
    }

    @Override
    public String getPushId() {
        if (message.getParams() == null) {
            return "";
        }
        return message.getParams().get("pushId");
    }

    @Override
    public String getProdId() {
        if (message.getParams() == null) {
            return "";
        }
        return message.getParams().get("prodId");
    }

    @Override
    public String getProdName() {
        if (message.getParams() == null
                || message.getParams().get("extendData") == null) {
            return "";
        }
        // Same decode as getCityCode, reading prodName instead.
        Map<String, String> tmpMap = GsonUtil.jsonToObject(message.getParams().get("extendData"),
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        return tmpMap.get("prodName");
    }

    @Override
    public String getBrokerId() {
        if (message.getParams() == null) {
            return "";
        }
        return message.getParams().get("brokerId");
    }

    @Override
    public int getCustomerType() {
        // Always 0, whatever the message holds.
        return 0;
    }

    @Override
    public String getRecommendId() {
        if (message.getParams() == null) {
            return "";
        }
        return message.getParams().get("recommendId");
    }

    @Override
    public String getRoomId() {
        if (message.getParams() == null
                || message.getParams().get("extendData") == null) {
            return "";
        }
        // Same decode as getCityCode, reading roomId.
        Map<String, String> tmpMap = GsonUtil.jsonToObject(message.getParams().get("extendData"),
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        return tmpMap.get("roomId");
    }

    @Override
    public String getJumpLink() {
        if (message.getParams() == null
                || message.getParams().get("extendData") == null) {
            return "";
        }
        // Same decode as getCityCode, reading jumpLink.
        Map<String, String> tmpMap = GsonUtil.jsonToObject(message.getParams().get("extendData"),
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        return tmpMap.get("jumpLink");
    }

    @Override
    public int getLiveModel() {
        if (message.getParams() == null
                || message.getParams().get("extendData") == null) {
            return 0;
        }
        // Decoded as an Object map rather than a String map, because liveModel may arrive as a
        // JSON number; Gson turns such numbers into Double values.
        Map<String, Object> tmpMap = GsonUtil.jsonToObject(message.getParams().get("extendData"),
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // 0 when liveModel is absent from extendData or is not a number.
        Object value = tmpMap.get("liveModel");
        try {
            // Going through toString and parseDouble accepts both a JSON number (Double 3.0 →
            // "3.0" → 3) and a numeric string such as " 3 "; the int cast truncates, so 2.9 yields
            // 2.
            return value == null ? 0 : (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getMsgId() {
        return message.getMsgId();
    }

    @Override
    public String getTitle() {

        // displayType "0" shows the title and content as sent. For "1" the title getter returns
        // "", and getContent supplies the title text instead. Any other value, null included,
        // makes both return "".
        if (TextUtils.equals(message.getDisplayType(), "0")) {
            return message.getTitle();
        }

        if (TextUtils.equals(message.getDisplayType(), "1")) {
        }
        return "";
    }

    @Override
    public String getContent() {
        if (TextUtils.equals(message.getDisplayType(), "0")) {
            return message.getContent();
        }

        // A "1" message shows its title text in the content slot, paired with the empty title from
        // getTitle.
        if (TextUtils.equals(message.getDisplayType(), "1")) {
            return message.getTitle();
        }
        return "";
    }


    @Override
    public String getImage() {
        return message.getImage();
    }

    @Override
    public String getExtendData() {
        if (message.getParams() == null) {
            return "";
        }
        // Returns the raw, undecoded extendData JSON string, or null if params lacks that key.
        return message.getParams().get("extendData");
    }
}
