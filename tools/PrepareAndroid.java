// Build step run by maven-antrun (generate-sources): puts the AAR libraries' classes on the class path,
// compiles src/main/res with the AARs' resources by Debian's aapt v1 into target/android/resources.ap_,
// and writes the R classes (the app's com.std.ichat.app.R, and one R per library package).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as one batch from main, which takes the build directory as its only argument and resolves
 * the src/main paths against the working directory, so it must start in the project root. Each
 * main AAR, in sorted order, has its jars unpacked into classes, its R.txt lines gathered under
 * its manifest package and its res copied; the support AARs get a second pass that copies only
 * what no other copy defines. Test AARs give only jars. aapt then assigns each id once, and each
 * library R is built from the app's R.txt lines it names, so every R shares those ids.
 */
public class PrepareAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.std.ichat.app";
    static Path target;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        Path android = target.resolve("android");
        Path resCopies = android.resolve("res");
        // Stale copies from an earlier run must go, since defined() walks this whole folder and a
        // leftover copy would hide support resources from the second pass.
        deleteTree(resCopies);
        Files.createDirectories(resCopies);

        // A TreeMap keyed by manifest package, so the R classes come out in package order, and
        // AARs that share a package merge their lines into one list.
        Map<String, List<String>> libSymbols = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        Map<Path, List<String>> support = new LinkedHashMap<>();
        for (Path aar : list(target.resolve("aar/main"))) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                unpackJars(zip, target.resolve("classes"));
                String pkg = manifestPackage(zip);
                ZipEntry rtxt = zip.getEntry("R.txt");
                // An AAR with no package attribute or no R.txt gets no R class of its own, but its
                // res is still copied below.
                if (pkg != null && rtxt != null) {
                    List<String> lines = new String(zip.getInputStream(rtxt).readAllBytes()).lines()
                            .filter(l -> !l.isBlank()).collect(Collectors.toList());
                    if (!lines.isEmpty()) libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(lines);
                    if (name.startsWith("com.android.support.")) support.put(aar, lines);
                }
                // copyRes returns false when it wrote nothing, so AARs without resources add no -S
                // directory.
                Path res = resCopies.resolve(name);
                // the old support library (for material-dialogs): its resources are androidx's twins, but for a few below
                if (!name.startsWith("com.android.support.") && copyRes(zip, res, null)) resDirs.add(res);
            }
        }
        // the support library's resources that androidx dropped (its classes still ask for them)
        Set<String> known = defined(resCopies);
        // Each support R.txt line whose "type name" no other copy defines counts as dropped, e.g.
        // "int drawable foo 0x7f020001" gives "drawable foo"; since copyRes filters values files
        // by VALUE, only files and plain values can come back this way.
        for (Map.Entry<Path, List<String>> e : support.entrySet()) {
            Set<String> dropped = new HashSet<>();
            for (String l : e.getValue()) if (!known.contains(key(l))) dropped.add(key(l));
            Path res = resCopies.resolve(e.getKey().getFileName().toString().replaceAll("\\.aar$", ""));
            try (ZipFile zip = new ZipFile(e.getKey().toFile())) {
                if (!dropped.isEmpty() && copyRes(zip, res, dropped)) resDirs.add(res);
            }
        }
        // Test AARs only add classes to test-classes; their resources and symbols take no part in
        // aapt or the R classes.
        for (Path aar : list(target.resolve("aar/test"))) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                unpackJars(zip, target.resolve("test-classes"));
            }
        }

        Path supplement = supplementApk(android);
        // aapt takes the first match over the -S directories from left to right, so src/main/res
        // wins over any library copy; --auto-add-overlay lets the later directories add resources
        // the first lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", supplement.toString(),
                "-S", "src/main/res"));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.addAll(List.of("-F", android.resolve("resources.ap_").toString(), "-J", android.resolve("rjava").toString(),
                "--output-text-symbols", android.toString()));
        Files.createDirectories(android.resolve("rjava"));
        run(cmd);

        Map<String, String> app = new LinkedHashMap<>();
        // R.txt lines look like "int string app_name 0x7f0b0001"; the map goes from "string
        // app_name" to the whole line, in aapt's order.
        for (String l : Files.readAllLines(android.resolve("R.txt"))) if (!l.isBlank()) app.put(key(l), l);
        Path gen = target.resolve("generated-sources/r");
        // Cleared so the R of a package whose AAR is gone does not survive.
        deleteTree(gen);
        writeR(gen, APP_PACKAGE, app.values());
        // A library R gets the app's line for each of its names, hence the app's ids; names aapt
        // did not produce are dropped, and the LinkedHashSet removes names listed by two AARs of
        // one package.
        for (Map.Entry<String, List<String>> e : libSymbols.entrySet()) {
            // Skipped so a library claiming the app's package cannot overwrite the full app R with
            // a subset.
            if (e.getKey().equals(APP_PACKAGE)) continue;
            Set<String> lines = new LinkedHashSet<>();
            for (String l : e.getValue()) { String v = app.get(key(l)); if (v != null) lines.add(v); }
            writeR(gen, e.getKey(), lines);
        }
    }

    /**
     * Gives an empty list when the folder is missing; sorting keeps the unpack, copy and -S order
     * the same on every run.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    static void unpackJars(ZipFile aar, Path out) throws IOException {
        for (ZipEntry e : Collections.list(aar.entries())) {
            String n = e.getName();
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(e))) {
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                        // Directories, jar manifests and signature files are skipped; other
                        // entries overwrite same-named files, so the jar unpacked last wins.
                        if (c.isDirectory() || c.getName().startsWith("META-INF/MANIFEST") || c.getName().matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                        Path p = out.resolve(c.getName());
                        Files.createDirectories(p.getParent());
                        Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * Reads the manifest as text and takes the first package attribute; null when the AAR has no
     * manifest or no such attribute.
     */
    static String manifestPackage(ZipFile aar) throws IOException {
        ZipEntry m = aar.getEntry("AndroidManifest.xml");
        if (m == null) return null;
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(aar.getInputStream(m).readAllBytes()));
        return x.find() ? x.group(1) : null;
    }

    /**
     * Matches one simple value element with text only; the backreference needs the closing tag to
     * match the opening one, e.g. <color name="x">#fff</color> gives "color" and "x".
     */
    static final Pattern VALUE = Pattern.compile("<(bool|color|dimen|integer|string) name=\"([^\"]+)\"[^>]*>[^<]*</\\1>");

    // The resources ("type name") that the copies define: their files, and the plain values of their values files.
    static Set<String> defined(Path resCopies) throws IOException {
        Set<String> keys = new HashSet<>();
        try (Stream<Path> s = Files.walk(resCopies)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String folder = p.getParent().getFileName().toString();
                // Outside values folders the type is the folder before its first '-' and the name
                // the file before its first '.', e.g. res/drawable-hdpi/ic.9.png gives "drawable
                // ic".
                if (!folder.startsWith("values")) keys.add(folder.split("-")[0] + " " + p.getFileName().toString().split("\\.")[0]);
                else for (Matcher m = VALUE.matcher(Files.readString(p)); m.find(); ) keys.add(m.group(1) + " " + m.group(2));
            }
        }
        return keys;
    }

    // Copies res/ with the rewrites aapt v1 needs on today's AAR resources (BUILD-NOTES.md); only those named
    // ("type name") when only is given.
    static boolean copyRes(ZipFile aar, Path out, Set<String> only) throws IOException {
        // All macros are gathered before any file is rewritten, because a file may use a macro
        // that another values file defines.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (ZipEntry e : Collections.list(aar.entries())) {
            if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                Matcher m = macro.matcher(new String(aar.getInputStream(e).readAllBytes()));
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
        boolean any = false;
        // Folders qualified v30 or higher are skipped: "values-v31" matches with 31, "values-v21"
        // stays; the version must end the folder or precede another qualifier.
        Pattern highApi = Pattern.compile("-v(\\d+)(-|$)");
        for (ZipEntry e : Collections.list(aar.entries())) {
            String n = e.getName();
            if (e.isDirectory() || !n.startsWith("res/") || n.split("/").length != 3) continue;
            String folder = n.split("/")[1];
            Matcher v = highApi.matcher(folder);
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            // With only given, values files pass here and are filtered element by element below.
            if (only != null && !folder.startsWith("values") && !only.contains(folder.split("-")[0] + " " + n.split("/")[2].split("\\.")[0])) continue;
            byte[] data = aar.getInputStream(e).readAllBytes();
            if (n.endsWith(".xml")) {
                String s = new String(data, "UTF-8");
                // Macro definitions are removed and each "@macro/name" in an attribute value or
                // element text is replaced by the macro's text.
                s = macro.matcher(s).replaceAll("");
                for (Map.Entry<String, String> m : macros.entrySet()) s = s.replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"").replace(">@macro/" + m.getKey() + "<", ">" + m.getValue() + "<");
                // A filtered values file is rebuilt from its kept simple values alone, dropping
                // everything else; if none is kept the file is not written and any stays
                // unchanged.
                if (only != null && folder.startsWith("values")) {
                    StringBuilder kept = new StringBuilder();
                    Matcher m = VALUE.matcher(s);
                    while (m.find()) if (only.contains(m.group(1) + " " + m.group(2))) kept.append(m.group()).append("\n");
                    if (kept.length() == 0) continue;
                    s = "<resources>\n" + kept + "</resources>\n";
                }
                if (folder.startsWith("values")) {
                    // <id name="x"/> becomes <item type="id" name="x"/>.
                    s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Drops the format from redeclared android: attributes, with format written
                    // after the name or before it.
                    s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1").replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                    // A percent dimen such as <dimen name="w">50%</dimen> becomes a fraction item.
                    s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                } else {
                    // "@id/x" references become "@+id/x", so aapt creates ids that no values file
                    // declares.
                    s = s.replace("\"@id/", "\"@+id/");
                }
                data = s.getBytes("UTF-8");
            }
            // Strips the leading "res/" from the entry name.
            Path p = out.resolve(n.substring(4));
            Files.createDirectories(p.getParent());
            Files.write(p, data);
            any = true;
        }
        return any;
    }

    // A tiny package named "android" holding the API 31 attribute lStar, which today's core needs (framework-res is API 29).
    static Path supplementApk(Path android) throws Exception {
        Path dir = android.resolve("supplement");
        Path apk = android.resolve("supplement.apk");
        // Built once: main never deletes the apk, so later runs reuse it.
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        // The package is named android so android:lStar lookups resolve here, and public.xml pins
        // lStar to the id it gives.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources><attr name=\"lStar\" format=\"float\"/></resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources><public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/></resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * Drops the value type and the value, e.g. "int[] styleable View { 0x1 }" gives "styleable
     * View"; the line needs at least three space-separated fields.
     */
    static String key(String line) {
        String[] p = line.split(" ");
        return p[1] + " " + p[2];
    }

    static void writeR(Path gen, String pkg, Collection<String> lines) throws IOException {
        // Types in a TreeMap, so the nested classes come out in alphabetical order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : lines) {
            // Splitting into at most four fields keeps an array value with its spaces in p[3];
            // e.g. "int string app_name 0x7f0b0001" becomes app_name = 0x7f0b0001 inside class
            // string.
            String[] p = l.split(" ", 4);
            StringBuilder b = types.computeIfAbsent(p[1], k -> new StringBuilder());
            if (p[0].equals("int[]")) b.append("    public static final int[] ").append(p[2]).append(" = ").append(p[3].replace("{", "{").trim()).append(";\n");
            else b.append("    public static final int ").append(p[2]).append(" = ").append(p[3].trim()).append(";\n");
        }
        StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            r.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        r.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, r);
    }

    static void run(List<String> cmd) throws Exception {
        // The child shares this process's output, so aapt's messages land in the build log; a
        // nonzero exit throws with the first two words, e.g. "failed: aapt package".
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse path order puts children before their parents, so each folder is empty when it
        // is deleted.
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
