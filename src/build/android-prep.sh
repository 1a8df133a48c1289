#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (after maven-dependency-plugin copied the AARs).
#  1. unpacks every AAR of the main class path into target/aar/unpacked/<name>/ and its
#     classes.jar (+ libs/*.jar) into target/classes, so javac and surefire see them;
#  2. unpacks test-only AARs (e.g. androidx.test:monitor from Robolectric) into target/test-classes;
#  3. runs Debian's aapt: R.java (constant ids) for the app package and every library package,
#     and the linked binary resources target/app.ap_ that Robolectric loads.
set -euo pipefail
BASE=${1:?basedir}
T="$BASE/target"
FW=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

UNP="$T/aar/unpacked"
rm -rf "$UNP" "$T/generated-sources/r"
mkdir -p "$UNP" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

extract() { # $1 = aar file, $2 = class output dir ; prints nothing
  local aar=$1 out=$2 name d
  name=$(basename "$aar" .aar); d="$UNP/$name"
  mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j")
  done
  rm -rf "$out/META-INF/MANIFEST.MF"
}

RES_ARGS=()
PKGS=()
for aar in "$T"/aar/main/*.aar; do
  extract "$aar" "$T/classes"
  d="$UNP/$(basename "$aar" .aar)"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR res is written for aapt2; make it acceptable to aapt (v1):
    #  - <id name="x"/>                      -> <item type="id" name="x"/>
    #  - <attr format=".." name="android:x"/> -> <attr name="android:x"/> (aapt1 reads it as a redefinition)
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;' {} +
    #  - forward references "@id/x" in layouts/xml (aapt1 needs "@+id/x" at first use)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$pkg")
  elif [ -s "$d/R.txt" ]; then
    PKGS+=("$pkg")
  fi
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  extract "$aar" "$T/test-classes"
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/app.ap_"
