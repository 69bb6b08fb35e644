#!/usr/bin/env python3
"""Copies an AAR's res/ folder, rewriting the aapt2-only constructs that Debian's aapt (v1, API 29) refuses."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
files = {}
for d in sorted(os.listdir(src)):
    m = re.search(r"-v(\d+)(?:$|-)", d)
    if m and int(m.group(1)) > 29:
        continue  # API 30+ framework resources are unknown to the API-29 framework-res
    for name in os.listdir(os.path.join(src, d)):
        path = os.path.join(d, name)
        with open(os.path.join(src, path), "rb") as h:
            files[path] = h.read()

macros = {}
for path, data in files.items():
    if path.endswith(".xml") and path.startswith("values"):
        text = data.decode("utf-8")
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2)

def fix_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split("\n"):
        a = re.search(r'<attr\s[^>]*name="([^"]+)"', line)
        if a:
            if a.group(1) == "android:lStar":
                continue
            if a.group(1) in seen and line.strip().endswith("/>"):
                continue
            seen.add(a.group(1))
            if a.group(1).startswith("android:"):
                line = re.sub(r'\s+format="[^"]*"', "", line)
        out.append(line)
    return "\n".join(out)

for path, data in files.items():
    out = os.path.join(dst, path)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if path.endswith(".xml"):
        text = data.decode("utf-8")
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
        if path.startswith("values"):
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", fix_styleable, text, flags=re.S)
        else:
            text = text.replace('"@id/', '"@+id/')
        data = text.encode("utf-8")
    with open(out, "wb") as h:
        h.write(data)
