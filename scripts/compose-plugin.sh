#!/usr/bin/env bash
# kotlin-maven-plugin runs kotlin-compiler, whose IntelliJ classes are not shaded, while the Compose
# compiler plugin is served only for kotlin-compiler-embeddable: this makes TARGET/compose-plugin.jar,
# a copy of it that points at the unshaded classes (see compose-plugin/Unshade.java).
# Usage: compose-plugin.sh TARGET_DIR KOTLIN_VERSION M2_REPO
set -euo pipefail
target=$1 version=$2 repo=$3
out=$target/compose-plugin.jar
[ -f "$out" ] && exit 0
mkdir -p "$target"
in=$repo/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/$version/kotlin-compose-compiler-plugin-embeddable-$version.jar
[ -f "$in" ] || mvn -q -B dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-compose-compiler-plugin-embeddable:$version >/dev/null
asm=$repo/org/ow2/asm/asm/9.7/asm-9.7.jar
commons=$repo/org/ow2/asm/asm-commons/9.7/asm-commons-9.7.jar
[ -f "$asm" ] && [ -f "$commons" ] || mvn -q -B dependency:get -Dartifact=org.ow2.asm:asm-commons:9.7 >/dev/null
java -cp "$asm:$commons" "$(dirname "$0")/compose-plugin/Unshade.java" "$in" "$out.tmp"
mv "$out.tmp" "$out"
