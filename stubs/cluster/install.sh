#!/usr/bin/env bash
#
# Stand-in for the compute cluster the program logs in to. The program reaches
# the host CMT_HOST on SSH port 22 with a user name and password (checking the
# host key against ~/.ssh/known_hosts), copies files with scp, forwards a local
# port to the cluster's 127.0.0.1:<remote port>, runs commands on "shell" and
# "exec" channels, runs remote scripts as "python <script>", and finds its
# scripts, project list and projects under /data/cmt/.
#
# This script makes this machine that cluster. Run it as root; running it again
# changes nothing that is already in place.
#
#   sudo CMT_USER=... CMT_PASSWORD=... CMT_HOST=... stubs/cluster/install.sh
#
set -euo pipefail

CMT_USER="${CMT_USER:-cmtuser}"
CMT_PASSWORD="${CMT_PASSWORD:-cmtpass}"
CMT_HOST="${CMT_HOST:-cluster.example}"

HERE="$(dirname "$(readlink -f "$0")")"
CMT_ROOT=/data/cmt

# --- Packages -----------------------------------------------------------------
missing=()
for pkg in openssh-server python-is-python3; do
    if ! dpkg-query -W -f='${Status}' "$pkg" 2>/dev/null | grep -q "install ok installed"; then
        missing+=("$pkg")
    fi
done
if ((${#missing[@]})); then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq
    apt-get install -y -qq "${missing[@]}" >/dev/null
fi

# --- Login user -----------------------------------------------------------------
if ! id "$CMT_USER" >/dev/null 2>&1; then
    useradd --create-home --shell /bin/bash "$CMT_USER"
fi
echo "$CMT_USER:$CMT_PASSWORD" | chpasswd

# --- sshd -------------------------------------------------------------------------
# Password login, TCP forwarding (the program's local port forward) and sftp.
settings="Port 22
PasswordAuthentication yes
AllowTcpForwarding yes"
# sshd refuses a second Subsystem line for sftp, so add one only where the main
# configuration has none.
if ! grep -qiE '^[[:space:]]*Subsystem[[:space:]]+sftp' /etc/ssh/sshd_config; then
    settings+="
Subsystem sftp internal-sftp"
fi
if grep -qiE '^[[:space:]]*Include[[:space:]]+/etc/ssh/sshd_config.d/' /etc/ssh/sshd_config; then
    mkdir -p /etc/ssh/sshd_config.d
    printf '# Written by %s\n%s\n' "$HERE/install.sh" "$settings" > /etc/ssh/sshd_config.d/cmt-cluster.conf
elif ! grep -q '^# cmt-cluster settings' /etc/ssh/sshd_config; then
    # Without the drop-in folder the settings go first, since sshd keeps the
    # first value it reads.
    { printf '# cmt-cluster settings\n%s\n# end cmt-cluster settings\n' "$settings"
      cat /etc/ssh/sshd_config; } > /etc/ssh/sshd_config.new
    mv /etc/ssh/sshd_config.new /etc/ssh/sshd_config
fi

ssh-keygen -A >/dev/null
mkdir -p /run/sshd
/usr/sbin/sshd -t
if [ -f /run/sshd.pid ] && kill -0 "$(cat /run/sshd.pid)" 2>/dev/null; then
    # Already running (for example started by the package): reread the settings.
    kill -HUP "$(cat /run/sshd.pid)"
else
    /usr/sbin/sshd
fi

# --- Host name ----------------------------------------------------------------
if ! awk -v h="$CMT_HOST" '!/^[[:space:]]*#/ { for (i = 2; i <= NF; i++) if ($i == h) found = 1 }
                          END { exit !found }' /etc/hosts; then
    echo "127.0.0.1 $CMT_HOST" >> /etc/hosts
fi

# --- Host keys in known_hosts -------------------------------------------------
# sshd may need a moment after a start or reload before it answers.
keys=""
for _ in 1 2 3 4 5 6 7 8 9 10; do
    keys="$(ssh-keyscan "$CMT_HOST" 2>/dev/null || true)"
    [ -n "$keys" ] && break
    sleep 1
done
if [ -z "$keys" ]; then
    echo "install.sh: ssh-keyscan got no host keys from $CMT_HOST" >&2
    exit 1
fi

users=("$(id -un)")
if [ -n "${SUDO_USER:-}" ] && [ "$SUDO_USER" != "${users[0]}" ]; then
    users+=("$SUDO_USER")
fi
for u in "${users[@]}"; do
    home="$(getent passwd "$u" | cut -d: -f6)"
    group="$(id -gn "$u")"
    mkdir -p "$home/.ssh"
    chown "$u:$group" "$home/.ssh"
    chmod 700 "$home/.ssh"
    touch "$home/.ssh/known_hosts"
    ssh-keygen -R "$CMT_HOST" -f "$home/.ssh/known_hosts" >/dev/null 2>&1
    rm -f "$home/.ssh/known_hosts.old"
    printf '%s\n' "$keys" >> "$home/.ssh/known_hosts"
    chown "$u:$group" "$home/.ssh/known_hosts"
    chmod 644 "$home/.ssh/known_hosts"
done

# --- Remote tree --------------------------------------------------------------
# remote/rootfs/ is installed below / instead (next section).
cmt_group="$(id -gn "$CMT_USER")"
mkdir -p "$CMT_ROOT"
for entry in "$HERE"/remote/*; do
    [ "$(basename "$entry")" = rootfs ] || cp -R "$entry" "$CMT_ROOT/"
done
chmod a+x "$CMT_ROOT"/scripts/*.sh "$CMT_ROOT"/framework/testComponent.sh
mkdir -p "$CMT_ROOT/log" "$CMT_ROOT/tmp" "$CMT_ROOT/jobs"
# The batch system stand-in's job list (see scripts/joblist.py), empty at first.
if [ ! -f "$CMT_ROOT/jobs/joblist.xml" ]; then
    printf '<?xml version="1.0" encoding="UTF-8"?>\n<jobs></jobs>\n' > "$CMT_ROOT/jobs/joblist.xml"
fi
chown -R "$CMT_USER:$cmt_group" "$CMT_ROOT"
chmod -R a+rX "$CMT_ROOT"

user_home="$(getent passwd "$CMT_USER" | cut -d: -f6)"
mkdir -p "$user_home/cmt_output"
chown "$CMT_USER:$cmt_group" "$user_home/cmt_output"

# --- Commands at fixed paths ----------------------------------------------------
# The program and the batch job scripts call the batch system's commands by
# their paths (canceljob, qdel, ccafe-single, the modules' bash setup) or from
# PATH (qpeek, module). Their stand-ins lie in remote/rootfs/ at the same paths.
(cd "$HERE/remote/rootfs" && find . -type f) | while read -r f; do
    install -D -m "$(stat -c %a "$HERE/remote/rootfs/$f")" "$HERE/remote/rootfs/$f" "/${f#./}"
done

echo "install.sh: $CMT_USER@$CMT_HOST:22 is ready, remote tree in $CMT_ROOT"
