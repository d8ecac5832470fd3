#!/usr/bin/env python3
"""The Android steps of the Maven build (run by maven-antrun-plugin in generate-sources).

  sources    copies src/main/java and stubs/ into target/src-main, leaving out the files named in
             tools/compile-excludes.txt (one list for kotlinc and javac)
  aars       unpacks the AARs that maven-dependency-plugin copied: classes into target/classes
             (test AARs into target/test-classes), res and R.txt into target/aars/<name>
  resources  links src/main/res and the libraries' res with Debian's aapt2 into target/resources.apk,
             giving each resource the id its hand-written R field holds (fails on any difference),
             and writes an R class for each library package into target/generated-sources/aapt
"""
import os, re, shutil, subprocess, sys, zipfile, glob, hashlib

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return r.stdout


# ---------------------------------------------------------------- sources
def excluded():
    out = set()
    for line in open(os.path.join(BASE, "tools/compile-excludes.txt")):
        line = line.split("#", 1)[0].strip()
        if line:
            out.add(line)
    return out


def sources():
    dest = os.path.join(TARGET, "src-main")
    shutil.rmtree(dest, ignore_errors=True)
    skip = excluded()
    found = set()
    for root in ("src/main/java", "stubs"):
        top = os.path.join(BASE, root)
        for d, _, files in os.walk(top):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(d, f), BASE)
                if rel in skip or any(rel.startswith(s.rstrip("/") + "/") for s in skip if s.endswith("/")):
                    found.add(rel)
                    continue
                out = os.path.join(dest, os.path.relpath(os.path.join(d, f), top))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(os.path.join(d, f), out)
    stale = [s for s in skip if not s.endswith("/") and s not in found]
    if stale:
        sys.exit("compile-excludes.txt names files that don't exist: " + ", ".join(stale))


# ---------------------------------------------------------------- aars
def aar_name(path):
    return os.path.basename(path)[:-4]


def unpack_aar(aar, classes_dir):
    name = aar_name(aar)
    out = os.path.join(TARGET, "aars", name)
    stamp = os.path.join(out, ".unpacked")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml") or n.startswith("assets/"):
                z.extract(n, out)
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                unpack_jar(z.read(n), classes_dir)
    sanitize(out)
    open(stamp, "w").close()


def unpack_jar(data, classes_dir):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as j:
        for n in j.namelist():
            if n.endswith("/"):
                continue
            if n.startswith("META-INF/"):
                keep = n.endswith(".kotlin_module") or n.startswith("META-INF/services/")
                if not keep:
                    continue
            dest = os.path.join(classes_dir, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = j.read(n)
            if n.startswith("META-INF/services/") and os.path.exists(dest):
                old = open(dest, "rb").read()
                if data not in old:
                    data = old.rstrip(b"\n") + b"\n" + data
            with open(dest, "wb") as f:
                f.write(data)


def framework_api():
    out = run(["aapt2", "dump", "badging", FRAMEWORK])
    m = re.search(r"platformBuildVersionCode='(\d+)'", out) or re.search(r"versionCode='(\d+)'", out)
    return int(m.group(1)) if m else 29


def sanitize(lib):
    """Makes a library's resources acceptable to the API-29 framework and aapt2 2.19."""
    res = os.path.join(lib, "res")
    if not os.path.isdir(res):
        return
    api = framework_api()
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > api:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    for f in files:
        for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
            macros[name] = body.strip()
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        for _ in range(5):
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def aars():
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        cdir = os.path.join(TARGET, classes)
        os.makedirs(cdir, exist_ok=True)
        for aar in sorted(glob.glob(os.path.join(TARGET, "aar-files", scope, "*.aar"))):
            unpack_aar(aar, cdir)


# ---------------------------------------------------------------- resources
APP_PACKAGE = None


def app_package():
    return re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)


def read_pins():
    """(type, field) -> id from every hand-written R class (nested R.java or top-level R$type.java)."""
    pins = {}
    where = {}
    src = os.path.join(BASE, "src/main/java")
    for d, _, files in os.walk(src):
        for f in files:
            if not (f == "R.java" or (f.startswith("R$") and f.endswith(".java"))):
                continue
            path = os.path.join(d, f)
            text = open(path, encoding="utf-8").read()
            if f == "R.java":
                blocks = [(m.group(1), m.group(2)) for m in
                          re.finditer(r"static final class (\w+) \{(.*?)\n    \}", text, re.S)]
            else:
                blocks = [(f[2:-5], text)]
            for typ, body in blocks:
                if typ == "styleable":
                    continue
                for name, val in re.findall(r"static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);", body):
                    v = int(val, 0)
                    key = (typ, name)
                    if key in pins and pins[key] != v:
                        sys.exit(f"R conflict: {typ}/{name} is {pins[key]:#x} in {where[key]} and {v:#x} in {path}")
                    pins[key] = v
                    where[key] = path
    byid = {}
    for k, v in pins.items():
        if v in byid and byid[v] != k:
            sys.exit(f"R conflict: {v:#x} is both {byid[v]} and {k}")
        byid[v] = k
    return pins


