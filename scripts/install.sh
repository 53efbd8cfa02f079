#!/bin/bash
# Installs what a new machine lacks for the build: Debian's aapt and the Android framework resources.
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update
    apt-get install -y aapt android-framework-res
fi
