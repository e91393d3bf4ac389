#!/usr/bin/env python3
"""Recomputes out-of-build.txt: the source files that don't compile yet.

Run from the repository root: python3 build/prune.py [--from-scratch]
It compiles the app (Kotlin, then javac) and adds every file that a compiler names in an error to the list,
again and again until the build compiles. With --from-scratch it starts from an empty list, so that files that
compile now come back in; without it, it only adds to the list.
"""
import os
import re
import subprocess
import sys

LIST = "out-of-build.txt"
ERROR = re.compile(r"^\[ERROR\] (?:file://)?\S*?/build/app/target/src/(\S+?\.(?:kt|java))[:\[]", re.M)


def read_list():
    if not os.path.exists(LIST):
        return set()
    return {line.strip() for line in open(LIST) if line.strip()}


def write_list(paths):
    """Writes the list, less the files that no longer exist."""
    with open(LIST, "w") as f:
        f.write("".join(p + "\n" for p in sorted(paths) if os.path.exists(os.path.join("src/main/java", p))))


def main():
    out = set() if "--from-scratch" in sys.argv else read_list()
    write_list(out)
    while True:
        result = subprocess.run(["mvn", "-o", "-B", "compile"], capture_output=True, text=True)
        failing = set(ERROR.findall(result.stdout))
        if result.returncode == 0:
            print("compiles; %d files out of the build" % len(out))
            return
        if not failing:
            sys.stdout.write(result.stdout[-5000:])
            sys.exit("the build fails without naming a source file")
        out |= failing
        write_list(out)
        print("%d more files out, %d in all" % (len(failing), len(out)), flush=True)


if __name__ == "__main__":
    main()
