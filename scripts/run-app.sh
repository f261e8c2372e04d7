#!/usr/bin/env bash
# Starts the app headless under Robolectric (its host here): scripts/run-app.sh [ActivityClass [key=value ...]]
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B -q test-compile exec:exec@run-app -Dapp.args="$*"