def defined_resources(res_dirs):
    """type -> set of resource names defined in the given res folders."""
    found = {}
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for d in os.listdir(res):
            typ = d.split("-")[0]
            for f in os.listdir(os.path.join(res, d)):
                path = os.path.join(res, d, f)
                if typ == "values":
                    text = open(path, encoding="utf-8").read()
                    for t, n in re.findall(r"<(string|color|dimen|style|attr|bool|integer|array|string-array|"
                                           r"integer-array|plurals|declare-styleable|drawable|fraction)\s+"
                                           r"(?:[^>]*?\s)?name=\"([^\"]+)\"", text):
                        t = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(t, t)
                        found.setdefault(t, set()).add(n)
                    for t, n in re.findall(r"<item\s+[^>]*?type=\"(\w+)\"[^>]*?name=\"([^\"]+)\"", text):
                        found.setdefault(t, set()).add(n)
                    for n, t in re.findall(r"<item\s+[^>]*?name=\"([^\"]+)\"[^>]*?type=\"(\w+)\"", text):
                        found.setdefault(t, set()).add(n)
                else:
                    found.setdefault(typ, set()).add(f.split(".")[0])
                    if f.endswith(".xml"):
                        for n in re.findall(r'@\+id/([\w.]+)', open(path, encoding="utf-8").read()):
                            found.setdefault("id", set()).add(n)
    return found


def compile_lib(lib):
    res = os.path.join(lib, "res")
    out = os.path.join(TARGET, "aapt2", "lib-" + os.path.basename(lib) + ".zip")
    if not os.path.isdir(res) or not os.listdir(res):
        return None
    if not os.path.exists(out):
        os.makedirs(os.path.dirname(out), exist_ok=True)
        run(["aapt2", "compile", "--legacy", "--dir", res, "-o", out])
    return out


def resources():
    pkg = app_package()
    libs = sorted(glob.glob(os.path.join(TARGET, "aars", "*")))
    lib_res = [os.path.join(l, "res") for l in libs]
    app_res = os.path.join(BASE, "src/main/res")
    defined = defined_resources(lib_res + [app_res])
    pins = read_pins()
    pinned = os.path.join(TARGET, "pinned")
    shutil.rmtree(pinned, ignore_errors=True)
    os.makedirs(os.path.join(pinned, "res", "values"))
    stable, ids_xml, missing = [], [], []
    resolved = {}
    for (typ, field), v in sorted(pins.items()):
        if typ == "id":
            name = field
            ids_xml.append(f'    <item type="id" name="{name}"/>')
        else:
            names = [n for n in defined.get(typ, ()) if n.replace(".", "_") == field]
            if not names:
                missing.append(f"{typ}/{field}")
                continue
            name = names[0]
        resolved[(typ, name)] = v
        stable.append(f"{pkg}:{typ}/{name} = {v:#010x}")
    with open(os.path.join(pinned, "stable-ids.txt"), "w") as f:
        f.write("\n".join(stable) + "\n")
    with open(os.path.join(pinned, "res", "values", "ids_pinned.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(ids_xml) + "\n</resources>\n")
    with open(os.path.join(TARGET, "unresolved-pins.txt"), "w") as f:
        f.write("\n".join(missing) + "\n")
    zips = [z for z in (compile_lib(l) for l in libs) if z]
    pz = os.path.join(TARGET, "aapt2", "pinned.zip")
    run(["aapt2", "compile", "--dir", os.path.join(pinned, "res"), "-o", pz])
    az = os.path.join(TARGET, "aapt2", "app.zip")
    if os.path.exists(az):
        os.remove(az)
    if os.path.isdir(app_res) and os.listdir(app_res):
        run(["aapt2", "compile", "--dir", app_res, "-o", az])
    cmd = ["aapt2", "link", "-o", os.path.join(TARGET, "resources.apk"), "-I", FRAMEWORK,
           "--manifest", MANIFEST, "--auto-add-overlay", "--no-version-vectors",
           "--stable-ids", os.path.join(pinned, "stable-ids.txt"),
           "--emit-ids", os.path.join(TARGET, "emitted-ids.txt"),
           "--output-text-symbols", os.path.join(TARGET, "R.txt")]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for z in zips + [pz] + ([az] if os.path.exists(az) else []):
        cmd += ["-R", z]
    run(cmd)
    emitted = {}
    for line in open(os.path.join(TARGET, "emitted-ids.txt")):
        m = re.match(r"[\w.]+:(\w+)/([\w.]+) = (0x[0-9a-f]+)", line.strip())
        if m:
            emitted[(m.group(1), m.group(2))] = int(m.group(3), 16)
    bad = [f"{t}/{n}: R {v:#x}, table {emitted.get((t, n), 0):#x}" for (t, n), v in resolved.items()
           if emitted.get((t, n)) != v]
    if bad:
        sys.exit("packaged ids differ from the R fields:\n  " + "\n  ".join(bad))
    library_r(libs)


def library_r(libs):
    table = {}
    arrays = {}
    for line in open(os.path.join(TARGET, "R.txt")):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == "int[]":
            arrays[p[2]] = p[3].strip()
        else:
            table[(p[1], p[2])] = p[3].strip()
    gen = os.path.join(TARGET, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    app = app_package()
    per_pkg = {}
    for lib in libs:
        rtxt, man = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.exists(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        if pkg == app:
            continue
        syms = per_pkg.setdefault(pkg, {})
        for line in open(rtxt):
            p = line.split(None, 3)
            if len(p) < 3:
                continue
            if p[0] == "int[]":
                syms.setdefault("styleable", {})[p[2]] = "int[] ", "{ " + arrays.get(p[2], "{ }").strip("{} ") + " }"
            else:
                syms.setdefault(p[1], {})[p[2]] = "int ", table.get((p[1], p[2]), "0")
    for pkg, types in per_pkg.items():
        lines = [f"package {pkg};", "", "public final class R {"]
        for typ in sorted(types):
            lines.append(f"    public static final class {typ} {{")
            for name, (kind, val) in sorted(types[typ].items()):
                if kind == "int[] " and val.replace(" ", "") == "{}":
                    val = "{ }"
                lines.append(f"        public static {kind}{name} = {val};")
            lines.append("    }")
        lines.append("}")
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


if __name__ == "__main__":
    for step in sys.argv[1:]:
        {"sources": sources, "aars": aars, "resources": resources}[step]()
