/*
 * Reads and writes SharedPreferences, using a named private file or, when fileName is null, the
 * default preferences. Lists and objects are stored as Gson JSON strings, and only in the default
 * file. The context is captured from AppContext at class load. When it is null, most accessors
 * return a fixed fallback (false, 0, -1L, "", null or an empty list) instead of the caller's
 * default. put, putList and putObject write with apply, without waiting; putListSync and remove
 * use commit and report whether the write succeeded.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import app.context.AppContext;
import app.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SP默认
 */
public class SPUtils {
    /**
     * Captured once at class initialization; the null checks below guard against it having been
     * unavailable then.
     */
    public static Context context = AppContext.getContext();

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return getBoolean(null, key, defaultValue);
    }

    public static Boolean getBoolean(String fileName, String key, Boolean defaultValue) {
        if (context == null) {
            return Boolean.FALSE;
        }
        // defaultValue is unboxed for the framework call, so passing null throws a
        // NullPointerException.
        return getPreferences(fileName).getBoolean(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getObjectList(String key, Type type) {
        if (context != null && key != null) {
            // Always reads the default preferences, matching putList, which writes only there.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            List<T> list = new ArrayList<>();
            String json = preferences.getString(key, null);
            if (json == null) {
                return list;
            }
            try {
                // type must describe the stored list, typically a parameterized List type; on a
                // parse error the empty list created above is returned.
                list = new Gson().fromJson(json, type);
            } catch (Exception e) {
                Logger.error("SPUtils", "getObjectBean ", e);
            }
            return list;
        }
        return new ArrayList<>();
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(null, key, defaultValue);
    }

    public static int getInt(String fileName, String key, int defaultValue) {
        if (context == null) {
            return 0;
        }
        return getPreferences(fileName).getInt(key, defaultValue);
    }

    public static Long getLong(String key, Long defaultValue) {
        return getLong(null, key, defaultValue);
    }

    public static Long getLong(String fileName, String key, Long defaultValue) {
        if (context == null) {
            return -1L;
        }
        // As with getBoolean, a null defaultValue is unboxed and throws.
        return getPreferences(fileName).getLong(key, defaultValue);
    }

    /**
     * 获得 对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, Type type) {
        if (context != null && key != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String json = prefs.getString(key, null);
            if (json == null) {
                return null;
            }
            try {
                // A missing key and a parse failure both return null, so callers cannot tell them
                // apart.
                return new Gson().fromJson(json, type);
            } catch (Exception e) {
                Logger.error("SPUtils", "getObjectBean ", e);
                return null;
            }
        }
        return null;
    }

    /**
     * context must be non-null here; the getters, put and remove check it first, but putList,
     * putListSync and putObject call this directly.
     */
    public static SharedPreferences getPreferences(String fileName) {
        return fileName == null ? PreferenceManager.getDefaultSharedPreferences(context) :
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return getString(null, key, defaultValue);
    }

    public static String getString(String fileName, String key, String defaultValue) {
        if (context == null) {
            return "";
        }
        return getPreferences(fileName).getString(key, defaultValue);
    }

    public static void put(String key, Object value) {
        put(null, key, value);
    }

    public static void put(String fileName, String key, Object value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        if (value == null) {
            // A null value is stored as an empty string, not removed; use remove to delete a key.
            value = "";
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            // A Double is stored as its raw long bits, so reading it back needs getLong followed
            // by Double.longBitsToDouble.
            editor.putLong(key, Double.doubleToLongBits((Double) value));
        } else {
            // Any other type is stored as its toString text and cannot be read back as that type.
            editor.putString(key, value.toString());
        }
        // apply queues the write in the background and reports no result.
        editor.apply();
    }

    /**
     * 保存list
     */
    public static <T> void putList(String key, List<T> list) {
        // A null or empty list writes nothing, so any previously stored list stays in place rather
        // than being cleared.
        if (list != null && list.size() > 0) {
            SharedPreferences.Editor editor = getPreferences(null).edit();
            String strJson = new Gson().toJson(list);
            editor.putString(key, strJson);
            editor.apply();
        }
    }

    public static <T> boolean putListSync(String key, List<T> list) {
        if (list != null && list.size() > 0) {
            SharedPreferences.Editor editor = getPreferences(null).edit();
            String strJson = new Gson().toJson(list);
            editor.putString(key, strJson);
            // commit blocks until written and returns its success; a null or empty list also
            // returns false.
            return editor.commit();
        }
        return false;
    }

    /**
     * 保存对象T
     */
    public static <T> void putObject(String key, T t) {
        // A null object leaves any earlier stored value in place.
        if (t == null) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences(null).edit();
        String strJson = new Gson().toJson(t);
        editor.putString(key, strJson);
        editor.apply();
    }

    public static boolean remove(String key) {
        return remove(null, key);
    }

    public static boolean remove(String fileName, String key) {
        if (context == null) {
            return false;
        }
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        editor.remove(key);
        // commit writes synchronously; false means the removal was not persisted or the context
        // was null.
        return editor.commit();
    }
}
