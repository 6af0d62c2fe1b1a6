/*
 * Checks connectivity and builds the JPush tag set from tags stored in preferences plus the device
 * alias and push UUID.
 */
package app.push.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedHashSet;
import java.util.Set;

import app.storage.SPUtils;

public class NetworkChecker {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static Set<String> buildTagSet(String deviceAlias, String pushUuid) {
        String oldPushTags = SPUtils.getString("lbs_file", "push_tags", "");

        // LinkedHashSet keeps insertion order and drops duplicates, such as a stored tag equal to
        // pushUuid.
        Set<String> tagSet = new LinkedHashSet<>();
        tagSet.clear();

        // U0 matches anywhere in the stored text. Without it, brackets are stripped and
        // comma-separated tags are kept except those starting CL or CS; e.g. [CL1, A2] gives A2,
        // pushUuid, deviceAlias. With U0 present, every other stored tag is dropped and only the
        // alias, UUID and U0 remain, in that order.
        if(oldPushTags == null || oldPushTags.indexOf("U0") == -1){
            oldPushTags = oldPushTags.replaceAll("\\[", "").replaceAll("\\]", "");
            String[] oldArr = oldPushTags.split(",");
            for (String oldTag : oldArr) {
                if (oldTag.trim().startsWith("CL") || oldTag.trim().startsWith("CS")) {
                    //过滤 CL/CS 开头的旧标签
                } else {
                    //需要保留的其他旧的
                    tagSet.add(oldTag.trim());
                }
            }
            tagSet.add(pushUuid);
            tagSet.add(deviceAlias);//这里添加的别名;
        }else {
            // 旧标签含 U0 时保留 U0
            tagSet.add(deviceAlias);
            tagSet.add(pushUuid);
            tagSet.add("U0");
        }

        return tagSet;
    }
}
