#!/usr/bin/env bash
# Starts the MongoDB and auth stand-ins, then the service with the example controllers on port 8090
# (more settings may follow as arguments, e.g. --server.port=8091). Ctrl-C stops all three.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile
trap 'kill $(jobs -p) 2>/dev/null' EXIT
mvn -q -B exec:java -Dexec.mainClass=systems.solririx.shared.stubs.MongoStub -Dexec.args=27017 &
mvn -q -B exec:java -Dexec.mainClass=systems.solririx.shared.stubs.AuthStub \
  -Dexec.args="8081 secret.web=change-me-web-scope-secret-of-at-least-32-bytes user.service=1,service-password,service@localhost user.alice=2,alice-pass,alice@localhost,123456" &
SERVER_PORT=8090 mvn -q -B -Pexample spring-boot:run -Dspring-boot.run.arguments="--global.auth.client.enabled=true --servers.central.host=localhost:8081 $*"
