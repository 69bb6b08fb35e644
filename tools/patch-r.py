#!/usr/bin/env python3
"""Trims aapt's javadoc from R.java and puts android:lStar (0x01010647 in SDK 35) back into ColorStateListItem."""
import re, sys

LSTAR = 0x01010647
for path in sys.argv[1:]:
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"[ \t]*/\*\*.*?\*/\n", "", text, flags=re.S)
    m = re.search(r"public static (?:final )?int\[\] ColorStateListItem = \{([^}]*)\};", text)
    if m and "ColorStateListItem_android_lStar" not in text:
        ids = [int(x.strip(), 16) for x in m.group(1).split(",") if x.strip()]
        names = {}
        for f in re.finditer(r"public static (?:final )?int ColorStateListItem_(\w+)\s*=\s*(\d+);", text):
            names[f.group(1)] = int(f.group(2))
        order = sorted(ids + [LSTAR])
        pos = order.index(LSTAR)
        text = text.replace(m.group(0), "public static final int[] ColorStateListItem = {\n            "
                            + ", ".join("0x%08x" % i for i in order) + "\n        };")
        for name, idx in names.items():
            new = idx + 1 if idx >= pos else idx
            text = re.sub(r"(public static (?:final )?int ColorStateListItem_%s\s*=\s*)\d+;" % name, r"\g<1>%d;" % new, text)
        text = text.replace("public static final int[] ColorStateListItem = {",
                            "public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {" % pos, 1)
    open(path, "w", encoding="utf-8").write(text)
