#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#  - unpacks every AAR that maven-dependency-plugin copied to target/aars/{main,all}
#  - puts AAR classes.jar (and libs/*.jar) contents on the class path:
#      main-scope AARs -> target/classes, test-only AARs -> target/test-classes
#  - compiles app res + all main AAR res with aapt (v1) into target/resources.ap_
#  - writes R.java for the app package and every library package (same ids)
#  - writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
WORK=$TARGET/aar-unpacked
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
FILTER=$BASEDIR/build-support/filter-aar-res.sh
mkdir -p "$WORK" "$CLASSES" "$TEST_CLASSES" "$GEN"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

res_dirs=(); pkgs=(); asset_dirs=()
[ -d "$APP_ASSETS" ] && asset_dirs+=("$APP_ASSETS")
for aar in "$TARGET"/aars/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dest=$WORK/$name
  if [ -e "$TARGET/aars/main/$name.aar" ]; then out=$CLASSES; main=1; else out=$TEST_CLASSES; main=0; fi
  if [ ! -f "$dest/.done" ] || [ "$aar" -nt "$dest/.done" ]; then
    rm -rf "$dest"; mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
    for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*/module-info.class'
    done
    # optional, opt-in resource filtering (see filter-aar-res.sh); FILTER_AAR_RES=0 turns it off
    if [ "${FILTER_AAR_RES:-1}" = 1 ] && [ -x "$FILTER" ] && [ -d "$dest/res" ]; then "$FILTER" "$dest/res"; fi
    touch "$dest/.done"
  fi
  [ $main = 1 ] || continue
  if [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then res_dirs+=("-S" "$dest/res"); fi
  [ -d "$dest/assets" ] && asset_dirs+=("$dest/assets")
  if [ -f "$dest/AndroidManifest.xml" ] && { [ -s "$dest/R.txt" ] || [ -d "$dest/res" ]; }; then
    p=$(pkg_of "$dest/AndroidManifest.xml"); [ -n "$p" ] && pkgs+=("$p")
  fi
done

APP_PKG=$(pkg_of "$MANIFEST")
# the project's own R packages (one id space with the app and every library)
while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < "$BASEDIR/build-support/r-packages.txt"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

# one merged assets dir (aapt v1 takes a single -A reliably)
MERGED_ASSETS=$TARGET/merged-assets
rm -rf "$MERGED_ASSETS"; mkdir -p "$MERGED_ASSETS"
for d in ${asset_dirs[@]+"${asset_dirs[@]}"}; do cp -rn "$d"/. "$MERGED_ASSETS"/ 2>/dev/null || true; done

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  -S "$APP_RES" "${res_dirs[@]}" \
  -A "$MERGED_ASSETS" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"
if [ "${FILTER_AAR_RES_LOSSY:-0}" = 1 ]; then python3 "$BASEDIR/build-support/restore-framework-attrs.py" "$GEN"; fi

CFG=$TEST_CLASSES/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$MERGED_ASSETS
android_custom_package=$APP_PKG
PROPS
echo "android-resources: $(( ${#res_dirs[@]} / 2 )) AAR res dirs, $(echo "$extra" | tr ':' '\n' | wc -l) library R packages"
