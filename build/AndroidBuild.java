// Build helper for an Android app built by plain Maven (no Gradle, no Android SDK).
// Run with the JDK's single-file source launcher (Java 11+), e.g. from exec-maven-plugin:
//
//   java build/AndroidBuild.java unshade  <in.jar> <out.jar>
//   java build/AndroidBuild.java aars     <aar-list-file> <unpack-dir> <classes-dir> [<exclude-list-file>]
//   java build/AndroidBuild.java resources <basedir> <target-dir> <aar-unpack-dir> [extra app packages, colon-separated]
//   java build/AndroidBuild.java sources   <src-dir> <not-built-list> <out-dir>
//   (several commands can be chained in one JVM, separated by "--")
//
// unshade   : kotlin-android-extensions on Maven Central is built for kotlin-compiler-EMBEDDABLE (IntelliJ classes relocated
//             to org.jetbrains.kotlin.com.intellij); kotlin-maven-plugin runs the plain kotlin-compiler (com.intellij).
//             This rewrites the constant pools so the plugin links against the plain compiler.
// aars      : unpacks every AAR listed (one path per line, as written by dependency:build-classpath) into <unpack-dir>/<name>/
//             and extracts its classes.jar and libs/*.jar into <classes-dir> (target/classes, target/test-classes), which
//             Maven always puts on javac's, kotlinc's and Surefire's class paths. kotlinc must then write its own output
//             elsewhere (it cannot resolve nested classes that sit in its -d directory): see <output> in pom.xml.
//             META-INF/*.kotlin_module files newer than kotlinc 1.7 can parse are dropped.
// resources : fixes AAR values XML for aapt 1, builds the android-attr stub, runs Debian's aapt over src/main/res plus every
//             AAR's res/, writes target/resources.ap_, the app's R.java and one R.java per AAR package (from its R.txt).
//             Pins: the decompiled R.java / R$type.java files in src/main/java give each resource its id. Every id
//             they name becomes an id resource; every other name they pin that res/ (or an AAR) defines is pinned
//             in a generated public.xml to the value most of those files give.
// sources   : mirrors <src-dir> into <out-dir>, leaving out the decompiled R files (they stand twice: aapt makes R)
//             and every path listed in <not-built-list> (one path a line, relative to <src-dir>; '#' comments).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Holds only static methods that share nothing in memory; the commands pass data through files,
 * such as the order.txt that aars writes and resources reads.
 */
public class AndroidBuild {
    /**
     * Splits args at each "--" and runs the groups in order, so "aars ... -- resources ..." runs
     * aars first, and an exception in one group stops the rest. Each group must start with a
     * command name: two adjacent "--" hand run1 an empty array, and a[0] throws.
     */
    public static void main(String[] args) throws Exception {
        // several commands in one JVM (saves a source-launch per step): cmd1 args -- cmd2 args -- ...
        List<String> cur = new ArrayList<>();
        for (String s : args) {
            if (s.equals("--")) { run1(cur.toArray(new String[0])); cur.clear(); } else cur.add(s);
        }
        // The last group has no trailing "--", so it runs here; a trailing "--" leaves cur empty
        // and nothing more runs.
        if (!cur.isEmpty()) run1(cur.toArray(new String[0]));
    }

