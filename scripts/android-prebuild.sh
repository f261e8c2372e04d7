#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; exec-maven-plugin runs this in generate-sources.
#  1. unpack every AAR that Maven resolved (lists written by dependency:build-classpath, in Maven's
#     resolution order, transitive AARs included) into target/aar/;
#  2. put each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into target/classes
#     (compile/runtime AARs) or target/test-classes (test-only AARs such as androidx.test:monitor);
#  3. compile src/main/res plus every AAR's res/ with Debian's aapt (only when an input changed) into
#       target/generated-sources/r/**/R.java  the app's R plus one R per AAR package (same ids)
#       target/android/resources.ap_          binary resources + manifest (+ assets), read by Robolectric
set -euo pipefail

basedir=${1:?usage: android-prebuild.sh BASEDIR BUILD_DIR}
build=${2:?usage: android-prebuild.sh BASEDIR BUILD_DIR}
framework_res=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest="$basedir/src/main/AndroidManifest.xml"
res="$basedir/src/main/res"
assets="$basedir/src/main/assets"
main_list="$build/android/aars-main.txt"   # dependency:build-classpath, scope runtime (compile+runtime)
all_list="$build/android/aars-all.txt"     # dependency:build-classpath, scope test (everything)
gen="$build/generated-sources/r"
apk="$build/android/resources.ap_"

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "error: '$tool' not found; run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework_res" ] || { echo "error: $framework_res missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

aars_of() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# Unpack one AAR into target/aar/<last group part>.<artifact>-<version> (redone only if the .aar changed).
unpack() {
  local aar=$1 parent dir
  parent=$(dirname "$(dirname "$(dirname "$aar")")")   # .../<group>/<artifact>/<version>/x.aar -> .../<group>
  dir="$build/aar/$(basename "$parent").$(basename "$aar" .aar)"   # lifecycle.runtime-1.1.1 vs core.runtime-1.1.1
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

extract_classes() {  # $1 unpacked AAR dir, $2 class output dir
  local jar
  mkdir -p "$2"
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

mapfile -t main_aars < <(aars_of "$main_list")
mapfile -t all_aars < <(aars_of "$all_list")

app_pkg=$(manifest_package "$manifest")
res_args=(-S "$res")
packages=()
for aar in "${main_aars[@]}"; do
  dir=$(unpack "$aar")
  extract_classes "$dir" "$build/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # An R class is needed for each library package whose code uses resources; an empty R.txt means none.
  if [ -f "$dir/R.txt" ] && [ ! -s "$dir/R.txt" ]; then continue; fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then packages+=("$pkg"); fi
done
for aar in "${all_aars[@]}"; do   # test-only AARs: classes only
  if printf '%s\n' "${main_aars[@]}" | grep -qxF "$aar"; then continue; fi
  extract_classes "$(unpack "$aar")" "$build/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
extra_args=()
if [ -n "$extra" ]; then extra_args=(--extra-packages "$extra"); fi
asset_args=()
if [ -d "$assets" ]; then asset_args=(-A "$assets"); fi

# Skip aapt (and so a recompile of every R class) when no input changed since the last run.
mkdir -p "$build/android"
fingerprint="$build/android/aapt-inputs.txt"
{
  printf '%s\n' "$extra" "${res_args[@]}" "${asset_args[@]}"
  find "$manifest" "$res" "${asset_args[@]:1}" -type f -printf '%p %s %T@\n' | sort
} > "$fingerprint.new"
if [ -f "$apk" ] && [ -d "$gen" ] && cmp -s "$fingerprint.new" "$fingerprint"; then
  rm -f "$fingerprint.new"
  echo "aapt: resources up to date"
  exit 0
fi

rm -rf "$gen" "$apk"; mkdir -p "$gen"
# -S order is precedence: the app first, then the AARs in Maven's resolution order (a library before its dependencies).
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework_res" "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" "${extra_args[@]}" -F "$apk"
# BuildConfig, as the Android Gradle plugin would write it (skipped if the app has its own).
app_dir=$(tr . / <<< "$app_pkg")
if [ ! -f "$basedir/src/main/java/$app_dir/BuildConfig.java" ]; then
  version_code=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  version_name=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  cat > "$gen/$app_dir/BuildConfig.java" <<JAVA
package $app_pkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$app_pkg";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = ${version_code:-1};
  public static final String VERSION_NAME = "${version_name}";
}
JAVA
fi
mv "$fingerprint.new" "$fingerprint"
echo "aapt: R.java for $app_pkg and $(tr ':' '\n' <<< "$extra" | grep -c .) library packages from $(( ${#res_args[@]} / 2 )) res dirs; $apk"
