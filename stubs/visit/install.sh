#!/usr/bin/env bash
#
# Installs the viewer's stand-in launcher (bin/visit beside this script) where the
# program looks for it: the local viewer folder /opt/visit-standin/bin (VISITPATH in
# default_input.xml) and, since the stand-in cluster is this machine, the cluster's
# viewer folder /opt/visit/bin (REMOTEVISITPATH/bin), so that Preferences finds
# the same version on both. Run it as root; running it again changes nothing.
#
set -euo pipefail

HERE="$(dirname "$(readlink -f "$0")")"

for dir in /opt/visit-standin/bin /opt/visit/bin; do
    install -D -m 755 "$HERE/bin/visit" "$dir/visit"
done

echo "install.sh: viewer launcher in /opt/visit-standin/bin and /opt/visit/bin"
