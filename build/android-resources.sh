#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res/ kept for aapt),
# then links the app's resources with theirs through Debian's aapt: R.java for the app and for each
# library into target/generated-sources/r, the packaged resources into target/resources.ap_
# (Robolectric reads them through com/android/tools/test_config.properties).
set -euo pipefail
framework="${1:-/usr/share/android-framework-res/framework-res.apk}"
t=target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"

stamp="$t/aar/.unpacked"
list=$(ls "$t"/aars/*.aar | sort)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$list" ]; then
    rm -rf "$t"/aar/*/
    for f in $list; do
        d="$t/aar/$(basename "$f" .aar)"
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
        done
        # aapt v1 takes ids only as <item type="id">
        if [ -d "$d/res" ]; then find "$d/res" -path '*/values*' -name '*.xml' -print0 \
            | xargs -0 -r perl -0pi -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="$1"/>#g'; fi
    done
    echo "$list" > "$stamp"
    rm -f "$t/resources.ap_"
fi

out="$t/resources.ap_"
if [ -f "$out" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$out" 2>/dev/null | head -1)" ]; then
    exit 0
fi

args=(-S src/main/res)
pkgs=()
for d in "$t"/aar/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    if [ -f "$d/AndroidManifest.xml" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && pkgs+=("$p")
    fi
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" \
    -J "$t/generated-sources/r" -F "$out" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
