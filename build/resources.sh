#!/usr/bin/env bash
# Run by pom.xml at generate-sources, from the project's root.
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path (target/classes,
# and target/test-libs for the test-only ones), then links the app's res/ with theirs through aapt v1
# against Debian's framework-res.apk: R classes for the app and every library package, and the resource
# apk that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages that the code imports beside the manifest's own.
CODE_PACKAGES="vn.wellaren.paymentsdk:vn.wellaren.core:app:butterknife"

unpack() { # $1 AAR folder, $2 where its classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      # META-INF stays out but for the Kotlin module files, which tell Kotlin of top-level functions.
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
      for jar in "$d"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
      if [ -d "$d/res" ]; then
        # Three rewrites that aapt v1 needs (see ../shared/notes/libs.md).
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$d"
    fi
  done
}

mkdir -p $T/aar-x
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-libs

res=(-S src/main/res)
packages=$CODE_PACKAGES
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$packages"

# The R classes go straight to target/classes: as sources they would be some 100 MB for each compiler to read.
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(readlink -f $T/resources.ap_)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
EOF
