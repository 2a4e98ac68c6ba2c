#!/usr/bin/env bash
# Takes the AARs that pom.xml names apart, as Maven puts no AAR on a class path:
# .aar/classes.jar holds all their classes, .aar/res/<name> their resources and
# .aar/packages their R packages (scripts/aapt.sh reads both).
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf .aar && mkdir -p .aar/dl .aar/classes .aar/res
mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=.aar/dl
: > .aar/packages
for aar in .aar/dl/*.aar; do
  name=$(basename "$aar" .aar)
  tmp=.aar/tmp/$name
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d .aar/classes
  for jar in "$tmp"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d .aar/classes; done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then cp -r "$tmp/res" ".aar/res/$name"; fi
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> .aar/packages
done
(cd .aar/classes && jar cf ../classes.jar .)
# Debian's aapt is aapt 1 with framework resources of API 29: <id> tags become <item type="id">,
# and resources for API 30 and later, which name attributes it lacks, stay out.
find .aar/res -path '*values*' -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g; /<attr name="android:lStar"\/>/d' {} +
find .aar/res -mindepth 2 -maxdepth 2 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
rm -rf .aar/tmp .aar/classes
