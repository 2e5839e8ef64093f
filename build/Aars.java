/*
 * Builds in one pass over the dependency archives: each AAR under aars/main, then aars/test, is
 * unpacked once into target/aar, and the classes of its jars are written into the class output
 * folder. An AAR's package is recorded when those classes reference its R classes. Main AARs with
 * a non-empty res folder are copied, with rewrites, into aar-res and become extra aapt resource
 * folders. The recorded packages, together with those whose R the sources import, become aapt's
 * --extra-packages. The pinned id file is written before aapt runs, because aapt reads it as one
 * of its resource folders.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, JDK source launcher): takes apart the AARs that
 * maven-dependency-plugin copied to target/aars/{main,test}, puts their classes on the class paths
 * (target/classes, target/test-classes), pins the ids of R$id.java, and runs aapt to write the
 * resource table (target/app.ap_) and the R classes (target/generated-sources/r).
 *
 * It also copies src/main/java to target/java-src, the compiled source folder, leaving out the
 * parts that do not build yet (the globs of pom.xml's compile.excludes).
 *
 * Usage: java build/Aars.java PROJECT_DIR TARGET_DIR [EXCLUDE_GLOBS]
 */
public class Aars {
    /**
     * Passed to aapt with -I, so android: attributes and framework resources resolve against this
     * package file.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        Path target = Path.of(args[1]);
        // Without a third argument the excludes are "", which splits to one blank glob that is
        // skipped, so every source file is copied.
        copySources(project.resolve("src/main/java"), target.resolve("java-src"), args.length > 2 ? args[2] : "");
        Path exploded = target.resolve("aar");
        // Computed once so a test AAR can be checked against the main set; both sets are sorted,
        // so the processing order is stable.
        Set<String> mainAars = names(target.resolve("aars/main"));
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String dir : new String[] {"main", "test"}) {
            Path from = target.resolve("aars").resolve(dir);
            if (!Files.isDirectory(from)) continue;
            for (String name : names(from)) {
                boolean main = mainAars.contains(name);
                // An AAR listed in both folders is handled only once, as a main dependency, so its
                // classes land in target/classes and not also in test-classes.
                if (dir.equals("test") && main) continue;
                Path aar = from.resolve(name);
                // Each AAR gets its own folder named after the file without ".aar", e.g.
                // core-1.aar unpacks to target/aar/core-1.
                Path out = exploded.resolve(name.replaceAll("\\.aar$", ""));
                unzip(aar, out);
                Path classes = target.resolve(main ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                if (Files.isDirectory(out.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                        // Bundled jars under libs are extracted after classes.jar, in name order,
                        // so a later jar overwrites an earlier jar's class with the same path.
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                for (Path jar : jars) {
                    // The prefix is the package in class-name form, e.g. androidx.core becomes
                    // androidx/core/R$. A jar counts only if one of its classes contains those
                    // bytes, which is how its R classes are named inside class files. Without a
                    // manifest package, nothing is searched.
                    if (extract(jar, classes, pkg == null ? null : pkg.replace('.', '/') + "/R$")) {
                        packages.add(pkg);
                    }
                }
                Path res = out.resolve("res");
                // Only main AARs contribute resources, because only the main resource table is
                // built; an absent or empty res folder adds no -S argument.
                if (main && Files.isDirectory(res) && !isEmpty(res)) {
                    Path fixed = target.resolve("aar-res").resolve(out.getFileName());
                    copyFixed(res, fixed);
                    resDirs.add(fixed);
                }
            }
        }
        // Source imports are added after the AAR scan; the TreeSet merges duplicates, so a package
        // found both ways is passed once.
        packages.addAll(sourceRImports(project.resolve("src/main/java")));
        // The app's own package is taken out of the extra list, so it is not passed to aapt as an
        // additional R package.
        packages.remove("com.dorlavik.moneys");

        Path generatedRes = target.resolve("generated-res");
        // Must run before aapt, which reads generated-res as its second -S folder.
        pinIds(project.resolve("src/main/idtable/com/dorlavik/moneys/R$id.java"),
                generatedRes.resolve("values/ids_public.xml"));

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -f overwrites existing output, -m writes R.java into package folders under -J, and
        // --auto-add-overlay lets the later -S folders add resources that the first folder lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", rDir.toString(), "-F", target.resolve("app.ap_").toString(),
                "-S", project.resolve("src/main/res").toString(), "-S", generatedRes.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(project.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(project.resolve("src/main/assets").toString());
        }
        // Packages are joined with ':', e.g. {a.b, c.d} becomes "a.b:c.d"; aapt writes one more R
        // class for each of them.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output already goes to this process's console; a nonzero exit stops the build
        // with the full command in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    static void copySources(Path from, Path to, String excludes) throws IOException {
        List<java.nio.file.PathMatcher> out = new ArrayList<>();
        for (String glob : excludes.split("[\\s,]+")) {
            if (!glob.isBlank()) out.add(from.getFileSystem().getPathMatcher("glob:" + glob.trim()));
        }
        if (Files.exists(to)) {
            try (Stream<Path> s = Files.walk(to)) {
                // The walk is reversed so that files and subfolders are deleted before the folders
                // that hold them; a folder that is not empty yet would not be deleted.
                s.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path rel = from.relativize(p);
                if (Files.isDirectory(p) || out.stream().anyMatch(m -> m.matches(rel))) continue;
                Files.createDirectories(to.resolve(rel.toString()).getParent());
                Files.copy(p, to.resolve(rel.toString()));
            }
        }
    }

    static Set<String> names(Path dir) throws IOException {
        Set<String> out = new TreeSet<>();
        // A missing folder gives an empty set rather than an exception, so an absent aars/main
        // means no AAR is treated as main.
        if (!Files.isDirectory(dir)) return out;
        try (Stream<Path> s = Files.list(dir)) {
            s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).forEach(out::add);
        }
        return out;
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        // The .done marker is written only after every entry has been extracted, so an interrupted
        // unpack is redone on the next run, while a finished one is skipped.
        if (Files.exists(out.resolve(".done"))) return;
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                Path to = out.resolve(e.getName()).normalize();
                // Entries whose normalised path falls outside the target folder, e.g. "../x", are
                // skipped.
                if (!to.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(to);
                } else {
                    Files.createDirectories(to.getParent());
                    try (InputStream in = z.getInputStream(e)) {
                        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        // Created explicitly so the marker can be written even when the archive has no entries.
        Files.createDirectories(out);
        Files.writeString(out.resolve(".done"), "");
    }

    /** Extracts a jar's classes; answers whether any class names the given R prefix. */
    static boolean extract(Path jar, Path to, String rPrefix) throws IOException {
        // A null prefix disables the search, so the method then only extracts and returns false.
        byte[] needle = rPrefix == null ? null : rPrefix.getBytes(StandardCharsets.UTF_8);
        boolean found = false;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // META-INF is skipped except for .kotlin_module files, which are kept with the
                // classes.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
                byte[] bytes = in.readAllBytes();
                // Once a match is found, later classes are no longer searched, but they are still
                // extracted.
                if (needle != null && !found && n.endsWith(".class") && contains(bytes, needle)) found = true;
                Path out = to.resolve(n).normalize();
                // As in unzip, entries that would land outside the class folder are not written.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
        return found;
    }

