#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): stages the sources that are built, unpacks the AARs
# that maven-dependency-plugin copied to target/aars, and runs Debian's aapt to make R and target/app.ap_.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
staged=$target/staged-java

# 1. Sources: src/main/java and stubs/libs, less the classes named in scripts/excluded.txt (see README).
rm -rf "$staged" && mkdir -p "$staged"
cp -r "$base/src/main/java/." "$staged/"
[ -d "$base/stubs/libs" ] && cp -r "$base/stubs/libs/." "$staged/"
grep -v '^\s*\(#\|$\)' "$base/scripts/excluded.txt" | while read -r path; do rm -rf "${staged:?}/$path"; done

# 2. AARs: classes into target/classes, res and package names for aapt.
mkdir -p "$target/classes" "$target/aar"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir" && chmod -R u+rwX "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" || true
    done
    chmod -R u+rwX "$target/classes"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# 3. aapt: R for the app and for each library package, and the compiled resources for Robolectric.
out=$target/generated-sources/r
rm -rf "$out" && mkdir -p "$out"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'ir.cylabex.app' | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$out" --extra-packages "$extra" -F "$target/app.ap_"
