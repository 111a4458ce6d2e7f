#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class path (test AARs on the test one) and makes R and the resource APK with aapt.
set -e
t=$PWD/target
res=()
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    mkdir -p "$out"
    for aar in $(find "$t/aar-$scope" -name '*.aar' 2>/dev/null | sort); do
        d=$t/aar/${aar#$t/aar-$scope/}
        mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF)
        done
        [ $scope = main ] && [ -d "$d/res" ] && res+=(-S "$d/res")
    done
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
