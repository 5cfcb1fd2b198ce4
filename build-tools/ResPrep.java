import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Prepares app + AAR resources so that Debian's aapt (v1, Android 10 platform tools) can link them
 * against the API 29 framework-res.apk, then runs aapt to produce R.java (app package + every
 * library package) and a resource apk for Robolectric.
 *
 * Run with the JDK's single-file launcher:  java ResPrep.java key=value...
 *   aapt=aapt  framework=/usr/share/android-framework-res/framework-res.apk  maxSdk=29
 *   manifest=src/main/AndroidManifest.xml  appRes=src/main/res  aars=target/aars
 *   out=target/res-prep  gen=target/generated-sources/r  apk=target/rprobe-res.apk
 *
 * Rewrites (each one is something aapt2 accepts and aapt v1 rejects):
 *  1. resource folders qualified -vNN with NN > maxSdk are dropped (they only apply on newer
 *     platforms and use newer framework attrs/colors);
 *  2. <macro name="m">body</macro> (aapt2-only) is removed and every @macro/m is replaced by body;
 *  3. <id name="x"/> (aapt2-only tag) becomes <item type="id" name="x"/>;
 *  4. <attr format=".." name="android:x"/> inside a declare-styleable loses its format
 *     (aapt v1: 'Attribute "android:x" has already been defined');
 *  5. a styleable entry <attr name="android:x"/> whose framework attr is newer than the framework
 *     (e.g. android:lStar, API 31) becomes a local attr android_x so the generated R field keeps
 *     its name (R.styleable.Foo_android_x) and library bytecode still links;
 *  6. style <item name="android:x"> and XML attributes android:x="..." naming an attr that the
 *     framework does not have are dropped;
 *  7. inline <aapt:attr name="..."> resources are extracted into their own files;
 *  8. <dimen name="x">30%</dimen> becomes <item name="x" type="dimen">30%</item>;
 *  9. res/navigation (a type aapt v1 does not know) is compiled as res/xml, @navigation/ becomes @xml/,
 *     and each R gets a class navigation aliasing those ids;
 * 10. every @id/x referenced anywhere is declared in a generated values/ids.xml
 *     (aapt v1 wants ids defined before use; aapt2 does not).
 */
