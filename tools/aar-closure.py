#!/usr/bin/env python3
"""Dev-time helper (not run by the build): compute a flat, Gradle-like ("highest version wins")
closure of Android library roots and print <dependency> elements with the right <type>
(aar/jar, read from each POM's <packaging>) and a *:* exclusion, to paste into pom.xml.
Usage: tools/aar-closure.py tools/android-roots.txt > flat-deps.xml
roots file: one g:a:type:version per line (# comments allowed)."""
import re, subprocess, sys, os, tempfile, pathlib
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
M2 = pathlib.Path.home() / ".m2/repository"
lines = [l.split("#")[0].strip() for l in open(sys.argv[1])]
roots = [r for r in lines if r and not r.startswith("=")]
overrides = {tuple(r[1:].split(":")[0:2]): r[1:].split(":")[2] for r in lines if r.startswith("=")}  # =g:a:version
force = {}  # g:a -> version forced by roots file entries starting with '='
def vkey(v):
    return [(0, int(x), "") if x.isdigit() else (1, 0, x) for x in re.split(r"[.\-]", v)]
def pom(pins):
    def dep(g, a, v, t):
        return f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>" + (f"<type>{t}</type>" if t != "jar" else "") + "</dependency>"
    dm = "\n".join(dep(g, a, v, t) for (g, a), v in sorted(pins.items()) for t in ("jar", "aar"))
    ds = "\n".join(dep(*r.split(":")[0:2], r.split(":")[3], r.split(":")[2]) for r in roots)
    return f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>x</groupId><artifactId>closure</artifactId><version>1</version>
<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement>
<dependencies>{ds}</dependencies></project>"""
work = pathlib.Path(tempfile.mkdtemp(prefix="closure"))
pins = {}
for r in roots:
    g, a, t, v = r.split(":")
    pins[(g, a)] = v
pins.update(overrides)
fixed = set(pins)  # root and override versions win
for it in range(50):
    (work / "pom.xml").write_text(pom(pins))
    p = subprocess.run(["mvn", "-B", "-f", str(work / "pom.xml"), f"{DEP_PLUGIN}:tree", "-Dverbose", "-Dscope=runtime", f"-DoutputFile={work}/tree.txt"], capture_output=True, text=True)
    out = p.stdout + p.stderr
    seen = {}
    m = re.search(r"Could not resolve version conflict among \[(.*)\] ->", out)
    if m:
        for c in m.group(1).split(", "):
            g, a, t, v = c.split(" -> ")[-1].split(":")
            seen.setdefault((g, a), set()).add(v.strip("[]").split(",")[0])
    elif p.returncode != 0:
        sys.exit(out[-4000:])
    else:
        for line in (work / "tree.txt").read_text().splitlines():
            for g, a, t, v in re.findall(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):([\w.\-]+):(?:compile|runtime|provided|test|system)", line):
                seen.setdefault((g, a), set()).add(v)
            for g, a, t, v, w in re.findall(r"([\w.\-]+):([\w.\-]+):(jar|aar):([\w.\-]+):\w+ - omitted for conflict with ([\w.\-]+)", line):
                seen.setdefault((g, a), set()).add(w)
    for miss in sorted(set(re.findall(r"The POM for (\S+) is missing", out))):
        print("WARNING: POM missing (not served?):", miss, file=sys.stderr)
    changed = False
    for ga, vs in seen.items():
        if ga in fixed:
            continue
        best = max(vs | ({pins[ga]} if ga in pins else set()), key=vkey)
        if pins.get(ga) != best:
            pins[ga] = best; changed = True
    print(f"iteration {it}: {len(pins)} pins, changed={changed}", file=sys.stderr)
    if not changed and not m:
        break
# final list: everything in the runtime tree (non-omitted lines)
final = {}
for line in (work / "tree.txt").read_text().splitlines():
    if "omitted" in line: continue
    for g, a, t, v, s in re.findall(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):([\w.\-]+):(compile|runtime)", line):
        if (g, a) == ("x", "closure"): continue
        final[(g, a)] = pins.get((g, a), v)
def packaging(g, a, v):
    f = M2 / g.replace(".", "/") / a / v / f"{a}-{v}.pom"
    m = re.search(r"<packaging>(\w+)</packaging>", f.read_text()) if f.exists() else None
    return m.group(1) if m else "jar"
names = set(final)
for (g, a), v in sorted(final.items()):
    t = packaging(g, a, v)
    t = "aar" if t == "aar" else "jar"
    # a KMP "root" whose -android / -jvm variant is also in the list only carries metadata: skip it
    if (g, a + "-android") in names or (g, a + "-jvm") in names:
        print(f"    <!-- {g}:{a}:{v} is a KMP root, its -android/-jvm variant is listed -->"); continue
    tt = "<type>aar</type>" if t == "aar" else ""
    print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tt}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
