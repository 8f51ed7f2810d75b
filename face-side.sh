# WIP-ONLY helper: build the watch-face side while the phone side is in progress. Usage: bash face-side.sh BUILD_DIR [mvn args...]
d=$1; shift
cd /work/main && mvn -q -o -Dbuild.dir=/work/main/$d -Dwip.main1='net/talvezo/aw/watchface/*.java' -Dwip.main2='color_picker/**' -Dwip.main3='net/talvezo/timezone_util/**' -Dwip.main4='net/talvezo/settings/WatchfacePreferences.java' -Dwip.main5='net/talvezo/aw/watchface/preference/**' -Dwip.test1='net/talvezo/aw/**' "$@"
