/*
 * Turns every class file under ARouter's route root package on the test class path into a class
 * name, whether it sits in a directory or in a jar. It then stores that set in ARouter's route-map
 * preferences, together with the installed package's version name and code. seed must run before
 * ARouter.init reads those preferences, and it returns the set it stored.
 */
package host;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * On a device ARouter finds arouter-compiler's route tables by scanning the APK's dex files, which
 * Robolectric has none of. ARouter also reads them from its own route-map cache in
 * SharedPreferences when the app version is unchanged: this seeds that cache with the generated
 * class names found on the class path, so the real ARouter.init loads the tables.
 */
public final class RouteCache {
    private RouteCache() {
    }

    /**
     * Walks every root the class loader has for the package directory, because the generated
     * tables can be split over several output directories or jars; URLs with any other protocol
     * are skipped.
     */
    public static Set<String> seed(Context context) throws Exception {
        Set<String> names = new HashSet<>();
        // The package name as a resource path, e.g. "a.b.c" becomes "a/b/c", the form both
        // getResources and jar entry names use.
        String dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        Enumeration<URL> urls = RouteCache.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // File.list gives null when the path cannot be listed, which is treated as an
                // empty directory; only direct children are seen, and add drops subdirectory names
                // because they lack ".class".
                String[] files = new File(url.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    add(names, dir + "/" + file);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String entry = e.nextElement().getName();
                    // The trailing slash keeps a sibling package with the same prefix out; unlike
                    // the directory branch, entries in nested subpackages are taken too.
                    if (entry.startsWith(dir + "/")) {
                        add(names, entry);
                    }
                }
            }
        }
        // The version pair is read from the package manager so it equals what the installed
        // package reports when init compares it.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // commit, not apply, writes before returning, so an init that follows at once sees the
        // set.
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, names)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
        return names;
    }

    /**
     * Drops ".class" and turns slashes into dots, e.g. "x/y/Z.class" becomes "x.y.Z" and
     * "x/y/Z$1.class" becomes "x.y.Z$1"; any other entry is ignored.
     */
    private static void add(Set<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
