#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root, after
# maven-dependency-plugin has copied the AAR dependencies to target/aars.
# 1. Unpacks each AAR: its classes.jar (and libs/*.jar) into target/classes, so kotlinc, javac and
#    the tests see them (AARs only the tests use go to target/test-classes); its res/ (values'
#    <id name="x"/> rewritten for aapt v1) and its manifest's package go to aapt.
# 2. Runs Debian's aapt: R classes in target/generated-sources/r (main R com.svkj.ddyyz, the same
#    ids in com.gallatix, com.qq.e and every AAR's package; none for com.belranex.answer, whose
#    R$*.java are hand-written) and target/resources.ap_ (resources + assets) for Robolectric.
# Re-runs skip both steps when nothing they read has changed.
set -euo pipefail

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
RES=src/main/res
ASSETS=src/main/assets
T=target
AARS=$T/aars
TEST_AARS=$T/test-aars
UNPACKED=$T/aar-unpacked
CLASSES=$T/classes
TEST_CLASSES=$T/test-classes
RDIR=$T/generated-sources/r
APK=$T/resources.ap_
EXTRA_PACKAGES=(com.gallatix com.qq.e)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$UNPACKED" "$CLASSES" "$TEST_CLASSES" "$RDIR"
shopt -s nullglob

# unpack AAR_FILE CLASS_DIR: unzip it once (again when it changes, or when CLASS_DIR lost it)
unpack() {
    local aar=$1 out=$2 name dir jar
    name=$(basename "$aar" .aar)
    dir=$UNPACKED/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ ! -f "$out/.aar-$name" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # META-INF/*.kotlin_module is kept: kotlinc needs it for top-level functions
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            unzip -q -o "$jar" -d "$out"
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 takes ids only as <item type="id" name="x"/>
            find "$dir/res" -path '*/values*/*.xml' -type f -print0 |
                xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
        fi
        touch "$out/.aar-$name" "$dir/.done"
    fi
}

res_dirs=()
packages=()
for aar in "$AARS"/*.aar; do
    unpack "$aar" "$CLASSES"
    dir=$UNPACKED/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
# AARs only the tests use (Robolectric's androidx.test): classes only
for aar in "$TEST_AARS"/*.aar; do
    [ -f "$AARS/$(basename "$aar")" ] || unpack "$aar" "$TEST_CLASSES"
done

# Skip aapt when its outputs are newer than everything it reads.
inputs=("$MANIFEST" "$0" "$RES" "$UNPACKED")
[ -d "$ASSETS" ] && inputs+=("$ASSETS")
if [ -f "$APK" ] && [ -f "$RDIR/com/svkj/ddyyz/R.java" ] &&
   [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
    echo "android-res: R and $APK up to date"
    exit 0
fi

extra=$(printf '%s\n' "${EXTRA_PACKAGES[@]}" "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$ASSETS" ] && assets=(-A "$ASSETS")

rm -rf "$RDIR" "$APK"
mkdir -p "$RDIR"
aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    -S "$RES" "${res_dirs[@]}" \
    "${assets[@]}" \
    -I "$FRAMEWORK" \
    -J "$RDIR" \
    -F "$APK" \
    --custom-package com.svkj.ddyyz \
    --extra-packages "$extra"
echo "android-res: R for com.svkj.ddyyz:$extra, $APK"
