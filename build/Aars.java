/*
 * Prepares the Android inputs of a Maven build from AARs and resource folders, then generates R
 * classes. main first unpacks the main AARs into the class folder and the test-only ones into the
 * test class folder, mirrors the Java sources with kotlinSources, and stops there in none mode.
 * Otherwise it rewrites the main AARs' resources (fixResources), builds a supplementary framework
 * apk (frameworkExtra), declares every referenced id (idsRes), runs aapt once, and turns the R.txt
 * it writes into R classes through readSymbols and writeR. The static out is set first in main,
 * and unpack, kotlinSources, idsRes and frameworkExtra resolve their folders against it. Marker
 * files and a cached apk let later runs skip work already done.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build helper, run by exec-maven-plugin in generate-sources (no Gradle, no Android SDK here):
 * unpacks the AARs that dependency:copy-dependencies put in OUT/aars/{main,test} into the class folders,
 * makes their resources readable for Debian's aapt1, runs aapt over the module's own resources and the AARs'
 * (writing OUT/resources.ap_ and OUT/R.txt), and writes an R class for the module's package, for its other own
 * packages and for every AAR package from the merged R.txt.
 *
 * java build/Aars.java ANDROID_ALL_JAR MODULE_DIR OUT MODE PACKAGE EXTRA_PACKAGES RES_DIRS
 *   MODE: app (final ids), lib (non-constant ids) or none (unpack classes only);
 *   EXTRA_PACKAGES: comma list of own packages that get the whole R too, or -;
 *   RES_DIRS: comma list of resource folders, relative to MODULE_DIR, the first winning.
 */
public class Aars {
    /**
     * Passed with -I to both aapt runs and dumped by frameworkExtra to learn which framework
     * resources already exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set once at the start of main; static so the helpers can share it, and null before that.
     */
    static Path out;

