#!/usr/bin/env bash
# The Android side of the Maven build (called by exec-maven-plugin at generate-sources):
#  - the AAR libraries (copied by maven-dependency-plugin into target/aar) are unpacked, and their
#    classes go onto the class path through target/classes;
#  - Debian's aapt compiles the manifest and res/ (the app's first, then each AAR's) into the R
#    classes of the app and of every library package, and into the resource APK that Robolectric
#    reads (com/android/tools/test_config.properties points it there).
set -euo pipefail
base=$1
target=$2
aars=$target/aar
classes=$target/classes
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk

# kapt sees target/classes: last build's classes would tell Hilt its root is done, so start afresh
rm -rf "$classes" "$target/generated-sources/kapt" "$target/kaptStubs"
mkdir -p "$classes" "$gen"
res=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  if [ ! -d "$dir" ]; then
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    # this aapt knows <item type="id"> only, not the newer <id> tag
    [ -d "${dir}res" ] && find "${dir}res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    # nor the framework's android:lStar (API 31); core's ColorStateListItem keeps its own lStar
    [ -d "${dir}res" ] && find "${dir}res" -path '*/values*/*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
  fi
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  [ -d "${dir}res" ] && res+=(-S "${dir}res")
  package=$(grep -o 'package="[^"]*"' "${dir}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

# core's code reads android:lStar at the index of its own lStar
find "$gen" -name R.java -exec perl -pi -e 's/^(\s*)(public static final int ColorStateListItem_lStar = (\d+);)/$1$2\n$1public static final int ColorStateListItem_android_lStar = $3;/' {} +

# com.google.android.material.R$drawable is a first-commit class with fixed ids (res/values/public.xml)
perl -0pi -e 's/\n    public static final class drawable \{.*?\n    \}//s' "$gen/com/google/android/material/R.java"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=br.com.mivovo.onibus
PROPS