    static void run1(String[] a) throws Exception {
        // Optional arguments: aars takes a fifth for the exclude list (null when absent) and
        // resources a fifth for the extra packages ("" when absent); any further arguments are
        // ignored.
        switch (a[0]) {
            case "unshade": unshade(Paths.get(a[1]), Paths.get(a[2])); break;
            case "aars": aars(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), a.length > 4 ? Paths.get(a[4]) : null); break;
            case "sources": sources(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3])); break;
            case "resources": resources(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), a.length > 4 ? a[4] : ""); break;
            default: throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    // ------------------------------------------------------------------------------------------------ unshade
    static void unshade(Path in, Path out) throws IOException {
        // Skips the rewrite only when out is strictly newer than in; equal timestamps rewrite it.
        if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) > 0) return;
        Files.createDirectories(out.getParent());
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            // Every entry, directories included, is copied under the same name and in the same
            // order; only the bytes of .class files change.
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) data = relocate(data);
                // A fresh ZipEntry carries only the name, because reusing e would keep the input's
                // sizes and CRC, which no longer match once relocate has changed the bytes.
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
        System.out.println("[android-build] wrote " + out);
    }

    /**
     * Maps both spellings of the prefix back: the slash form used in internal names and
     * descriptors, so "Lorg/jetbrains/kotlin/com/intellij/psi/PsiFile;" becomes
     * "Lcom/intellij/psi/PsiFile;", and the dotted form used in string constants. Strings without
     * the prefix come back unchanged.
     */
    static String rel(String s) {
        return s.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/")
                .replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.");
    }

    /** Rewrites CONSTANT_Utf8 entries; everything after the constant pool refers to indices, so it is copied verbatim. */
    static byte[] relocate(byte[] c) throws IOException {
        // Applies rel to every Utf8 constant, so class names, descriptors and string literals are
        // all rewritten the same way.
        return relocate(c, AndroidBuild::rel);
    }

    /**
     * AARs built against the old support library and meant for Gradle's jetifier (SmartRefreshLayout 2.x:
     * SmartRefreshLayout implements android.support.v4.view.NestedScrollingParent; ARouter's navigation calls ActivityCompat) get their class references
     * mapped to AndroidX when unpacked.
     */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
            {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Returns s untouched unless it contains the support prefix, which spares the replace loop for
     * most constants. Each entry is a plain substring replace applied in table order, so a prefix
     * entry also rewrites longer names: "android/support/v4/view/NestedScrollingChild" becomes
     * "androidx/core/view/NestedScrollingChild".
     */
    static String jetify(String s) {
        if (!s.contains("android/support/")) return s;
        for (String[] m : JETIFY) s = s.replace(m[0], m[1]);
        return s;
    }

    /**
     * Copies the header, rewrites the constant pool entry by entry through map, then copies the
     * remaining bytes. The pool count n is one more than the number of slots, so indices run from
     * 1 to n-1.
     */
    static byte[] relocate(byte[] c, java.util.function.UnaryOperator<String> map) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(c.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());      // magic
        out.writeShort(in.readUnsignedShort()); // minor
        out.writeShort(in.readUnsignedShort()); // major
        int n = in.readUnsignedShort();
        out.writeShort(n);
        // Each tag's payload length follows the class file format; an unknown tag ends with an
        // IOException because the rest of the pool could no longer be located.
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the same u2-length-prefixed modified UTF-8 as class
                // files, so a changed string gets its new length written; a mapped string over
                // 65535 encoded bytes makes writeUTF throw.
                case 1: out.writeUTF(map.apply(in.readUTF())); break;           // Utf8
                case 3: case 4: out.writeInt(in.readInt()); break;              // Integer, Float
                // A Long or Double takes two pool indices, so i skips the unused second slot;
                // without this the loop would read one entry past the pool.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;       // Long, Double (two slots)
                // Class, String, MethodType, Module and Package: a single u2 index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // Fieldref, Methodref, InterfaceMethodref, NameAndType, Dynamic and InvokeDynamic:
                // two u2 indices, copied together as one int.
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // MethodHandle: a u1 reference kind followed by a u2 index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("bad constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        out.flush();
        return bo.toByteArray();
    }

    // ------------------------------------------------------------------------------------------------ aars
    static List<Path> readList(Path listFile) throws IOException {
        // A null or missing list file gives an empty list, which is what makes the exclude list
        // optional.
        if (listFile == null || !Files.exists(listFile)) return List.of();
        String s = Files.readString(listFile).trim();
        if (s.isEmpty()) return List.of();
        // Splits on the platform path separator and on newlines, so both a class path line and one
        // path per line work, and trim drops the \r of CRLF files. Only .aar entries are kept:
        // "a.jar:b.aar\nc.aar" gives [b.aar, c.aar].
        return Arrays.stream(s.split("[" + Pattern.quote(File.pathSeparator) + "\\n]+"))
                .map(String::trim).filter(p -> p.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * Drops the last four characters, the ".aar" that readList guarantees: "foo.aar" gives "foo".
     * This name serves as the unpack directory, the marker suffix and the order.txt line.
     */
    static String aarName(Path aar) {
        String f = aar.getFileName().toString();
        return f.substring(0, f.length() - 4);
    }

    /**
     * Exclusion compares names, not full paths, so an exclude entry matches an AAR with the same
     * file name in any directory.
     */
    static void aars(Path listFile, Path unpackDir, Path classesDir, Path excludeList) throws IOException {
        Set<String> exclude = readList(excludeList).stream().map(AndroidBuild::aarName).collect(Collectors.toSet());
        List<Path> aars = readList(listFile).stream().filter(p -> !exclude.contains(aarName(p))).collect(Collectors.toList());
        Files.createDirectories(unpackDir);
        Files.createDirectories(classesDir);
        List<String> order = new ArrayList<>();
        int extracted = 0;
        // AARs are handled in list order, and files from a later AAR overwrite same-named ones
        // from earlier AARs in classesDir.
        for (Path aar : aars) {
            String name = aarName(aar);
            order.add(name);
            Path dir = unpackDir.resolve(name);
            // Renaming this stamp makes every AAR count as stale, so all of them are unpacked
            // again.
            Path stamp = dir.resolve(".unpacked-jetified-2");
            // Both markers must exist, the stamp in the unpack dir and the one in classesDir, so
            // cleaning only classesDir still re-extracts the jars. A skipped AAR still goes into
            // order.
            if (Files.exists(stamp) && Files.exists(classesDir.resolve(".aar-" + name))) continue; // up to date
            // Unpacking over an existing directory adds and overwrites files but removes none.
            unzip(aar, dir);
            for (Path jar : jarsOf(dir)) unzip(jar, classesDir);
            // Markers are written only after every jar is extracted, so a failure part way leaves
            // the AAR stale for the next run.
            Files.writeString(stamp, aar.toString());
            Files.writeString(classesDir.resolve(".aar-" + name), aar.toString());
            extracted++;
        }
        // keep Maven's (nearest-first) dependency order for aapt's -S precedence
        Path orderFile = unpackDir.resolve("order.txt");
        // order.txt is rewritten only when its lines change, so its timestamp, an input of the
        // resources up-to-date check, moves only when the set or order of AARs does.
        if (!Files.exists(orderFile) || !Files.readAllLines(orderFile).equals(order)) Files.write(orderFile, order);
        System.out.println("[android-build] " + aars.size() + " AARs (" + extracted + " newly extracted) -> " + classesDir);
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        return jars;
    }

    /** Highest Kotlin module metadata (major*100+minor) the Kotlin compiler in use can read; 108 for Kotlin 1.7. */
    static final int MAX_KOTLIN_MODULE = Integer.getInteger("kotlin.max.module.metadata", 108);

    /**
     * Reads a big-endian int starting at off; callers check the array length first.
     */
    static int readInt(byte[] b, int off) {
        return (b[off] & 0xff) << 24 | (b[off + 1] & 0xff) << 16 | (b[off + 2] & 0xff) << 8 | (b[off + 3] & 0xff);
    }

    /**
     * Combines the ints at offsets 4 and 8 as major*100+minor: 1 and 9 give 109, which exceeds the
     * default 108 and gets the file dropped.
     */
    static int moduleVersion(byte[] m) {
        return readInt(m, 4) * 100 + readInt(m, 8);
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // normalize resolves ".." so the check below sees where the entry would really
                // land; an entry such as "../x" ends the whole extraction with an IOException.
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                // Never written: every jar extracted into the same classesDir has one at this
                // path, and each would overwrite the last.
                if (e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Files.createDirectories(p.getParent());
                if (e.getName().endsWith(".kotlin_module")) {
                    byte[] m = zin.readAllBytes();
                    // kotlinc 1.7 reads module files up to metadata 1.8. androidx.test:monitor 1.8.0 has a 1.9.0 one written
                    // by a Kotlin 2 compiler that even -Xskip-metadata-version-check cannot parse ("InvalidProtocolBufferException:
                    // Protocol message contained an invalid tag (zero)"). Drop such files: they only map that library's own
                    // top-level Kotlin functions (its classes stay usable).
                    if (m.length >= 16 && readInt(m, 0) >= 2 && moduleVersion(m) > MAX_KOTLIN_MODULE) {
                        System.out.println("[android-build] dropped " + zip.getFileName() + "!/" + e.getName()
                                + " (metadata " + readInt(m, 4) + "." + readInt(m, 8) + ")");
                        continue;
                    }
                    // Files that fail the version test, including ones under 16 bytes or with a
                    // leading int below 2, are written unchanged.
                    Files.write(p, m);
                    continue;
                }
                if (e.getName().endsWith(".class")) {
                    byte[] c = zin.readAllBytes();
                    // ISO_8859_1 maps each byte to one char, so this finds the ASCII prefix
                    // anywhere in the class bytes; classes without it are written byte for byte,
                    // and the others get jetify applied to their Utf8 constants.
                    if (new String(c, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) c = relocate(c, AndroidBuild::jetify);
                    Files.write(p, c);
                    continue;
                }
                // Other entries stream straight to disk, and REPLACE_EXISTING lets a later jar or
                // AAR overwrite an earlier one's file.
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ------------------------------------------------------------------------------------------------ sources
    static final Pattern DECOMPILED_R = Pattern.compile("(^|/)R(\\$\\w+)?\\.java$");

    /**
     * Rebuilds out from scratch, so files removed from src, or newly listed in the list file,
     * disappear from out.
     */
    static void sources(Path src, Path list, Path out) throws IOException {
        Set<String> skip = new HashSet<>();
        // A missing list file skips nothing; entries must equal the relative path exactly, with
        // '/' separators, as in "app/ui/Foo.kt".
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) skip.add(l);
        }
        deleteTree(out);
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                // The pattern requires R to start a path segment: "x/R.java" and "R$id.java" are
                // left out, while "x/AR.java" is copied.
                if (skip.contains(rel) || DECOMPILED_R.matcher(rel).find()) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                // A plain copy without REPLACE_EXISTING suffices because out was deleted just
                // before.
                Files.copy(f, t);
                n++;
            }
        }
        System.out.println("[android-build] " + n + " source files -> " + out + " (" + skip.size() + " not built yet)");
    }

    /** type -> name -> value, from the decompiled R files: the value most files give, of the type byte most entries use. */
    static Map<String, Map<String, Integer>> decompiledPins(Path src) throws IOException {
        // votes maps type -> name -> value -> number of files giving that value; the TreeMaps fix
        // the order of types and names, which decides conflicts below.
        Map<String, Map<String, Map<Integer, Integer>>> votes = new TreeMap<>();
        // A type starts at "class R$id" (its own file) or "static final class id" (nested); it
        // stays current until the next class line, and values before any class line are ignored.
        Pattern cls = Pattern.compile("class R\\$(\\w+)|static final class (\\w+)");
        // Only decimal or 0x-hex literals followed by ';' count, so int[] fields and negative
        // numbers never match.
        Pattern val = Pattern.compile("int (\\w+) = (0x[0-9a-fA-F]+|\\d+);");
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            // Matches on the whole path string, so every R.java or R$x.java under src counts,
            // whatever its package; sorting fixes the file order.
            files = s.filter(f -> DECOMPILED_R.matcher(f.toString()).find()).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            String type = null;
            for (String line : Files.readAllLines(f)) {
                Matcher c = cls.matcher(line);
                if (c.find()) type = c.group(1) != null ? c.group(1) : c.group(2);
                Matcher v = val.matcher(line);
                // Parsing as long and then casting keeps hex values above 0x7fffffff, which an int
                // parse would reject: 0xffff0001 becomes the negative int with the same bits.
                if (type != null && v.find())
                    votes.computeIfAbsent(type, k -> new TreeMap<>()).computeIfAbsent(v.group(1), k -> new HashMap<>())
                            .merge((int) Long.parseLong(v.group(2).replace("0x", ""), v.group(2).startsWith("0x") ? 16 : 10), 1, Integer::sum);
            }
        }
        Map<String, Map<String, Integer>> pins = new TreeMap<>();
        for (Map.Entry<String, Map<String, Map<Integer, Integer>>> t : votes.entrySet()) {
            Map<Integer, Integer> typeBytes = new HashMap<>();
            // Sums votes per upper 16 bits (v >>> 16) over all names of the type: with 0x7f0a0012
            // given by three files and 0x7f0b0005 by one, typeBytes is {0x7f0a: 3, 0x7f0b: 1}.
            t.getValue().values().forEach(m -> m.forEach((v, c) -> typeBytes.merge(v >>> 16, c, Integer::sum)));
            // The upper half with most votes wins, and values with any other upper half are
            // ignored for this type.
            int typeByte = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
            Map<String, Integer> out = new TreeMap<>();
            Set<Integer> used = new HashSet<>();
            for (Map.Entry<String, Map<Integer, Integer>> e : t.getValue().entrySet()) {
                // Takes the value most files give; ties go to the smallest value, since reversed
                // key order makes it compare highest: with {0x7f0a0003: 2, 0x7f0a0001: 2},
                // 0x7f0a0001 wins.
                Optional<Map.Entry<Integer, Integer>> best = e.getValue().entrySet().stream().filter(x -> x.getKey() >>> 16 == typeByte)
                        .max(Map.Entry.<Integer, Integer>comparingByValue().thenComparing(Map.Entry.comparingByKey(Comparator.reverseOrder())));
                // Names come in alphabetical order, and a value already pinned to an earlier name
                // is not reused, so no two names share an id; the later name stays unpinned, as
                // does a name with no value of the winning upper half.
                if (best.isPresent() && used.add(best.get().getKey())) out.put(e.getKey(), best.get().getKey());
            }
            pins.put(t.getKey(), out);
        }
        return pins;
    }

    /** type -> names that a res/ folder defines (values XML and file resources). */
    static void definedIn(Path res, Map<String, Set<String>> defined) throws IOException {
        // A missing res directory adds nothing, so AARs without resources pass through.
        if (!Files.isDirectory(res)) return;
        Pattern item = Pattern.compile("<(string|color|integer|bool|dimen|style|array|string-array|integer-array|plurals|attr|declare-styleable|drawable|fraction|item)\\s[^>]*?name=\"([^\"]+)\"([^>]*)>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The directory name up to the first '-' is the resource type: "drawable-hdpi"
                // gives "drawable", "values-zh" gives "values".
                String dir = f.getParent().getFileName().toString(), base = dir.split("-")[0];
                String name = f.getFileName().toString();
                if (base.equals("values")) {
                    if (!name.endsWith(".xml")) continue;
                    Matcher m = item.matcher(Files.readString(f));
                    while (m.find()) {
                        String tag = m.group(1), type = tag;
                        if (tag.equals("item")) {
                            // Reads the type from the matched tag itself, so <item type="id"
                            // name="a"/> defines id a.
                            Matcher t = Pattern.compile("type=\"(\\w+)\"").matcher(m.group(0));
                            // An item without a type attribute, such as a style or array element,
                            // defines nothing.
                            if (!t.find()) continue;
                            type = t.group(1);
                        }
                        // string-array and integer-array both belong to R's array class.
                        if (tag.endsWith("-array")) type = "array";
                        // Styleables are never recorded as defined, so writePins never pins them.
                        if (tag.equals("declare-styleable")) continue;
                        // Dots become underscores to match R field names: style "Theme.App" is
                        // recorded as Theme_App.
                        defined.computeIfAbsent(type, k -> new HashSet<>()).add(m.group(2).replace('.', '_'));
                    }
                } else {
                    // File resources are named up to the first dot: "ic_back.9.png" gives
                    // "ic_back", and a file without a dot keeps its whole name.
                    int dot = name.indexOf('.');
                    defined.computeIfAbsent(base, k -> new HashSet<>()).add(dot < 0 ? name : name.substring(0, dot));
                }
            }
        }
    }

    /**
     * Writes pinRes/values/ids.xml, which declares every pinned id so aapt creates it, and
     * pinRes/values/public.xml, which fixes the id of each pinned resource.
     */
    static void writePins(Path src, Path pinRes, List<Path> resDirs) throws IOException {
        Map<String, Map<String, Integer>> pins = decompiledPins(src);
        Map<String, Set<String>> defined = new HashMap<>();
        for (Path r : resDirs) definedIn(r, defined);
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Generated by build/AndroidBuild.java from the decompiled R files. -->\n<resources>\n");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Generated by build/AndroidBuild.java from the decompiled R files. -->\n<resources>\n");
        int n = 0;
        for (Map.Entry<String, Map<String, Integer>> t : pins.entrySet()) {
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                // Ids are always declared and pinned, even when no res folder defines them.
                if (t.getKey().equals("id")) ids.append("    <item type=\"id\" name=\"").append(e.getKey()).append("\"/>\n");
                else if (!defined.getOrDefault(t.getKey(), Set.of()).contains(e.getKey())) continue;
                // Other types reach public.xml only when some res folder defines the name, so
                // every entry names an existing resource. The value is written in hex, e.g.
                // 2131361793 as 0x7f0a0001.
                pub.append("    <public type=\"").append(t.getKey()).append("\" name=\"").append(e.getKey())
                        .append("\" id=\"0x").append(Integer.toHexString(e.getValue())).append("\"/>\n");
                n++;
            }
        }
        Files.createDirectories(pinRes.resolve("values"));
        Files.writeString(pinRes.resolve("values/ids.xml"), ids.append("</resources>\n").toString());
        Files.writeString(pinRes.resolve("values/public.xml"), pub.append("</resources>\n").toString());
        System.out.println("[android-build] pinned " + n + " resources from the decompiled R files");
    }

    // ------------------------------------------------------------------------------------------------ resources
    static final String FRAMEWORK = System.getProperty("android.framework.res", "/usr/share/android-framework-res/framework-res.apk");
    /**
     * Both tool paths can be overridden with -Daapt=... and -Dandroid.framework.res=...; a bare
     * "aapt" is looked up on the PATH when the process starts.
     */
    static final String AAPT = System.getProperty("aapt", "aapt");

    /**
     * aarDir must hold the unpacked AARs and the order.txt written by aars; without order.txt no
     * AAR resources or R classes are produced.
     */
    static void resources(Path base, Path target, Path aarDir, String extraAppPackages) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // the manifest with the build's settings filled in (pom: resources execution "manifest"), as Robolectric reads it
        Path filledManifest = target.resolve("manifest/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path gen = target.resolve("generated-sources/r");
        Path work = target.resolve("aapt");
        Path apk = target.resolve("resources.ap_");
        Files.createDirectories(work);

        List<String> order = Files.exists(aarDir.resolve("order.txt")) ? Files.readAllLines(aarDir.resolve("order.txt")) : List.of();
        List<Path> libs = new ArrayList<>();
        for (String n : order) libs.add(aarDir.resolve(n));

        // 1. aapt 1 cannot read some things AGP 7/8 writes into an AAR's values: fix them (idempotent).
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                // Only .xml files in directories starting with "values" are touched, and a file is
                // written only when fixValues changed it, so unchanged files keep their
                // timestamps.
                for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String x = Files.readString(f), y = fixValues(x);
                    if (!x.equals(y)) Files.writeString(f, y);
                }
            }
        }

        // 2. Up-to-date check: skip aapt when nothing changed since the last run.
        List<Path> inputs = new ArrayList<>(List.of(manifest, appRes, base.resolve("build/android-stub"), aarDir.resolve("order.txt"),
                base.resolve("build/AndroidBuild.java")));
        if (Files.isDirectory(assets)) inputs.add(assets);
        long newest = 0;
        // newestIn gives 0 for a missing path, so absent inputs never force a run.
        for (Path p : inputs) newest = Math.max(newest, newestIn(p));
        Path stamp = work.resolve(".stamp");
        // Skips only when the stamp is at least as new as every input, the apk exists and the
        // stamp holds the same extra packages; changing that argument or this script forces a run.
        if (Files.exists(stamp) && Files.exists(apk) && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.readString(stamp).equals(extraAppPackages)) {
            System.out.println("[android-build] resources up to date: " + apk);
            return;
        }

        // 3a. ids and public.xml from the decompiled R files (see the header)
        Path pinRes = work.resolve("pinned-res");
        // The pin scan covers the app's res and every AAR's res; missing ones are passed over by
        // definedIn.
        List<Path> resDirs = new ArrayList<>(List.of(appRes));
        for (Path lib : libs) resDirs.add(lib.resolve("res"));
        writePins(base.resolve("src/main/java"), pinRes, resDirs);

        // 3. Stub 'android' package holding framework attrs newer than Debian's framework-res.apk (API 29), at their real ids.
        Path stubApk = work.resolve("android-stub.apk");
        run(List.of(AAPT, "package", "-f", "-x", "-M", base.resolve("build/android-stub/AndroidManifest.xml").toString(),
                "-S", base.resolve("build/android-stub/res").toString(), "-F", stubApk.toString()));

        // 4. One aapt run over app + library resources.
        deleteTree(gen);
        // gen was deleted just above so that R files of AARs no longer in the build do not linger.
        Files.createDirectories(gen);
        // The -S order sets precedence: pin folder, then the app's res, then each AAR in order.txt
        // order; --auto-add-overlay lets later folders add resources the earlier ones lack. The
        // filled manifest is used when it exists, else the source one.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", (Files.exists(filledManifest) ? filledManifest : manifest).toString(), "-I", FRAMEWORK, "-I", stubApk.toString(),
                "-S", pinRes.toString(), "-S", appRes.toString()));
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // Empty res folders are left out of the command.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // --extra-packages makes aapt write R.java for those packages as well, which is why step 5
        // skips them.
        if (!extraAppPackages.isBlank()) { cmd.add("--extra-packages"); cmd.add(extraAppPackages); }
        // --output-text-symbols makes aapt write work/R.txt, which step 5 reads.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // The command is saved before it runs, so a failing aapt call can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd);

        // 5. R classes for the AAR packages: only the symbols each AAR declares in its R.txt, with the final values.
        Map<String, String> finalSyms = new LinkedHashMap<>();
        // Lines read "<java type> <res type> <name> <value>", e.g. "int id title 0x7f0a0001" or
        // "int[] styleable Bar { 0x7f030001, 0x7f030002 }"; the split limit of 4 keeps an array
        // value whole. Keys are "type name", such as "id title".
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) finalSyms.put(p[1] + " " + p[2], line);
        }
        // The package comes from the source manifest, even when aapt read the filled one.
        String appPackage = manifestPackage(manifest);
        Set<String> done = new HashSet<>(List.of(appPackage));
        // An empty extraAppPackages splits to [""], which matches no package.
        done.addAll(Arrays.asList(extraAppPackages.split(":")));
        int written = 0;
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // A package already written, the app's or an extra one, is not written again; when two
            // AARs share a package, only the first in order gets an R.
            if (!done.add(pkg)) continue;
            writeR(gen, pkg, Files.readAllLines(rtxt), finalSyms);
            written++;
        }
        // The stamp is written last, so a run that fails leaves it older than the changed inputs
        // and the next build runs aapt again.
        Files.writeString(stamp, extraAppPackages);
        System.out.println("[android-build] " + apk + " + R for " + appPackage + " and " + written + " library packages");
    }

    /**
     * Works on the raw text with regexes, so only the exact attribute orders below are caught:
     * <attr format="dimension" name="android:minWidth"/> becomes <attr name="android:minWidth"/>.
     */
    static String fixValues(String x) {
        // <id name="x"/> (AGP 7+) -> <item type="id" name="x"/>  ("Found tag id where item is expected")
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // <attr format=".." name="android:foo"/> inside a styleable re-declares a framework attr (constraintlayout 2.x):
        // aapt 1 says 'Attribute "android:foo" has already been defined'; a reference needs no format.
        x = x.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        // The same rewrite for the name-first attribute order.
        x = x.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        return x;
    }

    /**
     * Takes the symbol names from the library's R.txt but the type, name and value from aapt's
     * final table, so library code sees the same ids as the app.
     */
    static void writeR(Path gen, String pkg, List<String> libSyms, Map<String, String> finalSyms) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : libSyms) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String fin = finalSyms.get(p[1] + " " + p[2]);
            if (fin == null) continue; // old AARs list their compile-time deps' symbols too; keep what the final table has (as AGP does)
            String[] f = fin.split(" ", 4);
            // Array values keep their braces, giving "public static final int[] Bar = {
            // 0x7f030001, 0x7f030002 };".
            String decl = f[0].equals("int[]")
                    ? "public static final int[] " + f[2] + " = " + f[3].trim() + ";"
                    : "public static final int " + f[2] + " = " + f[3].trim() + ";";
            // Grouped by the final table's type; the TreeMap orders the nested classes by type
            // name.
            byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(decl);
        }
        StringBuilder sb = new StringBuilder("/* Generated by build/AndroidBuild.java from the AAR's R.txt and aapt's final R.txt. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n        private ").append(e.getKey()).append("() {}\n");
            // LinkedHashSet drops a repeated declaration while keeping R.txt order, so a symbol
            // listed twice does not declare its field twice.
            for (String d : new LinkedHashSet<>(e.getValue())) sb.append("        ").append(d).append('\n');
            sb.append("    }\n");
        }
        sb.append("}\n");
        // The file lands at gen/<package with dots as slashes>/R.java, e.g.
        // gen/com/example/lib/R.java.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /**
     * Takes the first package="..." anywhere in the text, so no other package attribute may come
     * before the manifest's own; a manifest without one stops the build.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * Walks the whole tree and returns the newest modification time in millis; a file whose time
     * cannot be read counts as 0 instead of failing the walk.
     */
    static long newestIn(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(f -> { try { return Files.getLastModifiedTime(f).toMillis(); } catch (IOException e) { return 0; } }).max().orElse(0);
        }
    }

    /**
     * Reverse path order puts every child before its parent, so each directory is already empty
     * when it is deleted; a missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /** Runs a tool, dropping the ResTable warnings that the stub package causes (harmless), failing on a non-zero exit. */
    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, so a single reader drains everything and the process
        // cannot block on an unread second pipe.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                // Only lines with "ResourceType W" and one of the two entry-count messages are
                // dropped; all others are echoed.
                if (l.contains("ResourceType W") && (l.contains("beyond type entryCount") || l.contains("entry count inconsistent"))) continue;
                out.add(l);
                System.out.println(l);
            }
        }
        // waitFor comes only after the output has been read to the end; a non-zero exit throws
        // with the full command line.
        int rc = pr.waitFor();
        if (rc != 0) throw new IllegalStateException("exit " + rc + ": " + String.join(" ", cmd));
    }
}
