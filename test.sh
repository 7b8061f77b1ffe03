node stubs/server.js 8765 AB12C & trap "kill $!" EXIT
out=$(mvn -q compile exec:java -Dexec.args="http://localhost:8765 'ab 12c'" 2>&1)
case "$out" in *'{"AB12C":{"date":"'$(date +%F)'"}}'*) echo '1 passed, 0 failed';; *) echo "$out"; exit 1;; esac
