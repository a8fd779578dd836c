#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the AAR files.
#  1. explodes every AAR; its classes.jar (+ libs/*.jar) is unpacked into target/classes (main
#     scope) or target/test-classes (test scope), so javac, surefire and Robolectric see them;
#  2. makes the AARs' res/ digestible for Debian's aapt1;
#  3. compiles src/main/res with the libraries' res into target/aapt/resources.ap_ (Robolectric's
#     android_resource_apk) and writes R.java for the app and the library packages.
# usage: android-prepare.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
BASEDIR=$1 TARGET=$2 FRAMEWORK=$3
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

explode() { # $1 = main|test, $2 = class output dir
  local scope=$1 classes=$2 aar d j
  mkdir -p "$TARGET/aars/$scope" "$classes"
  for aar in "$TARGET/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$TARGET/aars/$scope/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$classes" && "$JAR" xf "$j"); fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
explode main "$TARGET/classes"
explode test "$TARGET/test-classes"

# AAR res is written for aapt2; patch what aapt1 rejects
find "$TARGET/aars/main" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
  -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
find "$TARGET/aars/main" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

# aapt: the app's res first, then the libraries' (overlays). An R class for every library that
# has res/ or a non-empty R.txt, except androidx.lifecycle.viewmodel.savedstate, whose R is in src.
res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for d in "$TARGET"/aars/main/*/; do
  d=${d%/}
  has_res=false
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then has_res=true; res_args+=(-S "$d/res"); fi
  if $has_res || [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ "$pkg" != "androidx.lifecycle.viewmodel.savedstate" ]; then pkgs+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

GEN="$TARGET/generated-sources/aapt"
rm -rf "$GEN" "$TARGET/aapt"; mkdir -p "$GEN" "$TARGET/aapt"
assets=()
if [ -d "$BASEDIR/src/main/assets" ]; then assets=(-A "$BASEDIR/src/main/assets"); fi
aapt package -f --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -m -J "$GEN" --output-text-symbols "$TARGET/aapt" \
  -F "$TARGET/aapt/resources.ap_"
echo "android-prepare: $(( ${#res_args[@]} / 2 )) res dirs; R.java generated for the app and: $extra"
