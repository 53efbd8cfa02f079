#!/bin/bash
# Starts the app as a user does: the backend stand-in first, then the app in its host
# (Robolectric). "agree" answers the consent dialog. START_MILLIS sets how long the app runs.
cd "$(dirname "$0")/.."
bash scripts/install.sh || exit 1
bash scripts/backend.sh start || exit 1
trap 'bash scripts/backend.sh stop' EXIT
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.answer="$1" -Dstart.millis="${START_MILLIS:-12000}"
