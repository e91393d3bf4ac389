#!/usr/bin/env python3
"""Rewrites, in place, the old support-library class names in a jar to their AndroidX names.

Some served AARs were built against android.support.*, which is not on this build's class path (the AndroidX
libraries are). In a class file every class name, field and method descriptor and signature is a UTF8 entry of
the constant pool, which code refers to by index only, so replacing the text of those entries is enough. Each jar
named on the command line is rewritten; one that names no android/support class is left untouched. A name with no
mapping below stops the build, so a new library can't slip in half-converted.

Usage: jetify.py JAR...
"""
import io
import struct
import sys
import zipfile

MAPPING = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/view/GravityCompat", b"androidx/core/view/GravityCompat"),
    (b"android/support/v4/view/ViewCompat", b"androidx/core/view/ViewCompat"),
    (b"android/support/v4/widget/ViewDragHelper", b"androidx/customview/widget/ViewDragHelper"),
    (b"android/support/v4/widget/CursorAdapter", b"androidx/cursoradapter/widget/CursorAdapter"),
    (b"android/support/v4/widget/SimpleCursorAdapter", b"androidx/cursoradapter/widget/SimpleCursorAdapter"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]
OLD = b"android/support/"
# Sizes of the constant pool entries after their tag byte (UTF8, tag 1, has its own length).
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite_text(text, where):
    for old, new in MAPPING:
        text = text.replace(old, new)
    if OLD in text:
        sys.exit("jetify: no AndroidX name for %r in %s" % (text, where))
    return text


def rewrite_class(data, where):
    if data[:4] != b"\xca\xfe\xba\xbe":
        return data
    count = struct.unpack(">H", data[8:10])[0]
    out = io.BytesIO()
    out.write(data[:10])
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = rewrite_text(data[pos + 3:pos + 3 + length], where)
            out.write(b"\x01" + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            size = SIZES[tag]
            out.write(data[pos:pos + 1 + size])
            pos += 1 + size
        # Long and double entries take two slots.
        index += 2 if tag in (5, 6) else 1
    out.write(data[pos:])
    return out.getvalue()


def jetify(path):
    with zipfile.ZipFile(path) as jar:
        entries = [(info, jar.read(info.filename)) for info in jar.infolist()]
    if not any(name.filename.endswith(".class") and OLD in data for name, data in entries):
        return
    buffer = io.BytesIO()
    with zipfile.ZipFile(buffer, "w", zipfile.ZIP_DEFLATED) as jar:
        for info, data in entries:
            if info.filename.endswith(".class"):
                data = rewrite_class(data, path + "!" + info.filename)
            jar.writestr(info, data)
    with open(path, "wb") as f:
        f.write(buffer.getvalue())


if __name__ == "__main__":
    for jar_path in sys.argv[1:]:
        jetify(jar_path)