public class ResPrep {
  static Map<String, String> opt = new HashMap<>();
  static Set<String> fwPublic = new HashSet<>(); // "attr/foo", "color/bar", ...
  static Map<String, String> macros = new LinkedHashMap<>();
  static Set<String> ids = new TreeSet<>();
  static Map<String, String> renamedAttrs = new TreeMap<>(); // android_x -> format
  static Set<String> notes = new LinkedHashSet<>();
  static int extracted = 0;
  static Set<String> navNames = new TreeSet<>();
  static Map<String, List<Path>> pkgDirs = new LinkedHashMap<>();
  /** disable=name,name... turns rewrites off, to see what aapt says without them:
   *  macro, id, dimen, attrFormat, newAttr, styleItem, xmlAttr, inline, ids, navigation */
  static Set<String> off = new HashSet<>();
  static boolean on(String rewrite) { return !off.contains(rewrite); }

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    if (opt.containsKey("disable")) off.addAll(Arrays.asList(opt.get("disable").split(",")));
    String aapt = opt.getOrDefault("aapt", "aapt");
    String fw = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    int maxSdk = Integer.parseInt(opt.getOrDefault("maxSdk", "29"));
    Path manifest = Paths.get(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = Paths.get(opt.getOrDefault("appRes", "src/main/res"));
    Path aars = Paths.get(opt.getOrDefault("aars", "target/aars"));
    Path out = Paths.get(opt.getOrDefault("out", "target/res-prep"));
    Path gen = Paths.get(opt.getOrDefault("gen", "target/generated-sources/r"));
    Path apk = Paths.get(opt.getOrDefault("apk", "target/resources.apk"));
    long t0 = System.currentTimeMillis();

    // AAR files (from dependency:copy-dependencies) -> one folder per AAR (Maven has no 'aar' unarchiver)
    if (opt.containsKey("aarFiles")) {
      int unpacked = unpackAars(Paths.get(opt.get("aarFiles")), aars);
      System.out.println("[ResPrep] unpacked " + unpacked + " AARs into " + aars);
      if (Boolean.parseBoolean(opt.getOrDefault("extractOnly", "false"))) return;
    }

    // up to date? (same arguments, same ResPrep.java, same app res/manifest, same AAR files)
    String fingerprint = fingerprint(args, manifest, appRes, opt.containsKey("aarFiles") ? Paths.get(opt.get("aarFiles")) : aars);
    Path fpFile = out.resolve("fingerprint.txt");
    if (Files.exists(fpFile) && Files.exists(apk) && Files.isDirectory(gen) && read(fpFile).equals(fingerprint)) {
      System.out.println("[ResPrep] resources up to date (" + apk + ")");
      return;
    }

    // framework public resources, from aapt's own dump of framework-res.apk
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+): flags=0x4[0-9a-f]{7}");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      String line; while ((line = r.readLine()) != null) { Matcher m = spec.matcher(line); if (m.find()) fwPublic.add(m.group(1)); }
    }
    p.waitFor();
    if (fwPublic.size() < 1000) throw new IllegalStateException("could not read framework resources from " + fw);

    deleteTree(out); deleteTree(gen); Files.createDirectories(out); Files.createDirectories(gen);
    Files.createDirectories(apk.toAbsolutePath().getParent());

    // inputs: app res first (highest priority), then libraries
    List<Path[]> inputs = new ArrayList<>(); // {resDir, manifest}
    inputs.add(new Path[] {appRes, manifest});
    List<String> packages = new ArrayList<>();
    String appPkg = attr(read(manifest), "package");
    if (Files.isDirectory(aars)) {
      List<Path> libs;
      try (Stream<Path> s = Files.list(aars)) { libs = s.filter(Files::isDirectory).sorted(libOrder()).collect(Collectors.toList()); }
      for (Path lib : libs) {
        Path m = lib.resolve("AndroidManifest.xml");
        if (!Files.exists(m)) continue;
        String pkg = attr(read(m), "package");
        if (pkg != null && !pkg.equals(appPkg) && !packages.contains(pkg)) packages.add(pkg);
        if (pkg != null) pkgDirs.computeIfAbsent(pkg, k -> new ArrayList<>()).add(lib);
        if (Files.isDirectory(lib.resolve("res"))) inputs.add(new Path[] {lib.resolve("res"), m});
      }
    }

    // pass 1: collect macros from every values file
    for (Path[] in : inputs) forEachXml(in[0], maxSdk, f -> {
      if (!f.getParent().getFileName().toString().startsWith("values")) return;
      Matcher m = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL).matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    });

    // pass 2: rewrite into out/NN-name/res
    List<Path> resDirs = new ArrayList<>();
    int n = 0;
    for (Path[] in : inputs) {
      String name = n == 0 ? "app" : in[0].getParent().getFileName().toString();
      Path dst = out.resolve(String.format("%03d-%s", n++, name)).resolve("res");
      resDirs.add(dst);
      Files.createDirectories(dst); // an AAR may ship an empty res/
      forEachXmlOrFile(in[0], maxSdk, (f, isXml) -> {
        String rel = in[0].relativize(f).toString();
        if (rel.startsWith("navigation") && on("navigation")) { // aapt v1 has no 'navigation' resource type: compile as 'xml'
          navNames.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
          rel = "xml" + rel.substring("navigation".length());
        }
        Path target = dst.resolve(rel);
        Files.createDirectories(target.getParent());
        if (!isXml) { Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING); return; }
        String dir = f.getParent().getFileName().toString();
        String text = read(f);
        text = dir.startsWith("values") ? rewriteValues(text) : rewriteXml(text, target);
        collectIds(text);
        Files.write(target, text.getBytes(StandardCharsets.UTF_8));
      });
    }
    // generated values: ids referenced anywhere, and renamed android attrs
    Path genRes = out.resolve(String.format("%03d-generated", n)).resolve("res/values");
    Files.createDirectories(genRes);
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    if (on("ids")) for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    for (Map.Entry<String, String> e : renamedAttrs.entrySet())
      sb.append("  <attr name=\"").append(e.getKey()).append("\" format=\"").append(e.getValue()).append("\"/>\n");
    sb.append("</resources>\n");
    Files.write(genRes.resolve("ids.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
    resDirs.add(genRes.getParent());

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", fw));
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    cmd.addAll(List.of("-J", gen.toString()));
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    cmd.addAll(List.of("-F", apk.toString()));
    Files.write(out.resolve("aapt-command.txt"), (String.join(" ", cmd) + "\n").getBytes(StandardCharsets.UTF_8));
    String summary = "macros expanded: " + macros.size() + ", ids declared: " + ids.size()
        + ", inline aapt:attr extracted: " + extracted + ", android attrs renamed: " + renamedAttrs.keySet();
    List<String> all = new ArrayList<>(); all.add(summary); all.addAll(notes);
    Files.write(out.resolve("notes.txt"), all, StandardCharsets.UTF_8);
    System.out.println("[ResPrep] " + summary);
    System.out.println("[ResPrep] " + (resDirs.size()) + " res dirs, " + packages.size() + " library packages; aapt command in " + out.resolve("aapt-command.txt"));
    Process ap = new ProcessBuilder(cmd).inheritIO().start();
    int rc = ap.waitFor();
    System.out.println("[ResPrep] aapt exit " + rc + " in " + (System.currentTimeMillis() - t0) + " ms");
    if (rc != 0) System.exit(rc);
    if (!navNames.isEmpty()) addNavigationClass(gen);
    if (!Boolean.parseBoolean(opt.getOrDefault("fullLibraryR", "false"))) trimLibraryR(gen, appPkg);
    Files.write(out.resolve("notes.txt"), Stream.concat(Stream.of(summary), notes.stream()).collect(Collectors.toList()), StandardCharsets.UTF_8);
    Files.write(fpFile, fingerprint.getBytes(StandardCharsets.UTF_8));
    System.out.println("[ResPrep] done in " + (System.currentTimeMillis() - t0) + " ms");
  }

  /** R.navigation.x as an alias of R.xml.x, in every generated R.java (navigation graphs were compiled as xml). */
  static void addNavigationClass(Path gen) throws IOException {
    List<Path> rs;
    try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String t = read(r);
      StringBuilder cls = new StringBuilder("    public static final class navigation {\n");
      for (String n : navNames) {
        Matcher m = Pattern.compile("public static (final )?int " + Pattern.quote(n) + "=(0x[0-9a-f]+);").matcher(
            t.substring(t.indexOf("public static final class xml {")));
        if (m.find()) cls.append("        public static ").append(m.group(1) == null ? "" : m.group(1)).append("int ").append(n).append("=").append(m.group(2)).append(";\n");
      }
      cls.append("    }\n");
      int end = t.lastIndexOf('}');
      Files.write(r, (t.substring(0, end) + cls + "}\n").getBytes(StandardCharsets.UTF_8));
    }
  }

  static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL);
  static final Pattern R_FIELD = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=\\s*(\\{.*?\\}|[^;{]+);", Pattern.DOTALL);

  /**
   * aapt v1 writes the whole app R (all resources, with long javadoc) once per --extra-packages
   * package. Library bytecode needs only the fields listed in the library's own R.txt, so each
   * library R is rewritten with just those (libraries without R.txt keep the full R; libraries
   * whose R.txt is empty get none). This cuts the generated sources about 20-fold.
   */
  static void trimLibraryR(Path gen, String appPkg) throws IOException {
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    Map<String, Map<String, String>> all = new LinkedHashMap<>();
    Matcher c = R_CLASS.matcher(read(appR));
    while (c.find()) {
      Map<String, String> fields = new LinkedHashMap<>();
      Matcher f = R_FIELD.matcher(c.group(2));
      while (f.find()) fields.put(f.group(2), "public static final int" + (f.group(1) == null ? "" : "[]") + " " + f.group(2) + " = " + f.group(3).trim() + ";");
      all.put(c.group(1), fields);
    }
    long before = 0, after = 0; int dropped = 0;
    for (Map.Entry<String, List<Path>> e : pkgDirs.entrySet()) {
      String pkg = e.getKey();
      if (pkg.equals(appPkg)) continue;
      Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      if (!Files.exists(r)) continue;
      Map<String, Set<String>> wanted = new TreeMap<>();
      boolean haveTxt = false;
      for (Path lib : e.getValue()) {
        Path txt = lib.resolve("R.txt");
        if (!Files.exists(txt)) continue;
        haveTxt = true;
        for (String line : Files.readAllLines(txt)) {
          String[] w = line.trim().split("\\s+");
          if (w.length >= 3) wanted.computeIfAbsent(w[1], k -> new LinkedHashSet<>()).add(w[2]);
        }
      }
      if (!haveTxt) continue;
      before += Files.size(r);
      if (wanted.isEmpty()) { Files.delete(r); dropped++; continue; }
      StringBuilder sb = new StringBuilder("/* Generated by ResPrep from aapt's R: only the fields in this library's R.txt. */\npackage ")
          .append(pkg).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> t : wanted.entrySet()) {
        Map<String, String> fields = all.getOrDefault(t.getKey(), Map.of());
        sb.append("    public static final class ").append(t.getKey()).append(" {\n");
        for (String n : t.getValue()) {
          String decl = fields.get(n);
          if (decl != null) sb.append("        ").append(decl).append("\n");
          else notes.add("R.txt of " + pkg + " names " + t.getKey() + "/" + n + ", which aapt did not generate");
        }
        sb.append("    }\n");
      }
      sb.append("}\n");
      Files.write(r, sb.toString().getBytes(StandardCharsets.UTF_8));
      after += Files.size(r);
    }
    System.out.println("[ResPrep] library R classes trimmed to their R.txt: " + (before >> 20) + " MiB -> " + (after >> 20) + " MiB, " + dropped + " empty ones dropped");
  }

  static String fingerprint(String[] args, Path... inputs) throws IOException {
    StringBuilder sb = new StringBuilder(String.join(" ", args)).append('\n');
    List<Path> files = new ArrayList<>();
    Path self = Paths.get(System.getProperty("jdk.launcher.sourcefile", "build-tools/ResPrep.java"));
    if (Files.exists(self)) files.add(self);
    for (Path in : inputs) {
      if (Files.isRegularFile(in)) files.add(in);
      else if (Files.isDirectory(in)) try (Stream<Path> s = Files.walk(in)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
    }
    for (Path f : files) sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
    try {
      byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
      return String.format("%064x", new java.math.BigInteger(1, d));
    } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
  }

  static int unpackAars(Path files, Path into) throws IOException {
    int n = 0;
    if (!Files.isDirectory(files)) return 0;
    Files.createDirectories(into);
    List<Path> aarList;
    try (Stream<Path> s = Files.list(files)) { aarList = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aarList) {
      Path dir = into.resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")).normalize();
      Path stamp = dir.resolve(".unpacked");
      if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
      deleteTree(dir);
      try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(Files.newInputStream(aar))) {
        for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) {
          Path t = dir.resolve(e.getName()).normalize();
          if (!t.startsWith(dir)) continue;
          if (e.isDirectory()) { Files.createDirectories(t); continue; }
          Files.createDirectories(t.getParent());
          Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
      Files.write(stamp, new byte[0]);
      n++;
    }
    return n;
  }

  // dependents before their dependencies, roughly: material and friends override appcompat/core
  static Comparator<Path> libOrder() {
    List<String> last = List.of("appcompat-resources", "core-", "annotation");
    return Comparator.comparingInt((Path p) -> {
      String s = p.getFileName().toString();
      if (s.startsWith("material")) return 0;
      for (int i = 0; i < last.size(); i++) if (s.startsWith(last.get(i))) return 10 + i;
      if (s.startsWith("appcompat")) return 5;
      return 1;
    }).thenComparing(p -> p.getFileName().toString());
  }

  // ---------------------------------------------------------------- rewrites
  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)(/?)>");
  static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static String rewriteValues(String t) {
    if (on("navigation")) t = t.replace("@navigation/", "@xml/");
    if (on("macro")) { t = MACRO_DEF.matcher(t).replaceAll(""); t = expandMacros(t); }
    if (on("id")) t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // <dimen>30%</dimen>: aapt v1 says 'Fraction types not allowed'; <item type="dimen"> takes it
    if (on("dimen")) t = DIMEN_FRACTION.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
    // <attr .../> referring to android:x
    t = replace(ATTR_TAG, t, m -> {
      String body = m.group(1);
      String name = attrOf(body, "name");
      if (name == null || !name.startsWith("android:") ) return m.group();
      String x = name.substring("android:".length());
      String fmt = attrOf(body, "format");
      boolean selfClosing = m.group(2).equals("/");
      if (fwPublic.contains("attr/" + x) || !on("newAttr")) {
        if (fmt == null || !on("attrFormat")) return m.group();
        return "<attr name=\"" + name + "\"" + m.group(2) + ">"; // strip format
      }
      if (!selfClosing) { notes.add("non-empty <attr name=\"" + name + "\"> left as is"); return m.group(); }
      renamedAttrs.put("android_" + x, fmt != null ? fmt : broadFormat(x));
      return "<attr name=\"android_" + x + "\"/>";
    });
    // style items for framework attrs that API 29 lacks
    if (on("styleItem")) t = replace(STYLE_ITEM, t, m -> fwPublic.contains("attr/" + m.group(1)) ? m.group() : "");
    t = checkFrameworkRefs(t);
    return t;
  }

  static String broadFormat(String x) {
    return "reference|string|color|dimension|boolean|integer|float|fraction";
  }

  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");

  static String rewriteXml(String t, Path target) throws IOException {
    if (on("navigation")) t = t.replace("@navigation/", "@xml/");
    if (on("macro")) t = expandMacros(t);
    if (on("xmlAttr")) t = replace(ANDROID_XML_ATTR, t, m -> fwPublic.contains("attr/" + m.group(1)) ? m.group() : "");
    if (t.contains("<aapt:attr") && on("inline")) t = extractInline(t, target);
    t = checkFrameworkRefs(t);
    return t;
  }

  static final Pattern FW_REF = Pattern.compile("([@?])android:(?:(attr|color|drawable|dimen|style|string|integer|bool|anim|interpolator|layout|id|array|fraction|mipmap|animator|transition)/)?([A-Za-z0-9_.]+)");

  static String checkFrameworkRefs(String t) {
    Matcher m = FW_REF.matcher(t);
    while (m.find()) {
      String type = m.group(2) != null ? m.group(2) : (m.group(1).equals("?") ? "attr" : null);
      if (type == null || type.equals("id")) continue;
      String key = type + "/" + m.group(3);
      if (!fwPublic.contains(key)) notes.add("framework reference not in API framework: " + m.group());
    }
    return t;
  }

  static String expandMacros(String t) {
    for (int i = 0; i < 10 && t.contains("@macro/"); i++)
      t = replace(MACRO_REF, t, m -> {
        String b = macros.get(m.group(1));
        if (b == null) { notes.add("unknown macro " + m.group()); return m.group(); }
        return b;
      });
    return t;
  }

  static final Pattern INLINE = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>(.*?)</aapt:attr>", Pattern.DOTALL);

  // innermost first: the body of an aapt:attr has no nested aapt:attr once inner ones are gone
  static String extractInline(String t, Path target) throws IOException {
    String base = target.getFileName().toString().replaceAll("\\.xml$", "");
    String type = target.getParent().getFileName().toString().replaceAll("-.*", "");
    for (int guard = 0; guard < 100; guard++) {
      Matcher m = INLINE.matcher(t);
      int bestStart = -1, bestEnd = -1; String attrName = null, body = null;
      while (m.find()) {
        if (m.group(2).contains("<aapt:attr")) continue;
        bestStart = m.start(); bestEnd = m.end(); attrName = m.group(1); body = m.group(2).trim(); break;
      }
      if (bestStart < 0) break;
      String resName = base + "_aapt_" + (extracted++);
      // the inline element needs the namespaces of the root element
      String ns = rootNamespaces(t);
      String inner = body.replaceFirst("^<([A-Za-z0-9_.:-]+)", "<$1 " + ns);
      Files.write(target.getParent().resolve(resName + ".xml"),
          ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + inner + "\n").getBytes(StandardCharsets.UTF_8));
      // put attrName="@type/resName" on the parent start tag
      int parentStart = t.lastIndexOf('<', bestStart - 1);
      while (parentStart >= 0 && (t.startsWith("</", parentStart) || t.startsWith("<!--", parentStart))) parentStart = t.lastIndexOf('<', parentStart - 1);
      int parentEnd = t.indexOf('>', parentStart);
      String ref = attrName + "=\"@" + type + "/" + resName + "\"";
      t = t.substring(0, bestStart) + t.substring(bestEnd);
      String head = t.substring(parentStart, parentEnd);
      boolean sc = head.endsWith("/");
      t = t.substring(0, sc ? parentEnd - 1 : parentEnd) + " " + ref + t.substring(sc ? parentEnd - 1 : parentEnd);
    }
    return t;
  }

  static String rootNamespaces(String t) {
    StringBuilder sb = new StringBuilder();
    Matcher m = Pattern.compile("xmlns:([A-Za-z0-9_]+)=\"([^\"]+)\"").matcher(t);
    Set<String> seen = new HashSet<>();
    while (m.find()) if (!m.group(1).equals("aapt") && seen.add(m.group(1))) sb.append(m.group()).append(' ');
    return sb.toString().trim();
  }

  static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

  static void collectIds(String t) {
    Matcher m = ID_REF.matcher(t);
    while (m.find()) ids.add(m.group(1));
  }

  // ---------------------------------------------------------------- helpers
  interface XmlVisitor { void visit(Path f) throws IOException; }
  interface FileVisitor { void visit(Path f, boolean xml) throws IOException; }

  static void forEachXml(Path res, int maxSdk, XmlVisitor v) throws IOException {
    forEachXmlOrFile(res, maxSdk, (f, xml) -> { if (xml) v.visit(f); });
  }

  static final Pattern VQ = Pattern.compile("-v(\\d+)$");

  static void forEachXmlOrFile(Path res, int maxSdk, FileVisitor v) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path d : dirs) {
      Matcher m = VQ.matcher(d.getFileName().toString());
      if (m.find() && Integer.parseInt(m.group(1)) > maxSdk) { notes.add("dropped " + res.getParent().getFileName() + "/res/" + d.getFileName()); continue; }
      List<Path> files;
      try (Stream<Path> s = Files.list(d)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
      for (Path f : files) {
        boolean xml = f.getFileName().toString().endsWith(".xml") && !d.getFileName().toString().startsWith("raw");
        v.visit(f, xml);
      }
    }
  }

  interface Rep { String apply(Matcher m) throws IOException; }

  static String replace(Pattern p, String t, Rep r) {
    Matcher m = p.matcher(t);
    StringBuilder sb = new StringBuilder();
    int last = 0;
    while (m.find()) {
      try { sb.append(t, last, m.start()).append(r.apply(m)); } catch (IOException e) { throw new UncheckedIOException(e); }
      last = m.end();
    }
    return sb.append(t.substring(last)).toString();
  }

  static String attrOf(String tagBody, String name) {
    Matcher m = Pattern.compile("\\b" + Pattern.quote(name) + "\\s*=\\s*\"([^\"]*)\"").matcher(tagBody);
    return m.find() ? m.group(1) : null;
  }

  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\b" + name + "\\s*=\\s*\"([^\"]*)\"", Pattern.DOTALL).matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
