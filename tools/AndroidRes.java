// Build helper, run by exec-maven-plugin as a single-file Java program (JDK 11+):
//   java tools/AndroidRes.java key=value ...
// It does, for `mvn test`, the part of the Android Gradle plugin that Robolectric needs, with Debian's
// aapt (v1) and framework-res.apk (API 29):
//  1. unpacks the .aar files that maven-dependency-plugin copied and extracts classes.jar and
//     libs/*.jar into target/classes (compile+runtime AARs) or target/test-classes (test-only AARs),
//     so kotlinc, javac and surefire all see the AAR classes;
//  2. copies each AAR's res/ and rewrites what aapt v1 rejects (aapt2-only syntax), leaving out
//     res/*-vNN dirs newer than framework-res.apk;
//  3. writes values/public.xml from the committed R.java file(s): every resource that src/main/res
//     defines gets the id R.java
//     gives it (aapt v1 wants attr as type 0x01: the build swaps two type ids and swaps them back in
//     the APK, see writePublicXml);
//  4. runs aapt (resource APK + R.txt) with a small shim for framework attrs newer than API 29, and
//     writes an R class for every AAR package (androidx.appcompat.R, ...) from the AAR's R.txt and the
//     ids of the APK; the app's own R.java stays the committed file;
//  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    static Map<String, String> opt = new HashMap<>();
    static List<String> rJavas = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            String k = a.substring(0, i), v = a.substring(i + 1);
            if (k.equals("rJava")) rJavas.add(v); else opt.put(k, v);
        }
        long t0 = System.nanoTime();
        Path work = Paths.get(opt.get("work"));
        Path manifest = Paths.get(opt.get("manifest"));
        Path appRes = Paths.get(opt.get("res"));
        Path assets = opt.containsKey("assets") ? Paths.get(opt.get("assets")) : null;
        Path androidJar = Paths.get(opt.getOrDefault("androidJar", "/usr/share/android-framework-res/framework-res.apk"));
        String aapt = opt.getOrDefault("aapt", "aapt");
        int maxApi = Integer.parseInt(opt.getOrDefault("maxResApi", "29")); // framework-res.apk from Debian is API 29
        deleteTree(work);
        Files.createDirectories(work);

        // 1. AARs: unpack, classes to the class path
        List<Path> libDirs = new ArrayList<>();
        libDirs.addAll(unpackAars(Paths.get(opt.get("aarMain")), work.resolve("aar"), Paths.get(opt.get("classes"))));
        if (opt.containsKey("aarTest"))
            libDirs.addAll(unpackAars(Paths.get(opt.get("aarTest")), work.resolve("aar"), Paths.get(opt.get("testClasses"))));

        // 2. library res/, rewritten for aapt v1
        Map<String, String> macros = new HashMap<>();
        for (Path lib : libDirs) collectMacros(lib.resolve("res"), macros);
        List<Path> libRes = new ArrayList<>();
        Map<String, List<Path>> libSymbols = new TreeMap<>();   // AAR package -> its R.txt files
        for (Path lib : libDirs) {
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(lib.resolve("R.txt")))
                libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).add(lib.resolve("R.txt"));
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path out = work.resolve("libres").resolve(lib.getFileName());
            copyResForAapt1(res, out, macros, maxApi);
            libRes.add(out);
        }

        // 3. public.xml from the committed R.java files
        Path publicRes = work.resolve("public-res");
        int swap = writePublicXml(publicRes.resolve("values/public.xml"), appRes, libRes);

        // 4. aapt
        String appPackage = manifestPackage(manifest);
        Set<String> committedRPackages = new HashSet<>();
        for (String r : rJavas) committedRPackages.add(javaPackage(Paths.get(r)));
        libSymbols.remove(appPackage);
        libSymbols.keySet().removeAll(committedRPackages);
        // framework attrs newer than the API 29 framework-res.apk (android:lStar, ...)
        Path shim = opt.containsKey("androidAll") ? buildAttrShim(work.resolve("android-shim"), androidJar,
                Paths.get(opt.get("androidAll")), aapt) : null;
        Path rOut = work.resolve("r");
        Path apk = Paths.get(opt.get("apk"));
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", androidJar.toString(), "-J", rOut.toString(), "-F", apk.toString()));
        if (shim != null) { cmd.add("-I"); cmd.add(shim.toString()); }
        // aapt v1: with several -S, the first one that has a resource wins. App first, then the
        // generated public.xml, then the AARs (--auto-add-overlay adds what only they have).
        List<Path> sets = new ArrayList<>();
        sets.add(appRes);
        sets.add(publicRes);
        sets.addAll(libRes);
        for (Path s : sets) { cmd.add("-S"); cmd.add(s.toString()); }
        // assets: the app's, then the AARs' (aapt v1 takes several -A)
        if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path lib : libDirs)
            if (Files.isDirectory(lib.resolve("assets"))) { cmd.add("-A"); cmd.add(lib.resolve("assets").toString()); }
        cmd.add("--output-text-symbols"); cmd.add(rOut.toString());   // R.txt: every symbol with its id
        Files.createDirectories(rOut);
        run(cmd, work.resolve("aapt.log"));
        if (swap != 0) swapTypes(apk, swap);

        // library R classes (not the app's: that one is committed): for each AAR package, the symbols
        // of its own R.txt, with the ids of the resource APK (as AGP does; not --extra-packages, which
        // would put every symbol of the app into every package: ~2.5 MB of source per AAR)
        Path gen = Paths.get(opt.get("gen"));
        deleteTree(gen);
        Symbols all = Symbols.read(rOut.resolve("R.txt"), swap);
        int nR = 0;
        for (Map.Entry<String, List<Path>> e : libSymbols.entrySet()) {
            Path dst = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(dst.getParent());
            Files.writeString(dst, all.rJava(e.getKey(), e.getValue()));
            nR++;
        }
        if (!all.missing.isEmpty()) {
            Files.write(work.resolve("missing-symbols.txt"), all.missing);
            System.out.printf("[AndroidRes] %d symbols of the AARs' R.txt are not in the resource APK (id 0 in their R class): %s%n",
                    all.missing.size(), work.resolve("missing-symbols.txt"));
        }

        // 5. Robolectric test config (binary resources mode)
        Path cfg = Paths.get(opt.get("testConfig"));
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        // the only keys Robolectric 4.18.1 reads (org.robolectric.internal.DefaultManifestFactory)
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPackage);   // assets, if any, are inside the resource APK (-A)
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidRes.java"); }

        System.out.printf("[AndroidRes] %d AARs, %d library R classes, resource APK %s (%.1f s)%n",
                libDirs.size(), nR, apk, (System.nanoTime() - t0) / 1e9);
    }

    // ---- framework attr shim ----

    /**
     * aapt links against framework-res.apk (API 29), but AARs use newer framework attrs (android:lStar,
     * ...; public attr ids only grow). This builds a tiny "android" package holding just the attrs that
     * android-all's android.R$attr has beyond framework-res.apk, at their real ids, given to aapt as a
     * second -I. Only the ids end up in our APK; at run time Robolectric uses android-all's framework.
     * (Newer framework colors/styles, used from res/*-v31 dirs, cannot be added this way: their ids
     * fall on private entries of the old package. Those dirs are left out instead: see maxResApi.)
     */
    static Path buildAttrShim(Path dir, Path frameworkRes, Path androidAll, String aapt) throws Exception {
        int known;   // entries of the attr type (0x0101xxxx) in framework-res.apk
        try (ZipFile z = new ZipFile(frameworkRes.toFile())) {
            byte[] arsc = z.getInputStream(z.getEntry("resources.arsc")).readAllBytes();
            known = attrTypeEntryCount(java.nio.ByteBuffer.wrap(arsc).order(java.nio.ByteOrder.LITTLE_ENDIAN));
        }
        StringBuilder sb = new StringBuilder("<resources>\n");
        int n = 0;
        try (java.net.URLClassLoader l = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
            for (java.lang.reflect.Field f : Class.forName("android.R$attr", false, l).getFields()) {
                int id = f.getInt(null);
                if ((id >>> 16) != 0x0101 || (id & 0xffff) < known) continue;
                sb.append(String.format("  <attr name=\"%s\" />%n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\" />%n", f.getName(), f.getName(), id));
                n++;
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/attrs.xml"), sb.append("</resources>\n").toString());
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\" />\n");
        Path apk = dir.resolve("android-shim.apk");
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
        System.out.printf("[AndroidRes] android attr shim: %d attrs newer than framework-res.apk%n", n);
        return apk;
    }

    static int attrTypeEntryCount(java.nio.ByteBuffer bb) {
        int end = bb.getInt(4);
        for (int pos = bb.getShort(2) & 0xffff; pos < end; pos += bb.getInt(pos + 4)) {
            if ((bb.getShort(pos) & 0xffff) != 0x0200 || bb.getInt(pos + 8) != 0x01) continue;
            int pkgEnd = pos + bb.getInt(pos + 4);
            for (int c = pos + (bb.getShort(pos + 2) & 0xffff); c < pkgEnd; c += bb.getInt(c + 4))
                if ((bb.getShort(c) & 0xffff) == 0x0202 && (bb.get(c + 8) & 0xff) == 1) return bb.getInt(c + 12);
        }
        throw new IllegalStateException("no attr type in framework-res.apk");
    }

    // ---- AARs ----

    static List<Path> unpackAars(Path aarDir, Path into, Path classesOut) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Files.createDirectories(classesOut);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = into.resolve(name);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    if (e.isDirectory()) continue;
                    Path f = dir.resolve(e.getName()).normalize();
                    if (!f.startsWith(dir)) throw new IOException("bad entry " + e.getName());
                    Files.createDirectories(f.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) extractJar(f, classesOut);
                }
            }
            out.add(dir);
        }
        return out;
    }

    static void extractJar(Path jar, Path outDir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                        || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")) continue;
                Path f = outDir.resolve(n).normalize();
                if (!f.startsWith(outDir)) throw new IOException("bad entry " + n);
                Files.createDirectories(f.getParent());
                Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static String javaPackage(Path java) throws IOException {
        Matcher m = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE).matcher(Files.readString(java));
        if (!m.find()) throw new IOException("no package in " + java);
        return m.group(1);
    }

    // ---- aapt2-only constructs in AAR res/ that aapt v1 rejects ----

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*([-+0-9.]+%p?)\\s*</dimen>");
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static void copyResForAapt1(Path res, Path out, Map<String, String> macros, int maxApi) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(dirName);
            // res/values-v31 etc. use attributes newer than the API 29 framework-res.apk that aapt links against
            if (v.find() && Integer.parseInt(v.group(1)) > maxApi) continue;
            Path dst = out.resolve(res.relativize(f));
            Files.createDirectories(dst.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
            String s = Files.readString(f);
            String t = s;
            if (dirName.startsWith("values")) {
                t = MACRO.matcher(t).replaceAll("");                       // aapt2 <macro>: inlined below
                t = ID_TAG.matcher(t).replaceAll("<item type=\"id\"$1/>");  // aapt2 <id name=".."/>
                t = DIMEN_FRACTION.matcher(t).replaceAll("<item$1 type=\"dimen\">$2</item>"); // <dimen>30%</dimen>
                t = fixStyleables(t);
            }
            t = expandMacros(t, macros);
            Files.writeString(dst, t);
        }
    }

    static String expandMacros(String t, Map<String, String> macros) {
        for (int pass = 0; pass < 5 && t.contains("@macro/"); pass++) {
            Matcher m = MACRO_REF.matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String body = macros.get(m.group(1));
                if (body == null) throw new IllegalStateException("unknown macro " + m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(body));
            }
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /** In a declare-styleable: drop repeated attrs, and drop format= from android: attrs (aapt v1 takes it as a redefinition). */
    static String fixStyleables(String t) {
        Matcher m = STYLEABLE.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR_IN_STYLEABLE.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                String name = a.group(1), el = a.group();
                if (!seen.add(name)) el = "";
                else if (name.startsWith("android:")) {
                    int end = el.indexOf('>');
                    el = FORMAT.matcher(el.substring(0, end)).replaceAll("") + el.substring(end);
                }
                a.appendReplacement(body, Matcher.quoteReplacement(el));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- public.xml from R.java ----

    static final Pattern R_CLASS = Pattern.compile("^\\s*public\\s+static\\s+final\\s+class\\s+(\\w+)");
    static final Pattern R_FIELD = Pattern.compile("^\\s*public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern RES_NAME = Pattern.compile("\\bname=\"([^\"]+)\"");

    /**
     * Writes values/public.xml pinning every id of the committed R.java files.
     * aapt v1 insists that type 0x01 is "attr" ("First type is not attr!"), while R.java files made
     * by aapt2 have attr at 0x04 (anim at 0x01). Then the build pins attr at 0x01 and the type that
     * R.java has at 0x01 at attr's slot, and {@link #swapTypes} swaps the two type ids back in the APK
     * and in the generated library R classes. Returns that slot (0: no swap needed).
     */
    static int writePublicXml(Path out, Path appRes, List<Path> libRes) throws IOException {
        // R field names have '_' where the resource name may have '.' (styles, mostly): find the real names
        Map<String, String> realName = new HashMap<>();
        List<Path> roots = new ArrayList<>(libRes);
        roots.add(appRes);
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            for (Path f : xmlFiles(root)) {
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = RES_NAME.matcher(Files.readString(f));
                while (m.find()) {
                    String n = m.group(1);
                    if (n.contains(".") && !n.contains(":")) realName.putIfAbsent(n.replace('.', '_'), n);
                }
            }
        }
        TreeMap<String, Long> ids = new TreeMap<>();   // "type/name" -> id
        Map<String, Integer> typeIds = new TreeMap<>(); // type -> type byte in R.java
        for (String r : rJavas) {
            String type = null;
            for (String line : Files.readAllLines(Paths.get(r))) {
                Matcher c = R_CLASS.matcher(line);
                if (c.find()) { type = c.group(1); continue; }
                Matcher f = R_FIELD.matcher(line);
                if (type == null || type.equals("styleable") || !f.find()) continue;
                String v = f.group(2);
                long id = v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
                if ((id >>> 24) != 0x7f) throw new IllegalStateException(r + ": " + line.trim() + " is not a 0x7f id");
                Integer old = typeIds.put(type, (int) (id >> 16) & 0xff);
                if (old != null && old != ((id >> 16) & 0xff))
                    throw new IllegalStateException(r + ": type " + type + " has two type ids");
                String name = realName.getOrDefault(f.group(1), f.group(1));
                Long prev = ids.put(type + "/" + name, id);
                if (prev != null && prev != id)
                    throw new IllegalStateException(type + "/" + name + " has two ids in the R.java files");
            }
        }
        // which type slot to swap with 0x01
        int swap = 0;
        Integer attrSlot = typeIds.get("attr");
        boolean slot1Taken = typeIds.containsValue(1);
        if (attrSlot != null && attrSlot != 1) swap = attrSlot;
        else if (attrSlot == null && slot1Taken) {
            swap = 2;
            while (typeIds.containsValue(swap)) swap++;
        }
        // pin only what src/main/res defines, so that resources can land in parts
        Set<String> defined = definedInApp(appRes);
        ids.keySet().retainAll(defined);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from the committed R.java");
        if (swap != 0) sb.append(String.format(" (type ids 0x01 and 0x%02x swapped for aapt v1; swapped back in the APK)", swap));
        sb.append(" -->\n<resources>\n");
        for (Map.Entry<String, Long> e : ids.entrySet()) {
            String[] tn = e.getKey().split("/", 2);
            sb.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", tn[0], tn[1], swapId((int) (long) e.getValue(), swap)));
        }
        sb.append("</resources>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
        // aapt v1 knows an id made by @+id/ only after that file: declare all ids up front, so that
        // public.xml and forward references (@id/x before @+id/x, which aapt2 accepts) resolve
        TreeSet<String> allIds = new TreeSet<>();
        for (String k : ids.keySet()) if (k.startsWith("id/")) allIds.add(k.substring(3));
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            for (Path f : xmlFiles(root)) {
                Matcher m = PLUS_ID.matcher(Files.readString(f));
                while (m.find()) allIds.add(m.group(1));
            }
        }
        StringBuilder idx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : allIds) idx.append("    <item type=\"id\" name=\"").append(id).append("\" />\n");
        Files.writeString(out.resolveSibling("public_ids.xml"), idx.append("</resources>\n").toString());
        return swap;
    }

    static final Pattern VALUE_RES = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|bool|integer|array|attr|plurals|item)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
    static final Pattern ITEM_TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

    /** "type/name" of every resource that src/main/res defines: files, values and @+id ids. */
    static Set<String> definedInApp(Path appRes) throws IOException {
        Set<String> out = new HashSet<>();
        if (!Files.isDirectory(appRes)) return out;
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String dir = f.getParent().getFileName().toString();
                String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
                String file = f.getFileName().toString();
                if (!type.equals("values")) {
                    out.add(type + "/" + (file.contains(".") ? file.substring(0, file.indexOf('.')) : file));
                }
                if (!file.endsWith(".xml")) continue;
                String text = Files.readString(f);
                Matcher pm = PLUS_ID.matcher(text);
                while (pm.find()) out.add("id/" + pm.group(1));
                if (!type.equals("values")) continue;
                Matcher m = VALUE_RES.matcher(text);
                while (m.find()) {
                    String kind = m.group(1);
                    if (kind.equals("item")) {
                        Matcher t = ITEM_TYPE.matcher(m.group(2) + m.group(4));
                        if (!t.find()) continue;   // an item inside a style or an array
                        kind = t.group(1);
                    }
                    if (kind.endsWith("-array")) kind = "array";
                    out.add(kind + "/" + m.group(3));
                }
            }
        }
        return out;
    }

    // ---- type id swap in the resource APK (resources.arsc + compiled XML) and in generated R.java ----

    static int swapId(int id, int swap) {
        if (swap == 0 || (id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        int nt = t == 1 ? swap : t == swap ? 1 : t;
        return (id & 0xff00ffff) | (nt << 16);
    }

    static void swapTypes(Path apk, int swap) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data;
                try (InputStream is = in.getInputStream(e)) { data = is.readAllBytes(); }
                java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapInTable(bb, swap);
                else if (e.getName().endsWith(".xml") && data.length > 8 && bb.getShort(0) == 0x0003) swapInXml(bb, swap);
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapRef(java.nio.ByteBuffer bb, int off, int swap) { bb.putInt(off, swapId(bb.getInt(off), swap)); }

    static void swapValue(java.nio.ByteBuffer bb, int off, int swap) {   // Res_value: size, res0, dataType, data
        int dataType = bb.get(off + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) swapRef(bb, off + 4, swap);
    }

    static void swapInTable(java.nio.ByteBuffer bb, int swap) {
        int end = bb.getInt(4);
        for (int pos = bb.getShort(2) & 0xffff; pos < end; pos += bb.getInt(pos + 4)) {
            if ((bb.getShort(pos) & 0xffff) != 0x0200) continue;          // RES_TABLE_PACKAGE_TYPE
            int pkgEnd = pos + bb.getInt(pos + 4);
            int typeStrings = pos + bb.getInt(pos + 268);
            int offsets = typeStrings + (bb.getShort(typeStrings + 2) & 0xffff);
            int a = bb.getInt(offsets), b = bb.getInt(offsets + 4 * (swap - 1));  // type names: index = id - 1
            bb.putInt(offsets, b);
            bb.putInt(offsets + 4 * (swap - 1), a);
            for (int c = pos + (bb.getShort(pos + 2) & 0xffff); c < pkgEnd; c += bb.getInt(c + 4)) {
                int type = bb.getShort(c) & 0xffff, hs = bb.getShort(c + 2) & 0xffff;
                if (type != 0x0201 && type != 0x0202) continue;            // TYPE, TYPE_SPEC
                int id = bb.get(c + 8) & 0xff;
                bb.put(c + 8, (byte) (id == 1 ? swap : id == swap ? 1 : id));
                if (type != 0x0201) continue;
                if ((bb.get(c + 9) & 0x01) != 0) throw new IllegalStateException("sparse type chunk");
                int count = bb.getInt(c + 12), entries = c + bb.getInt(c + 16);
                for (int i = 0; i < count; i++) {
                    int off = bb.getInt(c + hs + 4 * i);
                    if (off == -1) continue;
                    int e = entries + off;
                    int size = bb.getShort(e) & 0xffff, flags = bb.getShort(e + 2) & 0xffff;
                    if ((flags & 0x0001) != 0) {                            // FLAG_COMPLEX: a bag
                        swapRef(bb, e + 8, swap);                           // parent
                        int n = bb.getInt(e + 12);
                        for (int m = e + size, j = 0; j < n; j++, m += 12) {
                            swapRef(bb, m, swap);                           // key (attr id)
                            swapValue(bb, m + 4, swap);
                        }
                    } else {
                        swapValue(bb, e + size, swap);
                    }
                }
            }
        }
    }

    static void swapInXml(java.nio.ByteBuffer bb, int swap) {
        int end = bb.getInt(4);
        for (int c = bb.getShort(2) & 0xffff; c < end; c += bb.getInt(c + 4)) {
            int type = bb.getShort(c) & 0xffff, hs = bb.getShort(c + 2) & 0xffff, size = bb.getInt(c + 4);
            if (type == 0x0180) {                                           // RES_XML_RESOURCE_MAP_TYPE
                for (int p = c + hs; p < c + size; p += 4) swapRef(bb, p, swap);
            } else if (type == 0x0102) {                                    // RES_XML_START_ELEMENT_TYPE
                int ext = c + hs;
                int attrStart = bb.getShort(ext + 8) & 0xffff, attrSize = bb.getShort(ext + 10) & 0xffff;
                int attrCount = bb.getShort(ext + 12) & 0xffff;
                for (int k = 0; k < attrCount; k++) swapValue(bb, ext + attrStart + k * attrSize + 12, swap);
            } else if (type == 0x0104) {                                    // RES_XML_CDATA_TYPE
                swapValue(bb, c + hs + 4, swap);
            }
        }
    }

    /** An aapt R.txt: "int TYPE NAME 0x7f..", "int[] styleable NAME { .. }", "int styleable NAME_ATTR N". */
    static final class Symbols {
        final Map<String, String> values = new LinkedHashMap<>();   // "type name" -> Java literal
        final List<String> missing = new ArrayList<>();

        static Symbols read(Path rTxt, int swap) throws IOException {
            Symbols s = new Symbols();
            for (String line : Files.readAllLines(rTxt)) {
                line = line.trim();
                if (line.isEmpty()) continue;
                String[] p = line.split("\\s+", 4);               // int|int[]  type  name  value
                String v = p[3];
                if (p[0].equals("int[]")) {
                    StringBuilder arr = new StringBuilder("{ ");
                    Matcher m = Pattern.compile("0x[0-9a-fA-F]+").matcher(v);
                    boolean first = true;
                    while (m.find()) {
                        arr.append(first ? "" : ", ").append(String.format("0x%08x", swapId((int) Long.parseLong(m.group().substring(2), 16), swap)));
                        first = false;
                    }
                    v = arr.append(" }").toString();
                } else if (v.startsWith("0x")) {
                    v = String.format("0x%08x", swapId((int) Long.parseLong(v.substring(2), 16), swap));
                }
                s.values.put(p[1] + " " + p[2] + (p[0].equals("int[]") ? "[]" : ""), v);
            }
            return s;
        }

        String rJava(String pkg, List<Path> libRTxts) throws IOException {
            TreeMap<String, TreeMap<String, String>> byType = new TreeMap<>();
            for (Path rTxt : libRTxts) {
                for (String line : Files.readAllLines(rTxt)) {
                    line = line.trim();
                    if (line.isEmpty()) continue;
                    String[] p = line.split("\\s+", 4);
                    boolean array = p[0].equals("int[]");
                    String v = values.get(p[1] + " " + p[2] + (array ? "[]" : ""));
                    if (v == null) {   // not in the APK (only in a res/*-v31 dir that was left out, or stale)
                        missing.add(pkg + ".R." + p[1] + "." + p[2]);
                        v = array ? "{ }" : "0";
                    }
                    String decl = array ? "public static final int[] " : "public static final int ";
                    byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], decl + p[2] + " = " + v + ";");
                }
            }
            StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidRes.java from the AAR's R.txt and the ids in the resource APK. */\n");
            sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
                sb.append("\n    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
                for (String f : t.getValue().values()) sb.append("        ").append(f).append('\n');
                sb.append("    }\n");
            }
            return sb.append("}\n").toString();
        }
    }

    // ---- utils ----

    static List<Path> xmlFiles(Path root) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted().collect(Collectors.toList());
        }
    }

    static void run(List<String> cmd, Path log) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        String out = Files.readString(log);
        if (rc != 0) {
            System.err.println(String.join(" ", cmd));
            System.err.println(out);
            throw new IllegalStateException("aapt failed (" + rc + "), see " + log);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
