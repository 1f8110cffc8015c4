#!/usr/bin/env bash
# Makes AAR dependencies usable from plain Maven and compiles resources with Debian's aapt.
#  1. unpacks every AAR listed (in Maven resolution order) in target/aar-main.classpath / aar-test.classpath
#  2. extracts classes.jar (+ libs/*.jar) of main AARs into target/classes, of test-only AARs into target/test-classes
#  3. copies each AAR's res/ through a filter (aapt1 / API-29 incompatibilities) into target/aar-res/<name>
#  4. runs aapt: app res first (wins), then AAR res in resolution order, R.java for app + every AAR package
#  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: android-prepare.sh <basedir> <app package> [<more app R packages, colon-separated>]
set -euo pipefail
BASEDIR=$(cd "$1" && pwd); APP_PKG=$2; APP_R_PKGS=${3:-}
T="$BASEDIR/target"
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
MIN_SDK=${MIN_SDK:-23}; TARGET_SDK=${TARGET_SDK:-29}
mkdir -p "$T/aar" "$T/aar-res" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN < <(list "$T/aar-main.classpath")
mapfile -t TEST < <(list "$T/aar-test.classpath")

name_of() { # <group last segment>_<artifact>-<version>  (unique enough, stable)
  local f=$1; echo "$(basename "$(dirname "$(dirname "$(dirname "$f")")")")_$(basename "$f" .aar)"; }

unpack() { # unpack one AAR once
  local f=$1 d="$T/aar/$(name_of "$1")"
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; touch "$d/.unpacked"
  fi
  echo "$d"; }

extract_classes() { # <aar dir> <dest>
  local d=$1 dest=$2
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$dest" || [ $? -eq 1 ]; }  # 1 = warnings only (an empty classes.jar)
  done
  rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class" "$dest/META-INF/versions"; return 0; }

declare -A IS_MAIN=()
RES_ARGS=(); PKGS=()
for f in "${MAIN[@]}"; do
  IS_MAIN[$f]=1
  d=$(unpack "$f")
  extract_classes "$d" "$T/classes"
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    out="$T/aar-res/$(basename "$d")"
    if [ ! -f "$out/.filtered" ] || [ "$d/.unpacked" -nt "$out/.filtered" ] || [ "$BASEDIR/build/filter-aar-res.py" -nt "$out/.filtered" ]; then
      rm -rf "$out"; cp -r "$d/res" "$out"
      python3 "$BASEDIR/build/filter-aar-res.py" "$out" 29
      touch "$out/.filtered"
    fi
    RES_ARGS+=(-S "$out")
  fi
  # an R class is needed for every library package whose code may reference its R (R.txt non-empty)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
done
for f in "${TEST[@]}"; do
  [ -n "${IS_MAIN[$f]:-}" ] && continue
  d=$(unpack "$f"); extract_classes "$d" "$T/test-classes"
done

[ -n "$APP_R_PKGS" ] && IFS=: read -ra MORE <<< "$APP_R_PKGS" && PKGS+=("${MORE[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -M "$MANIFEST" -I "$FW" -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
set +x
python3 "$BASEDIR/build/fix-r.py" "$T/generated-sources/r" "$T"/aar-res/*/.removed-attrs
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: ${#MAIN[@]} main AARs, ${#TEST[@]} test AARs, R packages: $APP_PKG:$EXTRA"
