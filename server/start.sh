#!/usr/bin/env bash
# Starts the app's backend on this machine; safe to run again. Installs what is missing, starts
# PostgreSQL 15, makes the role and database, starts parse-server on 127.0.0.1:1337 and the SMS
# gateway stand-in (stubs/sms-gateway.js) on 127.0.0.1:1338, and loads the seed data (seed.json).
# Runs as root. Logs and pids: server/data/{parse,sms-gateway}.{log,pid}.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p data

if [ ! -f /usr/share/postgresql/15/extension/postgis.control ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql-15 postgresql-15-postgis-3
fi
[ -d node_modules ] || npm ci --no-audit --no-fund --loglevel=error

pg_lsclusters -h | grep -q '^15 main ' || pg_createcluster 15 main
pg_lsclusters -h | grep -q '^15 main .* online' || pg_ctlcluster 15 main start
sql() { runuser -u postgres -- env PGOPTIONS=--client-min-messages=warning psql -qtA -v ON_ERROR_STOP=1 -v name=realestate "$@"; }
[ -n "$(echo "SELECT 1 FROM pg_roles WHERE rolname = :'name'" | sql)" ] \
  || echo "CREATE ROLE :\"name\" LOGIN PASSWORD :'name'" | sql
# The database goes with this checkout's server/data, where its uploaded files are kept: a new
# checkout starts with a new database.
[ -f data/database-made ] || runuser -u postgres -- dropdb --if-exists --force realestate
[ -n "$(echo "SELECT 1 FROM pg_database WHERE datname = :'name'" | sql)" ] \
  || runuser -u postgres -- createdb -O realestate realestate
echo 'CREATE EXTENSION IF NOT EXISTS postgis' | sql -d realestate
touch data/database-made

# start NAME URL COMMAND...: runs COMMAND in server/data unless URL answers, then waits for URL.
start() {
  local name=$1 url=$2; shift 2
  curl -sf "$url" >/dev/null && return
  (cd data; nohup "$@" >> "$name.log" 2>&1 & echo $! > "$name.pid")
  for _ in $(seq 60); do curl -sf "$url" >/dev/null && return; sleep 1; done
  echo "$name did not come up; see server/data/$name.log" >&2; exit 1
}
start parse http://127.0.0.1:1337/parse/health node ../node_modules/parse-server/bin/parse-server ../config.js
start sms-gateway http://127.0.0.1:1338/messages node ../../stubs/sms-gateway.js
node seed.js
echo "backend up: http://127.0.0.1:1337/parse/ (SMS gateway stand-in: http://127.0.0.1:1338)"
