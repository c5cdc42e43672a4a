#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt (v1) together with the libraries' resources.

usage: res.py <src/main> <libs/target/aar-res> <app/target>

1. Copies each library's res (unpacked from its .aar by libs/unzip.sh) to <target>/aar-res-fixed,
   rewritten into what aapt v1 and the API 29 framework-res.apk accept: <id> tags become
   <item type="id">, <macro>s are expanded, `@id/` becomes `@+id/`, framework names newer than
   API 29 are dropped (attributes) or replaced (colours by a grey), folders for API 30+ are left out.
2. Runs aapt package: the app's res first (the first -S wins), then every library's.
3. Writes the R classes from the merged R.txt: the full table for each of the app's R packages,
   and for each library package its own symbols (from the R.txt in its .aar).
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.lanrotor.lansatra"
# The R classes the code imports (one resource table); com.ixvonia.safety4fw keeps its own R.java.
APP_R_PACKAGES = [
    "com.lanrotor.lansatra", "com.ixvonia.connect", "com.ixvonia.ui_tracker", "com.ixvonia.ui.common",
    "com.ixvonia.ui.main", "com.ixvonia.sdk.pet", "com.ixvonia.ui.growing", "com.ixvonia.ui.personal",
    "com.ixvonia.sdk", "com.ixvonia.sdk.service", "com.ixvonia.app_core.toast", "com.ixvonia.sdk.pay",
    "com.ixvonia.sdk.tracker", "com.lansatra.message.api", "com.ixvonia.ui.udesk",
    "com.lansatra.web_message_channel",
    # the AgentWeb stand-in (stubs/java) has no resources of its own; its one layout is the app's
    "com.just.agentweb",
]


def framework_public():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+): flags=0x([0-9a-f]+)", out):
        if int(m.group(2), 16) & 0x40000000 == 0:
            continue
        names.add(m.group(1))
    return names


def api_level(dirname):
    m = re.search(r"-v(\d+)$", dirname)
    return int(m.group(1)) if m else 0


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for d in os.listdir(res):
            if not d.startswith("values"):
                continue
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def fix_text(text, fw, macros, is_values):
    # macros
    for _ in range(3):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    # <id name=".."/> outside <item>
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\">\s*</id>", r'<item type="id" name="\1"/>', text)
    # <dimen>30%</dimen> is a fraction for aapt v1
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # attributes android:xxx unknown to API 29: drop them
    def drop_attr(m):
        return m.group(0) if f"attr/{m.group(1)}" in fw else ""
    if is_values:
        # <attr name="android:x" format=".."/> inside declare-styleable: no format; drop unknown ones
        def styleable_attr(m):
            name = m.group(1)
            if f"attr/{name}" not in fw:
                return ""
            return f'<attr name="android:{name}"/>'
        text = re.sub(r"<attr\b[^>]*?name=\"android:([A-Za-z0-9_]+)\"[^>]*?/>", styleable_attr, text)
        text = re.sub(r"<attr name=\"android:([A-Za-z0-9_]+)\"[^>/]*>.*?</attr>", styleable_attr, text, flags=re.S)
        # style items naming unknown framework attrs
        def style_item(m):
            return m.group(0) if f"attr/{m.group(1)}" in fw else ""
        text = re.sub(r"<item name=\"android:([A-Za-z0-9_]+)\"[^>/]*>.*?</item>", style_item, text, flags=re.S)
        text = re.sub(r"<item name=\"android:([A-Za-z0-9_]+)\"[^>]*/>", style_item, text)
    else:
        text = re.sub(r"\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"", drop_attr, text)
        text = re.sub(r"\"@id/", "\"@+id/", text)
    # framework references newer than API 29: a colour becomes a grey, any other value @null
    def fw_ref(m):
        prefix, typ, name = m.group(1), m.group(2), m.group(3)
        if f"{typ}/{name}" in fw:
            return m.group(0)
        if typ == "color":
            return "#ff808080"
        return "@null" if prefix == "@" else "?android:attr/colorForeground"
    text = re.sub(r"(@|\?)android:(?:(attr|color|dimen|drawable|string|style|integer|bool|id|layout|anim|interpolator)/)([A-Za-z0-9_.]+)",
                  fw_ref, text)
    if is_values:
        text = hoist_attrs(text)
    return text


DEFINED_ATTRS = set()


def hoist_attrs(text):
    """aapt v1 does not find an attr of an overlay (-S after the first) that is used before it is
    defined, nor one defined inside a declare-styleable: define each one once over all libraries,
    at the top of its file, and refer to it inside the styleables."""
    hoisted = []

    def one(m):
        name = m.group(1)
        if name.startswith("android:"):
            return m.group(0)
        whole = m.group(0)
        if "format=" not in whole and "<enum" not in whole and "<flag" not in whole:
            return whole
        if name not in DEFINED_ATTRS:
            DEFINED_ATTRS.add(name)
            hoisted.append(whole)
        return f'<attr name="{name}"/>'

    def styleable(m):
        return re.sub(r"<attr\b[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", one, m.group(0), flags=re.S)

    text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)
    # top-level attrs defined twice over libraries
    def top(m):
        name = m.group(1)
        if name.startswith("android:"):
            return m.group(0)
        if name not in DEFINED_ATTRS:
            DEFINED_ATTRS.add(name)
            hoisted.append(m.group(0))
        return ""
    parts = re.split(r"(<declare-styleable\b.*?</declare-styleable>)", text, flags=re.S)
    for i in range(0, len(parts), 2):
        parts[i] = re.sub(r"<attr\b[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", top, parts[i], flags=re.S)
    text = "".join(parts)
    if hoisted:
        text = re.sub(r"(<resources[^>]*>)", lambda m: m.group(1) + "\n" + "\n".join(hoisted), text, count=1)
    return text


