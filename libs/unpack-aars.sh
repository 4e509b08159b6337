#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/aars: their classes into target/classes (each AAR's
# .kotlin_module renamed so that none overwrites another), their res/ into target/res/<aar> with the fixes
# Debian's aapt needs, their package names into target/res-packages.txt; builds target/lstar.apk, which
# defines android:attr/lStar (API 31) for aapt's framework of API 29.
set -euo pipefail
target=$1
rm -rf "$target/classes" "$target/aar" "$target/res" "$target/lstar"
mkdir -p "$target/classes/META-INF" "$target/aar" "$target/res"
: > "$target/res-packages.txt"

unpack_jar() { # jar, name
  unzip -qq -o "$1" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' -d "$target/classes" || [ $? -eq 1 ] # 1: empty jar
  for module in $(unzip -Z1 "$1" | grep '\.kotlin_module$' || true); do
    unzip -p "$1" "$module" > "$target/classes/META-INF/$2-$(basename "$module")"
  done
}

for aar in "$target"/aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  unzip -qq -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar" "$name"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unpack_jar "$jar" "$name-$(basename "$jar" .jar)"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$target/res/$name"
    find "$target/res/$name" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' {} +
    find "$target/res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/res-packages.txt"
  fi
done

mkdir -p "$target/lstar/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$target/lstar/AndroidManifest.xml"
cat > "$target/lstar/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x0101063f"/>
</resources>
XML
aapt package -f -x -M "$target/lstar/AndroidManifest.xml" -S "$target/lstar/res" -F "$target/lstar.apk"
