#!/usr/bin/env bash
# Build step run by Maven at generate-sources: puts the AARs' classes on the class path,
# links the app's and the AARs' resources with aapt into R and resources.ap_,
# and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; out=$2
tools=$base/tools
mkdir -p "$out/classes" "$out/test-classes" "$out/aars" "$out/aar-res"

# 1. AAR classes: compile-scope AARs into classes, test-only AARs into test-classes (once per AAR).
for aar in "$out"/aar-files/all/*.aar; do
  name=$(basename "$aar" .aar)
  dest=classes; [ -e "$out/aar-files/compile/$name.aar" ] || dest=test-classes
  dir=$out/aars/$name
  [ -e "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$out/$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 "$tools/fix-res.py" "$dir/res" "$out/aar-res/$name"
  fi
  touch "$dir/.done"
done
rm -f "$out/classes/module-info.class" "$out/test-classes/module-info.class"

# 2. Resources: one aapt run over the app's res and every AAR's res (relinked only when a res file changed).
stamp=$out/resources.ap_
if [ ! -e "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  args=(); pkgs=()
  for d in "$out"/aar-res/*; do
    name=$(basename "$d")
    [ -e "$out/aar-files/compile/$name.aar" ] || continue
    args+=(-S "$d")
    if [ -s "$out/aars/$name/R.txt" ]; then
      pkgs+=("$(python3 -c 'import re,sys;print(re.search(r"package=\"([^\"]+)\"",open(sys.argv[1]).read()).group(1))' "$out/aars/$name/AndroidManifest.xml")")
    fi
  done
  rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'sol.myscanner' | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$stamp.tmp"
  find "$out/generated-sources/r" -name R.java -exec python3 "$tools/patch-r.py" {} +
  mv "$stamp.tmp" "$stamp"
fi

# 3. Where Robolectric finds the linked resources and the manifest.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$stamp
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=sol.myscanner
CFG
