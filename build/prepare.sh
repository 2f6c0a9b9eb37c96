#!/usr/bin/env bash
# Android side of the build, run by the pom before compiling: puts the AARs' classes on the class path,
# mends their resources for Debian's aapt (v1), and makes the R classes and the resource package that
# Robolectric loads. Usage: build/prepare.sh <jetifier class path>
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The app's own library modules, whose R classes the code imports (same ids as the app's).
pkgs="com.ww.track:com.ww.appcore:com.ixbevel.dialoglibrary:com.ixbevel.utilslibrary"
res=()
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/aar $T/aar-res $T/classes $T/generated-sources/r
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  jar="$d/classes.jar"
  if [[ $n == rxlifecycle-* || $n == refresh-* ]]; then
    # Built against the old support library: jetifier points them at androidx, as an Android build does.
    java -cp "$1" build/Jetify.java "$jar" "$T/$n-jetified.jar"
    jar="$T/$n-jetified.jar"
  fi
  for j in "$jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes || true
    # Kotlin finds a library's top-level functions (extensions) through its module file.
    [ -f "$j" ] && unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$pkg"
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$T/aar-res/$n"
    # The three mends aapt v1 needs on newer AAR resources.
    find "$T/aar-res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$T/aar-res/$n" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$T/aar-res/$n")
  fi
done
# Robolectric's own AARs (test scope only) go on the test class path.
mkdir -p $T/test-classes
for a in $T/test-aars/*.aar; do
  if [ ! -f "$T/aars/$(basename "$a")" ]; then
    unzip -p "$a" classes.jar > $T/test-aar.jar && unzip -qo $T/test-aar.jar -x 'META-INF/*' -d $T/test-classes
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
# The R classes are compiled here, so that the compilers meet the libraries' packages as classes only.
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt
