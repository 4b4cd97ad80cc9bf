/*
 * Builds what the compile step needs from AAR dependencies, in one pass run by main. While walking
 * aars/main, main fills two pieces of shared state: cmd, the aapt argument list that gains one -S
 * folder per AAR that has res, and packages, the set of AAR manifest packages. Only after both AAR
 * loops finish are -J, --extra-packages and -F appended, so aapt sees every resource folder.
 * manifestPackage, aars and unzip are helpers that main calls.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Run by Maven before compiling: java scripts/AarResources.java BASEDIR BUILD_DIR FRAMEWORK_RES_APK AAPT.
 * Unpacks the classes.jar of each AAR in BUILD_DIR/aars/main into BUILD_DIR/classes (test-only AARs into
 * test-classes), then runs aapt over src/main/res and every AAR's res/: R.java for the app and each AAR's
 * package into BUILD_DIR/generated-sources/r, the compiled resources into BUILD_DIR/resources.ap_.
 */
public class AarResources {
  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath(), build = Paths.get(args[1]).toAbsolutePath();
    Path manifest = base.resolve("src/main/AndroidManifest.xml"), exploded = build.resolve("aars/exploded");
    Files.createDirectories(build.resolve("generated-sources/r"));
    String app = manifestPackage(manifest);
    TreeSet<String> packages = new TreeSet<>();
    // args[3] is the aapt binary and args[2] the framework resource APK passed to -I; src/main/res
    // is the first -S, and AAR res folders follow it in the order aars returns them.
    List<String> cmd = new ArrayList<>(Arrays.asList(args[3], "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", args[2], "-S", base.resolve("src/main/res").toString()));
    List<String> mainAars = new ArrayList<>();
    for (Path aar : aars(build.resolve("aars/main"))) {
      Path dir = exploded.resolve(aar.getFileName().toString());
      mainAars.add(aar.getFileName().toString());
      unzip(aar, dir);
      // All main AARs share one classes folder and unzip replaces existing files, so a class
      // present in two jars ends up as the later copy.
      unzip(dir.resolve("classes.jar"), build.resolve("classes"));
      // The TreeSet keeps packages sorted and drops duplicates, so two AARs with the same package
      // yield one entry.
      packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
      if (Files.isDirectory(dir.resolve("res"))) {
        cmd.add("-S");
        cmd.add(dir.resolve("res").toString());
      }
    }
    for (Path aar : aars(build.resolve("aars/test"))) {
      // Matched by file name: an AAR present in both folders already went to classes and is not
      // unpacked again.
      if (mainAars.contains(aar.getFileName().toString())) continue;
      Path dir = exploded.resolve("test").resolve(aar.getFileName().toString());
      unzip(aar, dir);
      unzip(dir.resolve("classes.jar"), build.resolve("test-classes"));
    }
    packages.remove(app);
    // Packages are joined with colons, e.g. {a.b, c.d} gives a.b:c.d.
    cmd.addAll(Arrays.asList("-J", build.resolve("generated-sources/r").toString(),
        "--extra-packages", String.join(":", packages), "-F", build.resolve("resources.ap_").toString()));
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) {
      System.err.println("aapt failed (apt-get install -y aapt android-framework-res): " + String.join(" ", cmd));
      System.exit(1);
    }
  }

  static String manifestPackage(Path manifest) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest.toFile())
        .getDocumentElement().getAttribute("package");
  }

  static List<Path> aars(Path dir) throws IOException {
    List<Path> out = new ArrayList<>();
    if (Files.isDirectory(dir)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) {
        ds.forEach(out::add);
      }
    }
    return out;
  }

  static void unzip(Path zip, Path dest) throws IOException {
    // A missing file, such as an AAR without classes.jar, is skipped without error.
    if (!Files.isRegularFile(zip)) return;
    try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF") || e.getName().endsWith("module-info.class")
            || !out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