    static boolean contains(byte[] hay, byte[] needle) {
        // A plain byte-by-byte search: at each start position it compares the whole needle, e.g.
        // needle "R$" in "aR$b" matches at index 1; a needle longer than hay never enters the
        // loop.
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." attribute in the raw text; the XML is not parsed.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Copies a library's res, with the two rewrites aapt1 needs. */
    static void copyFixed(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(out);
                } else if (p.toString().endsWith(".xml")) {
                    String text = Files.readString(p);
                    // Rewrites bare id declarations, e.g. <id name="x"/> becomes <item type="id"
                    // name="x"/>. The framework attribute lStar is redeclared as the app attribute
                    // android_lStar with float format, and uses of android:lStar= move to that
                    // attribute.
                    text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replace("<attr name=\"android:lStar\"/>",
                                    "<attr name=\"android_lStar\" format=\"float\"/>")
                            .replace("android:lStar=", "app:android_lStar=");
                    // The app: prefix needs a namespace declaration; it is inserted before the
                    // first xmlns:android, so a file without that declaration is left without it.
                    if (text.contains("app:android_lStar=") && !text.contains("xmlns:app=")) {
                        text = text.replaceFirst("xmlns:android=",
                                "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
                    }
                    Files.writeString(out, text);
                } else {
                    Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** The X.R classes the sources import: aapt writes each of them with the app's table. */
    static Set<String> sourceRImports(Path src) throws IOException {
        Set<String> out = new LinkedHashSet<>();
        // Only line-start imports of a class named R count, e.g. "import a.b.R;" yields a.b;
        // static or wildcard imports are not matched.
        Pattern imp = Pattern.compile("^import ([\\w.]+)\\.R;", Pattern.MULTILINE);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                String n = p.toString();
                if (!n.endsWith(".java") && !n.endsWith(".kt")) continue;
                Matcher m = imp.matcher(Files.readString(p));
                while (m.find()) out.add(m.group(1));
            }
        }
        return out;
    }

    /** Pins every id of R$id.java, so the generated R.id carries the same values. */
    static void pinIds(Path table, Path out) throws IOException {
        // Only lines of the form public static final int NAME = 0xHEX; are read. E.g. "public
        // static final int button = 0x7f0a0001;" becomes an <item type="id" name="button"/>
        // declaration and a <public> entry fixing id 0x7f0a0001. A table with no matches yields an
        // empty resources element.
        Matcher m = Pattern.compile("public static final int (\\w+) = (0x[0-9a-fA-F]+);")
                .matcher(Files.readString(table));
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        while (m.find()) {
            b.append("  <item type=\"id\" name=\"").append(m.group(1)).append("\"/>\n");
            b.append("  <public type=\"id\" name=\"").append(m.group(1)).append("\" id=\"")
                    .append(m.group(2)).append("\"/>\n");
        }
        b.append("</resources>\n");
        xml.writeBytes(b.toString().getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(out.getParent());
        Files.write(out, xml.toByteArray());
    }
}
