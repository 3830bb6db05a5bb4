#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, makes R.java and the resource APK with Debian's aapt, and
# writes the file through which Robolectric finds that APK. Called by the pom (generate-sources).
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar-x"
resargs=(); pkgs=()
for aar in "$out"/aars/main/*.aar "$out"/aars/test/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$out/aar-x/$name"
    case "$aar" in */aars/test/*) dest="$out/test-classes" ;; *) dest="$out/classes" ;; esac
    if [ ! -e "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
        done
        touch "$dir/.done"
    fi
    [ "$dest" = "$out/classes" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resargs+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${resargs[@]}" -A "$base/src/main/assets" -I "$fw" \
    --ignore-assets '!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:!*.pdf' -J "$out/generated-sources/r" \
    --extra-packages "$extra" -F "$out/resources.ap_"
# aapt v1 refuses non-ASCII asset names, so the PDFs go into the apk here, flagged UTF-8.
python3 - "$base/src/main/assets" "$out/resources.ap_" <<'PY'
import glob, os, sys, zipfile
with zipfile.ZipFile(sys.argv[2], 'a') as z:
    for f in sorted(glob.glob(os.path.join(sys.argv[1], '*.pdf'))):
        z.write(f, 'assets/' + os.path.basename(f), zipfile.ZIP_STORED)
PY
echo "android_resource_apk=$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
