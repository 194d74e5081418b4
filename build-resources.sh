#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: unpacks the AARs that it copied, then makes R.java and the
# resource package with Debian's aapt.
# Arguments: AAR folder, resource package to write, app classes folder, test classes folder.
set -e
aars=$1; apk=$2
unpack() {
    for aar in "$1"/*.aar; do
        mkdir -p "${aar%.aar}" "$2"
        unzip -qo "$aar" -d "${aar%.aar}"
        unzip -qo "${aar%.aar}/classes.jar" -d "$2" -x 'META-INF/*'
    done
}
unpack "$aars/app" "$3"
unpack "$aars/test" "$4"
# The app's resources first, then each AAR's, with an R class for every AAR's package.
res=(); packages=()
for dir in "$aars"/app/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
# Robolectric reads the app's resources from the package that this file names.
mkdir -p "$4/com/android/tools"
echo "android_resource_apk=$apk" > "$4/com/android/tools/test_config.properties"
