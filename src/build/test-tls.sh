#!/usr/bin/env bash
# Self-signed certificate for the app's https hosts + a trust store holding it (javax.net.ssl.trustStore).
# usage: test-tls.sh <out-dir>
set -euo pipefail
OUT=$1
KT=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
HOSTS="www.service.example www.service-host.example www.portal.example www.app-service.example www.backend.example api.reader.example stats.cache.example"
SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done); SAN=${SAN%,}
rm -rf "$OUT"; mkdir -p "$OUT"
"$KT" -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=www.service.example" -ext "SAN=$SAN" \
  -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
"$KT" -exportcert -alias server -keystore "$OUT/server.p12" -storepass changeit -file "$OUT/server.crt"
"$KT" -importcert -noprompt -alias server -file "$OUT/server.crt" \
  -keystore "$OUT/truststore.p12" -storetype PKCS12 -storepass changeit
