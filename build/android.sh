#!/bin/bash
# Android build steps Maven has no plugin for, run in generate-sources:
#   android.sh <target dir> <app package> <extra R packages, colon-separated> <android-all jar>
# Copies the stubs/ source roots into the build's source folder, puts the classes of the AARs on the class
# path (target/classes, test-only ones in target/test-classes), links src/main/res with the AARs' res through
# Debian's aapt (R classes, resources.apk), runs Glide's annotation processor for the generated API
# (GlideApp, GlideOptions) and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1; PKG=$2; EXTRA=$3; ANDROID_JAR=$4
B=$(cd "$T/.." && pwd)
A=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src"; mkdir -p "$T/src" "$T/classes" "$T/test-classes"
for d in "$B"/stubs/*/; do [ -d "$d" ] || continue
  [ "$(basename "$d")" = server ] || cp -r "$d". "$T/src/"
done

unpack() { # <aar> <classes dir>
  local name; name=$(basename "$1" .aar)
  local dir=$A/x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
    # aapt 1 reads only <item type="id">
    grep -rlE '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' || true
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
tr ':' '\n' < "$A/main.txt" | sed '/^$/d' > "$A/main.list"
tr ':' '\n' < "$A/test.txt" | sed '/^$/d' | grep -vxF -f "$A/main.list" > "$A/test.list" || true
if ! cmp -s "$A/main.list" "$T/classes/.aars"; then
  while read -r f; do unpack "$f" "$T/classes"; done < "$A/main.list"
  cp "$A/main.list" "$T/classes/.aars"
fi
if ! cmp -s "$A/test.list" "$T/test-classes/.aars"; then
  while read -r f; do unpack "$f" "$T/test-classes"; done < "$A/test.list"
  cp "$A/test.list" "$T/test-classes/.aars"
fi

# aapt: app res first (the first -S wins), then each AAR's res; an R class for every AAR package with resources
RES=(-S "$B/src/main/res")
PKGS=$EXTRA
while read -r f; do
  dir=$A/x/$(basename "$f" .aar)
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done < "$A/main.list"
PKGS=$(echo "$PKGS" | tr ':' '\n' | sed '/^$/d' | grep -vxF "$PKG" | sort -u | paste -sd:)
CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK"
     "${RES[@]}" -A "$B/src/main/assets" -J "$T/generated-sources/r" --custom-package "$PKG" --extra-packages "$PKGS" -F "$T/resources.apk")
STAMP=$( (echo "${CMD[*]}"; find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" -type f -printf '%p %T@ %s\n' | sort) | md5sum)
if [ ! -f "$T/resources.apk" ] || [ "$STAMP" != "$(cat "$T/aapt.stamp" 2>/dev/null)" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  "${CMD[@]}"
  echo "$STAMP" > "$T/aapt.stamp"
fi

# Glide's generated API; the tree holds its own GlideRequest(s), so the generated copies are dropped
GLIDE=$T/generated-sources/glide
if [ ! -f "$GLIDE/com/jaydenxiao/common/commonutils/GlideApp.java" ]; then
  rm -rf "$GLIDE"; mkdir -p "$GLIDE" "$T/glide-classes"
  javac -proc:only -processorpath "$(ls "$T"/glide-compiler/*.jar | paste -sd:)" \
    -cp "$T/classes:$(cat "$A/jars.txt"):$ANDROID_JAR" -s "$GLIDE" -d "$T/glide-classes" \
    "$B/src/main/java/com/jaydenxiao/common/commonutils/CustomGlideModule.java"
  rm -f "$GLIDE"/com/jaydenxiao/common/commonutils/GlideRequest.java "$GLIDE"/com/jaydenxiao/common/commonutils/GlideRequests.java
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$PKG
CFG
