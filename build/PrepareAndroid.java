// Build step run by Maven (exec-maven-plugin) in generate-sources: unpacks the AARs that
// maven-dependency-plugin copied to target/aar/<scope>, puts their classes on the class path
// (target/classes, or target/test-classes for test scope), links all resources with Debian's
// aapt v1 into target/resources.ap_ and R.java, and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The numbered steps below run once per build, in this order: unpack, collect, rewrite, write ids,
 * link, write test config.
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory and args[1] the framework jar that aapt links
        // against with -I.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String framework = args[1];
        Path target = base.resolve("target");
        Path work = target.resolve("aar-unpacked");
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        StringBuilder ids = new StringBuilder("<resources>\n");
        Set<String> seenIds = new HashSet<>();
        File[] scopes = target.resolve("aar").toFile().listFiles();
        // With no target/aar directory the loops are skipped, yet aapt still runs with the app's
        // own resources and an empty ids file.
        for (File scope : scopes == null ? new File[0] : scopes) {
            Path classes = target.resolve(scope.getName().equals("test") ? "test-classes" : "classes");
            File[] aars = scope.listFiles();
            // Sorting fixes the unpack order. A later archive overwrites same-named class files,
            // and resDirs follows the same order.
            Arrays.sort(aars);
            for (File aar : aars) {
                // replace drops every ".aar" in the name, so "core-1.0.aar" unpacks into
                // aar-unpacked/core-1.0.
                Path dir = work.resolve(aar.getName().replace(".aar", ""));
                unzip(aar.toPath(), dir);
                Path jar = dir.resolve("classes.jar");
                // classes.jar and every jar under libs are extracted straight into the scope's
                // class output, so the compiler and tests see them without a jar on the path.
                if (Files.exists(jar)) unzip(jar, classes);
                File[] libs = dir.resolve("libs").toFile().listFiles();
                for (File lib : libs == null ? new File[0] : libs) unzip(lib.toPath(), classes);
                Path rtxt = dir.resolve("R.txt");
                // An archive whose R.txt is missing or empty adds classes only: no package, no ids
                // and no res directory.
                if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
                // The manifest is only read when R.txt has content, so such archives need an
                // AndroidManifest.xml.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                // The TreeSet keeps packages sorted and unique before they are joined with ':' for
                // --extra-packages.
                if (m.find()) packages.add(m.group(1));
                for (String line : Files.readAllLines(rtxt)) {
                    String[] p = line.split(" ");
                    // R.txt lines read "int id button1 0x7f0a0001", so p[1] is the type and p[2]
                    // the name. seenIds makes each id name appear once in ids.xml.
                    if (p.length > 2 && p[1].equals("id") && seenIds.add(p[2])) ids.append("<item type=\"id\" name=\"").append(p[2]).append("\"/>\n");
                }
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) {
                    rewriteValues(res);
                    resDirs.add(res.toString());
                }
            }
        }
        // aapt only accepts values XML inside a directory named values under a res root, so
        // ids-res is passed as that root with -S.
        Path idRes = work.resolve("ids-res/values");
        Files.createDirectories(idRes);
        Files.writeString(idRes.resolve("ids.xml"), ids + "</resources>\n");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // This package is always added, whether or not any archive declared it.
        packages.add("com.ironsource.sdk.mediation");
        // -m with -J writes R.java under package directories. --auto-add-overlay lets each later
        // -S directory add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-S", base.resolve("src/main/res").toString()));
        // aapt gives the first match among -S directories precedence, so src/main/res wins over
        // library resources, which keep the sorted archive order.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.addAll(List.of("-S", idRes.getParent().toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--extra-packages", String.join(":", packages)));
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // inheritIO sends aapt's output into the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the step before the test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // These keys point the tests at the manifest, the linked resources.ap_ and the package
        // whose R class they use.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.elrovik.coloringbook\n");
    }

    // aapt v1 rejects two aapt2 idioms: <id name=..> and format= on android: attrs in declare-styleable.
    static void rewriteValues(Path res) throws IOException {
        try (var files = Files.walk(res)) {
            // Only .xml files whose parent directory starts with "values" are touched, such as
            // values or values-v21.
            for (Path f : (Iterable<Path>) files.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f);
                // For example, <attr format="color" name="android:textColor"/> and <attr
                // name="android:textColor" format="color"/> both become <attr
                // name="android:textColor"/>. Other attribute orders or spacing are left as they
                // are.
                String t = s.replaceAll("<id name=", "<item type=\"id\" name=")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                // Files are rewritten only when changed. A second pass finds nothing to replace.
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path does not start with the destination is skipped.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parent directories are created here because an archive need not list directory
                // entries before its files.
                Files.createDirectories(out.getParent());
                // The copy reads only the current entry, since the stream ends at the entry's
                // boundary. Files already present are overwritten.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