def fix_library_res(src, dst, fw, macros):
    for d in sorted(os.listdir(src)):
        if api_level(d) > 29:
            continue
        sd = os.path.join(src, d)
        dd = os.path.join(dst, d)
        os.makedirs(dd, exist_ok=True)
        for f in os.listdir(sd):
            sf = os.path.join(sd, f)
            if f.endswith(".xml"):
                text = open(sf, encoding="utf-8").read()
                text = fix_text(text, fw, macros, d.startswith("values"))
                open(os.path.join(dd, f), "w", encoding="utf-8").write(text)
            else:
                shutil.copy(sf, dd)


def read_rtxt(path):
    """R.txt lines: '<int|int[]> <type> <name> <value>'."""
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_r(package, rows, gen_dir, final):
    types = {}
    for kind, typ, name, value in rows:
        types.setdefault(typ, []).append((kind, name, value))
    mod = "public static final" if final else "public static"
    out = [f"/* Written by build/res.py from aapt's R.txt. */\npackage {package};\n\npublic final class R {{"]
    for typ in sorted(types):
        out.append(f"  public static final class {typ} {{")
        for kind, name, value in types[typ]:
            if kind == "int[]":
                out.append(f"    {mod} int[] {name} = {value};")
            else:
                out.append(f"    {mod} int {name} = {value};")
        out.append("  }")
    out.append("}\n")
    d = os.path.join(gen_dir, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(out))


def main():
    src_main, aar_res, target = sys.argv[1:4]
    fw = framework_public()
    fixed = os.path.join(target, "aar-res-fixed")
    shutil.rmtree(fixed, ignore_errors=True)
    libs = []
    lib_res_dirs = []
    for name in sorted(os.listdir(aar_res)):
        res = os.path.join(aar_res, name, "res")
        manifest = os.path.join(aar_res, name, "AndroidManifest.xml")
        pkg = None
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            pkg = m.group(1) if m else None
        libs.append((name, pkg))
        if os.path.isdir(res) and os.listdir(res):
            lib_res_dirs.append((name, res))
    macros = collect_macros([r for _, r in lib_res_dirs])
    for name, res in lib_res_dirs:
        fix_library_res(res, os.path.join(fixed, name), fw, macros)

    out = os.path.join(target, "aapt")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(src_main, "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(src_main, "res")]
    for name, _ in lib_res_dirs:
        cmd += ["-S", os.path.join(fixed, name)]
    if os.path.isdir(os.path.join(src_main, "assets")):
        cmd += ["-A", os.path.join(src_main, "assets")]
    cmd += ["-J", out, "--output-text-symbols", out, "-F", os.path.join(target, "resources.apk")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")

    merged = read_rtxt(os.path.join(out, "R.txt"))
    values = {(typ, name): (kind, value) for kind, typ, name, value in merged}
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    for pkg in APP_R_PACKAGES:
        write_r(pkg, merged, gen, True)
    done = set(APP_R_PACKAGES)
    for name, pkg in libs:
        rtxt = os.path.join(aar_res, name, "R.txt")
        if not pkg or pkg in done or not os.path.exists(rtxt):
            continue
        rows = []
        for kind, typ, sym, _ in read_rtxt(rtxt):
            if (typ, sym) in values:
                rows.append((kind, typ, sym, values[(typ, sym)][1]))
            elif typ == "styleable" and "_android_" in sym and (typ, sym.replace("_android_", "_", 1)) in values:
                # A framework attribute newer than API 29 (e.g. android:lStar) is not in the styleable;
                # its index points at the library's own attribute of that name, which stands for it.
                rows.append((kind, typ, sym, values[(typ, sym.replace("_android_", "_", 1))][1]))
        done.add(pkg)
        write_r(pkg, rows, gen, False)

    cfg_dir = os.path.join(target, "robolectric", "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    assets = os.path.abspath(os.path.join(src_main, "assets"))
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath(os.path.join(src_main, 'AndroidManifest.xml'))}\n")
        f.write(f"android_resource_apk={os.path.abspath(os.path.join(target, 'resources.apk'))}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
