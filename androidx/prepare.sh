#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/deps: every classes.jar (and the plain jars) merged into
# target/androidx.jar for the app, monitor's into target/monitor.jar for the tests, and each AAR's res/ under
# target/res/<name>, with the <id name="x"/> form that Debian's aapt rejects rewritten.
set -e
cd "$(dirname "$0")/target"
rm -rf classes monitor res androidx.jar monitor.jar && mkdir -p classes monitor res
for f in deps/*; do
  name=$(basename "$f"); name=${name%.*}
  case "$f" in
    *monitor*.aar) unzip -qo "$f" classes.jar -d tmp && (cd monitor && unzip -qo ../tmp/classes.jar) ;;
    *.aar) rm -rf tmp && unzip -qo "$f" -d tmp
           [ -f tmp/classes.jar ] && (cd classes && unzip -qo ../tmp/classes.jar)
           if [ -d tmp/res ] && [ -n "$(ls tmp/res)" ]; then
             mv tmp/res "res/$name"
             find "res/$name" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"( ?/>|></id>)#<item type="id" name="\1"/>#g' {} +
           fi ;;
    *.jar) case "$name" in kotlin-*|annotations-*|junit-*|hamcrest-*) ;; *) (cd classes && unzip -qo "../$f" -x 'META-INF/*');; esac ;;
  esac
  rm -rf tmp
done
rm -rf classes/META-INF/*.SF classes/META-INF/*.RSA
jar cf androidx.jar -C classes . && jar cf monitor.jar -C monitor .
ls -d res/* | sed 's#^#-S androidx/target/#' > res-args
