#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (lists written by maven-dependency-plugin) onto the class
# paths, then runs aapt once to make R for the app and every library package, and the resource
# apk that Robolectric loads. Usage: tools/aar.sh <target dir>
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
split() { tr ':' '\n' < "$1" | sed '/^$/d'; }

# A changed set of AARs empties the class folders, so no stale library class lingers.
sig=$(cat "$target/aar-compile.txt" "$target/aar-all.txt" | md5sum | cut -d' ' -f1)
if [ "$(cat "$aars/.sig" 2>/dev/null)" != "$sig" ]; then
  rm -rf "$aars" "$target/classes" "$target/test-classes"
  mkdir -p "$aars" "$target/classes" "$target/test-classes"
  for aar in $(split "$target/aar-all.txt"); do
    name=$(dirname "$aar" | md5sum | cut -c1-6)-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$aars/$name"
    if grep -qxF "$aar" <(split "$target/aar-compile.txt"); then out=$target/classes; else out=$target/test-classes; fi
    for jar in "$aars/$name/classes.jar" "$aars/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
  done
  echo "$sig" > "$aars/.sig"
fi

# Resources: the app's first (left-most wins), then the stand-ins', then the compile-scope AARs'.
res=(-S "$base/src/main/res" -S "$base/stubs/android/res")
packages=com.wuhenzhizao.titlebar:com.allenliu.versionchecklib
for aar in $(split "$target/aar-all.txt"); do
  dir=$aars/$(dirname "$aar" | md5sum | cut -c1-6)-$(basename "$aar" .aar)
  packages=$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if grep -qxF "$aar" <(split "$target/aar-compile.txt") && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # utilcode's translucent theme names AppCompat, which is not in this build: the platform's
    # own NoActionBar theme takes its place.
    grep -rlZ 'Theme.AppCompat' "$dir/res" | xargs -0 -r sed -i 's/parent="Theme.AppCompat.Light.NoActionBar"/parent="@android:style\/Theme.Material.Light.NoActionBar"/' || true
    res+=(-S "$dir/res")
  fi
done
gen=$target/aapt-r
rm -rf "$gen" && mkdir -p "$gen" "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" -A "$base/src/main/assets" -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$packages"
# Copy only the R files that changed, so javac does not recompile everything on every build.
(cd "$gen" && find . -name R.java) | while read -r f; do
  mkdir -p "$(dirname "$target/generated-sources/r/$f")"
  cmp -s "$gen/$f" "$target/generated-sources/r/$f" || cp "$gen/$f" "$target/generated-sources/r/$f"
done

# Robolectric reads the app's resources in binary mode from the apk aapt made.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.torvaren.hospital
PROPS
