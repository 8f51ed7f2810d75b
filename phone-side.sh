# WIP-ONLY helper: build the phone side while the watch-face side is in progress. Usage: bash phone-side.sh BUILD_DIR [mvn args...]
d=$1; shift
cd /work/main && mvn -q -o -Dbuild.dir=/work/main/$d -Dwip.main1='app/**' -Dwip.main2='net/talvezo/engine/drawing/**' -Dwip.main3='none' -Dwip.main4='none' -Dwip.main5='none' -Dwip.test1='app/**' "$@"
