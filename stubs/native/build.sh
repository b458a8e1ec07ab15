#!/bin/sh
# Builds the stand-in for the app's native ad-block engine (scroll_adblock.c, see its top comment)
# for this machine: libscroll_adblock.so in the directory given as $1.
set -eu
out="${1:?usage: build.sh OUTPUT_DIR}"
here="$(cd "$(dirname "$0")" && pwd)"
if [ -z "${JAVA_HOME:-}" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(which javac)")")")"
fi
os="$(uname -s | tr 'A-Z' 'a-z')"
mkdir -p "$out"
gcc -O2 -fPIC -shared -Wall -Wextra -Wno-unused-parameter \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/$os" \
    -o "$out/libscroll_adblock.so" "$here/scroll_adblock.c"