    public static void main(String[] args) throws Exception {
        Path androidAll = Paths.get(args[0]);
        Path module = Paths.get(args[1]);
        out = Paths.get(args[2]);
        String mode = args[3], pkg = args[4];
        List<String> extra = args[5].equals("-") ? List.of() : List.of(args[5].split(","));
        List<Path> ownRes = new ArrayList<>();
        // Listed folders that are not directories are dropped, so a module without one of them
        // still builds and the remaining order is kept.
        for (String r : args[6].split(",")) {
            Path p = module.resolve(r).normalize();
            if (Files.isDirectory(p)) ownRes.add(p);
        }
        List<Aar> aars = new ArrayList<>();
        // Test AARs whose name is already among the main ones are skipped, so an AAR is never
        // added twice and a test entry always has main false.
        aars.addAll(unpack(out.resolve("aars/main"), out.resolve("classes"), true, Set.of()));
        Set<String> mainNames = aars.stream().map(a -> a.name).collect(Collectors.toSet());
        aars.addAll(unpack(out.resolve("aars/test"), out.resolve("test-classes"), false, mainNames));
        // Runs before the none check, so the source mirror is built in every mode.
        kotlinSources(module);
        if (mode.equals("none")) return;

        // Only main AARs with a res folder take part in resource fixing and aapt; test AARs never
        // do.
        List<Aar> withRes = aars.stream().filter(a -> a.main && Files.isDirectory(a.dir.resolve("res"))).collect(Collectors.toList());
        // androidx and others first, the support family after them
        withRes.sort(Comparator.comparing((Aar a) -> a.support).thenComparing(a -> a.name));
        // fixResources keeps the first definition of each attr it meets, so the sort above decides
        // which AAR's definition survives; its result names the support files renamed to
        // NAME_legacy, which writeR needs later.
        Map<String, Set<String>> legacy = fixResources(ownRes, withRes);

        Path extraApk = frameworkExtra(androidAll);
        Path manifest = module.resolve("src/main/AndroidManifest.xml");
        Path scratch = out.resolve("aapt-r");
        Files.createDirectories(scratch);
        // -m with -J makes aapt write its own R.java under scratch, --output-text-symbols puts
        // R.txt into out for readSymbols, and --auto-add-overlay lets resources that only later -S
        // folders have be added.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-I", extraApk.toString(),
                "-J", scratch.toString(), "--output-text-symbols", out.toString()));
        // Only app mode packages resources and assets into resources.ap_ with constant ids; lib
        // mode gets --non-constant-id instead.
        if (mode.equals("app")) {
            cmd.addAll(List.of("-F", out.resolve("resources.ap_").toString()));
            Path assets = module.resolve("src/main/assets");
            if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        } else {
            cmd.add("--non-constant-id");
        }
        // The -S order is own folders, then AARs in sorted order, then the generated ids folder
        // last.
        for (Path r : ownRes) cmd.addAll(List.of("-S", r.toString()));
        for (Aar a : withRes) cmd.addAll(List.of("-S", a.dir.resolve("res").toString()));
        cmd.addAll(List.of("-S", idsRes(withRes).toString()));
        run(cmd);

        // Every symbol of the merged build, keyed "type name" to its whole R.txt line.
        Map<String, String> merged = readSymbols(out.resolve("R.txt"));
        Path gen = out.resolve("generated-sources/r");
        // Cleared first so R classes of packages no longer listed do not linger.
        deleteTree(gen);
        boolean fin = mode.equals("app");
        Set<String> own = new LinkedHashSet<>();
        own.add(pkg);
        own.addAll(extra);
        // Own packages get every merged symbol, with no legacy mapping.
        for (String p : own) writeR(gen, p, merged, merged.keySet(), Map.of(), fin);
        Map<String, Set<String>> perPackage = new TreeMap<>();
        Map<String, Boolean> supportPackage = new HashMap<>();
        for (Aar a : aars) {
            // Test AARs, AARs without a manifest package and packages already written as own are
            // skipped.
            if (!a.main || a.pkg == null || own.contains(a.pkg)) continue;
            Path rtxt = a.dir.resolve("R.txt");
            if (!Files.exists(rtxt)) continue;
            // Several AARs can share a package; their symbol keys are gathered into one
            // insertion-ordered set.
            Set<String> keys = perPackage.computeIfAbsent(a.pkg, k -> new LinkedHashSet<>());
            keys.addAll(readSymbols(rtxt).keySet());
            // If AARs of both families share a package, the last one seen decides whether it gets
            // the legacy mapping.
            supportPackage.put(a.pkg, a.support);
        }
        for (Map.Entry<String, Set<String>> e : perPackage.entrySet()) {
            // Support packages get the legacy map so their R names resolve to the renamed _legacy
            // entries of the merged build.
            writeR(gen, e.getKey(), merged, e.getValue(), supportPackage.get(e.getKey()) ? legacy : Map.of(), fin);
        }
    }

    /**
     * kotlinc has no excludes: OUT/sources mirrors src/main/java by links, less the files that the module pom's
     * compiler excludes name; both compilers read that folder.
     */
    static void kotlinSources(Path module) throws IOException {
        // The pom is read as plain text and every exclude element anywhere in it is taken.
        String pom = Files.readString(module.resolve("pom.xml"));
        List<Pattern> excludes = new ArrayList<>();
        Matcher m = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(pom);
        while (m.find()) {
            String glob = m.group(1).trim(), re = "";
            for (int i = 0; i < glob.length(); i++) {
                char c = glob.charAt(i);
                if (glob.startsWith("**/", i)) { re += "(.*/)?"; i += 2; }
                else if (glob.startsWith("**", i)) { re += ".*"; i++; }
                else if (c == '*') re += "[^/]*";
                else if (c == '?') re += "[^/]";
                else re += Pattern.quote(String.valueOf(c));
            }
            excludes.add(Pattern.compile(re));
        }
        Path src = module.resolve("src/main/java"), to = out.resolve("sources");
        // Rebuilt on each run, so links to deleted or newly excluded files disappear.
        deleteTree(to);
        Files.createDirectories(to);
        // Without a source folder the mirror stays empty.
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Slashes are normalized so the patterns, written with '/', also match paths that
                // use backslashes.
                String rel = src.relativize(f).toString().replace('\\', '/');
                // matches() requires the whole relative path to match, not just part of it.
                if (excludes.stream().anyMatch(e -> e.matcher(rel).matches())) continue;
                Path link = to.resolve(rel);
                Files.createDirectories(link.getParent());
                // The absolute target keeps the link valid wherever the mirror lies.
                Files.createSymbolicLink(link, f.toAbsolutePath());
            }
        }
    }

    /**
     * One AAR: name is the file name without .aar, pkg comes from its manifest or stays null, dir
     * is its folder under OUT/aar, and support is set by name prefix for the older support family.
     */
    static class Aar {
        String name, pkg;
        Path dir;
        boolean main, support;
    }

    /** Unzips each AAR once and puts the classes of classes.jar and libs/*.jar into the class folder. */
    static List<Aar> unpack(Path from, Path classes, boolean main, Set<String> skip) throws IOException {
        List<Aar> list = new ArrayList<>();
        // A missing folder yields an empty list.
        if (!Files.isDirectory(from)) return list;
        List<Path> files;
        try (Stream<Path> s = Files.list(from)) {
            // Sorted so AARs are unpacked, and their classes overwritten, in a stable order.
            files = s.filter(p -> p.toString().endsWith(".aar"))
                    .filter(p -> !skip.contains(p.getFileName().toString().replaceAll("\\.aar$", ""))).sorted().collect(Collectors.toList());
        }
        Files.createDirectories(classes);
        for (Path f : files) {
            Aar a = new Aar();
            a.name = f.getFileName().toString().replaceAll("\\.aar$", "");
            a.main = main;
            a.support = a.name.startsWith("com.android.support.") || a.name.startsWith("android.arch.")
                    || a.name.startsWith("com.android.databinding.");
            a.dir = out.resolve("aar").resolve(a.name);
            // The marker is written only after unzipping ends, so an interrupted unpack is cleared
            // by deleteTree and repeated.
            Path done = a.dir.resolve(".unpacked");
            if (!Files.exists(done)) {
                deleteTree(a.dir);
                unzip(Files.newInputStream(f), a.dir, n -> true);
                Files.writeString(done, "");
            }
            // This marker lives in the class folder, so cleaning that folder makes its classes be
            // extracted again while the unpacked AAR is reused.
            Path marker = classes.resolve(".aar-" + a.name);
            if (!Files.exists(marker)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
                if (Files.isDirectory(a.dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(a.dir.resolve("libs"))) {
                        // Jars in libs follow classes.jar in sorted order; since unzip replaces
                        // existing files, a later jar wins on a clash.
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                for (Path j : jars) {
                    // Everything outside META-INF is kept, plus service registrations and
                    // .kotlin_module files; other META-INF entries are left out.
                    unzip(Files.newInputStream(j), classes, n -> !n.startsWith("META-INF/") || n.startsWith("META-INF/services/") || n.endsWith(".kotlin_module"));
                }
                Files.writeString(marker, "");
            }
            Path m = a.dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                // The package is taken from the first package="..." text by regex, without parsing
                // the XML.
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
                if (pm.find()) a.pkg = pm.group(1);
            }
            list.add(a);
        }
        return list;
    }

    interface NameFilter { boolean ok(String name); }

    static void unzip(InputStream in, Path to, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Directory entries are skipped; parents are created for each file instead.
                if (e.isDirectory() || !filter.ok(e.getName())) continue;
                Path p = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target, such as "../x", is skipped.
                if (!p.startsWith(to)) continue;
                Files.createDirectories(p.getParent());
                // Copies only the current entry, since the zip stream ends each read at the entry
                // boundary.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Makes the AARs' resources acceptable to aapt1: aapt2's id syntax, one definition of each attr (the first, in the
     * order own, androidx, support), no format on android: attrs, and the support family's copies of files that
     * androidx also has renamed to NAME_legacy. Returns the renamed names by type.
     */
    static Map<String, Set<String>> fixResources(List<Path> ownRes, List<Aar> aars) throws Exception {
        // Own attrs are seeded first, so any AAR definition of the same attr is the one dropped.
        Set<String> defined = new HashSet<>();
        for (Path r : ownRes) collectAttrs(r, defined);
        // file resources of the non-support family
        Set<String> modern = new HashSet<>();
        // modern holds "type/name" for each file resource of the non-support AARs, for example
        // "layout/foo".
        for (Aar a : aars) if (!a.support) fileResources(a.dir.resolve("res"), modern);
        Map<String, Set<String>> legacy = new HashMap<>();
        for (Aar a : aars) {
            if (!a.support) continue;
            Set<String> mine = new HashSet<>();
            fileResources(a.dir.resolve("res"), mine);
            for (String key : mine) {
                // on a later run the copies already carry _legacy
                if (key.endsWith("_legacy")) key = key.substring(0, key.length() - "_legacy".length());
                // A support file "drawable/foo" that a non-support AAR also has puts foo into
                // legacy under "drawable".
                if (modern.contains(key)) legacy.computeIfAbsent(key.split("/")[0], k -> new HashSet<>()).add(key.split("/")[1]);
            }
        }
        // aapt2's macros, which aapt1 does not know: each use takes the macro's value
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Aar a : aars) {
            // AARs already fixed are skipped, since their macro definitions have been stripped.
            if (Files.exists(a.dir.resolve(".fixed"))) continue;
            try (Stream<Path> s = Files.walk(a.dir.resolve("res"))) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = macro.matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Aar a : aars) {
            Path res = a.dir.resolve("res");
            Path marker = a.dir.resolve(".fixed");
            // For a fixed AAR, values files only feed defined, so later AARs still see the attrs
            // it kept.
            boolean fixed = Files.exists(marker);
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) {
                files = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
            }
            for (Path f : files) {
                String dir = f.getParent().getFileName().toString();
                if (dir.startsWith("values")) {
                    if (fixed) { collectAttrsFile(f, defined); continue; }
                    // Example: <dimen name="x">50%</dimen> becomes <item name="x"
                    // type="dimen">50%</item>, and each <id name= becomes <item type="id" name=.
                    String text = macro.matcher(Files.readString(f)).replaceAll("")
                            .replaceAll("<id\\s+name=", "<item type=\"id\" name=")
                            .replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                    Files.writeString(f, text);
                    // Runs after the write because it parses the file from disk.
                    dedupeAttrs(f, defined);
                }
                if (!fixed && !macros.isEmpty()) {
                    String text = Files.readString(f), t2 = text;
                    // Up to three passes resolve macros that refer to other macros; unknown names
                    // are left as they are, and quoteReplacement keeps any $ or \ in a value
                    // literal.
                    for (int i = 0; i < 3 && t2.contains("@macro/"); i++) {
                        Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(t2);
                        t2 = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
                    }
                    if (!t2.equals(text)) Files.writeString(f, t2);
                }
                // Only references followed by a quote or '<' are renamed, so @drawable/foo does
                // not also rewrite @drawable/foo_more.
                if (a.support && !fixed && !legacy.isEmpty()) {
                    String text = Files.readString(f), t2 = text;
                    for (Map.Entry<String, Set<String>> e : legacy.entrySet()) {
                        for (String n : e.getValue()) t2 = t2.replace("@" + e.getKey() + "/" + n + "\"", "@" + e.getKey() + "/" + n + "_legacy\"")
                                .replace("@" + e.getKey() + "/" + n + "<", "@" + e.getKey() + "/" + n + "_legacy<");
                    }
                    if (!t2.equals(text)) Files.writeString(f, t2);
                }
            }
            if (a.support && !fixed) {
                try (Stream<Path> s = Files.walk(res)) {
                    for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        // The type is the folder name before '-', so drawable-hdpi gives drawable;
                        // the name ends at the first dot, so foo.9.png becomes foo_legacy.9.png.
                        String type = f.getParent().getFileName().toString().split("-")[0];
                        String file = f.getFileName().toString();
                        String name = file.replaceAll("\\..*$", "");
                        if (legacy.getOrDefault(type, Set.of()).contains(name)) {
                            Files.move(f, f.resolveSibling(name + "_legacy" + file.substring(name.length())));
                        }
                    }
                }
            }
            // Written last, so an AAR interrupted midway is processed again on the next run.
            Files.writeString(marker, "");
        }
        return legacy;
    }

    /** aapt1 wants an id declared before an @id/ reference; aapt2 did not. Declares every id that the AARs name. */
    static Path idsRes(List<Aar> aars) throws IOException {
        Set<String> ids = new TreeSet<>();
        // Matches both @id/ and @+id/ references; the TreeSet keeps each id once and sorted.
        Pattern id = Pattern.compile("@\\+?id/([\\w.]+)");
        for (Aar a : aars) {
            try (Stream<Path> s = Files.walk(a.dir.resolve("res"))) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = id.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        // Rewritten on each run; main passes this folder as the last -S.
        Path dir = out.resolve("aar-ids/res");
        Files.createDirectories(dir.resolve("values"));
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : ids) s.append("<item type=\"id\" name=\"").append(n).append("\"/>\n");
        Files.writeString(dir.resolve("values/ids.xml"), s + "</resources>\n");
        return dir;
    }

    static void fileResources(Path res, Set<String> into) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            s.filter(Files::isRegularFile).forEach(f -> {
                String type = f.getParent().getFileName().toString().split("-")[0];
                // values files hold entries, not file resources, so they are not counted.
                if (type.equals("values")) return;
                into.add(type + "/" + f.getFileName().toString().replaceAll("\\..*$", ""));
            });
        }
    }

    static Document parse(Path f) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
    }

    /**
     * An attr with a format or any enum or flag descendant defines the attr; a bare one, as inside
     * declare-styleable, only refers to it.
     */
    static boolean isDefinition(Element attr) {
        return attr.hasAttribute("format") || attr.getElementsByTagName("enum").getLength() > 0
                || attr.getElementsByTagName("flag").getLength() > 0;
    }

    static void collectAttrs(Path res, Set<String> defined) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files in values folders are read.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
                    .collect(Collectors.toList())) collectAttrsFile(f, defined);
        }
    }

    static void collectAttrsFile(Path f, Set<String> defined) throws Exception {
        NodeList attrs = parse(f).getElementsByTagName("attr");
        for (int i = 0; i < attrs.getLength(); i++) {
            Element e = (Element) attrs.item(i);
            if (isDefinition(e)) defined.add(e.getAttribute("name"));
        }
    }

    static void dedupeAttrs(Path f, Set<String> defined) throws Exception {
        Document d = parse(f);
        NodeList attrs = d.getElementsByTagName("attr");
        boolean changed = false;
        List<Element> list = new ArrayList<>();
        // Copied first because the NodeList is live and removing nodes would shift it while
        // iterating.
        for (int i = 0; i < attrs.getLength(); i++) list.add((Element) attrs.item(i));
        for (Element e : list) {
            String name = e.getAttribute("name");
            // android: attrs are kept but lose their format.
            if (name.startsWith("android:")) {
                if (e.hasAttribute("format")) { e.removeAttribute("format"); changed = true; }
                continue;
            }
            if (!isDefinition(e)) continue;
            // The first definition seen claims the name; every later one is changed.
            if (defined.add(name)) continue;
            changed = true;
            // Inside declare-styleable, emptying it and dropping the format turns it into a
            // reference to the kept definition; elsewhere it is removed.
            if (e.getParentNode().getNodeName().equals("declare-styleable")) {
                while (e.getFirstChild() != null) e.removeChild(e.getFirstChild());
                e.removeAttribute("format");
            } else {
                e.getParentNode().removeChild(e);
            }
        }
        // The file is rewritten only when something changed.
        if (!changed) return;
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(d), new StreamResult(f.toFile()));
    }

    /** A small "android" package with the public values of API 35 that Debian's API 29 framework-res.apk lacks. */
    static Path frameworkExtra(Path androidAll) throws Exception {
        Path dir = out.resolve("framework-extra");
        Path apk = dir.resolve("extra.apk");
        // Cached across runs; deleting the apk makes it be built again.
        if (Files.exists(apk)) return apk;
        Map<String, Integer> typeIds = new HashMap<>();
        Set<String> known = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Captures the hex id, the type (possibly with a leading ^ or a -private suffix) and the
        // name from each spec line.
        Pattern spec = Pattern.compile("spec resource 0x(\\w{8}) android:([\\w^-]+)/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (!m.find()) continue;
                int id = Integer.parseUnsignedInt(m.group(1), 16);
                // Stripping ^ and -private lets those names still count as known under the plain
                // type.
                String type = m.group(2).replaceAll("^\\^|-private$", "");
                // The type id is the third byte of 0xPPTTEEEE; for 0x01010000 it is 0x01.
                if (!m.group(2).startsWith("^")) typeIds.put(type, (id >> 16) & 0xff);
                known.add(type + "/" + m.group(3));
            }
        }
        p.waitFor();
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // A null parent makes the classes come from the given jar alone.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "string", "integer", "id")) {
                Class<?> c = Class.forName("android.R$" + type, false, cl);
                for (Field f : c.getFields()) {
                    // Only int fields that the framework does not already have become new entries.
                    if (f.getType() != int.class || known.contains(type + "/" + f.getName())) continue;
                    int id = f.getInt(null);
                    // Types the dump never showed, and ids whose type byte differs from the
                    // framework's for that type, are left out.
                    if (typeIds.get(type) == null || ((id >> 16) & 0xff) != typeIds.get(type)) continue;
                    String n = f.getName();
                    switch (type) {
                        // Placeholder values per type; the public entry below fixes each name to
                        // the jar's id.
                        case "attr": values.append("<attr name=\"").append(n).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n"); break;
                        case "color": values.append("<color name=\"").append(n).append("\">#00000000</color>\n"); break;
                        case "dimen": values.append("<dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
                        case "string": values.append("<string name=\"").append(n).append("\"></string>\n"); break;
                        case "integer": values.append("<integer name=\"").append(n).append("\">0</integer>\n"); break;
                        default: values.append("<item type=\"id\" name=\"").append(n).append("\"/>\n");
                    }
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, n, id));
                }
            }
        }
        Path vals = dir.resolve("res/values");
        Files.createDirectories(vals);
        Files.writeString(vals.resolve("values.xml"), values + "</resources>\n");
        Files.writeString(vals.resolve("public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // The result is passed with -I beside the framework in the main aapt run.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", FRAMEWORK, "-F", apk.toString()));
        return apk;
    }

    /** R.txt lines by "type name". */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // A line such as "int drawable foo 0x7f010001" gives the key "drawable foo"; the limit
            // of four keeps a styleable's "{ ... }" whole, and shorter lines are skipped.
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            m.put(parts[1] + " " + parts[2], line);
        }
        return m;
    }

    static void writeR(Path gen, String pkg, Map<String, String> merged, Collection<String> keys,
                       Map<String, Set<String>> legacy, boolean fin) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        String mod = fin ? "public static final " : "public static ";
        for (String key : keys) {
            String[] tn = key.split(" ");
            String line = merged.get(key);
            // A renamed name takes the NAME_legacy line and writes it under the original name, so
            // "drawable foo" gets the value of "drawable foo_legacy".
            if (legacy.getOrDefault(tn[0], Set.of()).contains(tn[1])) {
                String l = merged.get(tn[0] + " " + tn[1] + "_legacy");
                if (l != null) line = l.replace(tn[1] + "_legacy", tn[1]);
            }
            // Keys absent from the merged symbols are reported and skipped, not fatal.
            if (line == null) {
                System.out.println("Aars: " + pkg + " lists " + key + ", which the merged resources lack");
                continue;
            }
            String[] p = line.split(" ", 4);
            // Styleable int indices are always final; "int[] styleable Foo { 0x1, 0x2 }" becomes
            // "int[] Foo = new int[]{ 0x1, 0x2 };".
            byType.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    ").append(p[1].equals("styleable") && p[0].equals("int") ? "public static final " : mod).append(p[0]).append(' ').append(p[2]).append(" = ")
                    .append(p[0].equals("int[]") ? "new int[]" + p[3] : p[3]).append(";\n");
        }
        StringBuilder s = new StringBuilder("/* Generated by build/Aars.java from aapt's R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
            s.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        s.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, s);
    }

    static void run(List<String> cmd) throws Exception {
        // A nonzero exit stops the build with the full command in the message.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent folders.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
