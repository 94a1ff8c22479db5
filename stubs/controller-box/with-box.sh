#!/usr/bin/env bash
# with-box.sh: runs a command with the stand-in controller box (ControllerBox.java beside this file,
# written from the app's own protocol) up in its own network namespace, for tests and the start
# command. Needs root and iproute2 (ip, ss).
#
#   stubs/controller-box/with-box.sh COMMAND [ARGS...]
#
# The namespace ($BOX_NS, default ledbox) is reached over a veth pair: the phone side
# 10.10.123.2/24 in the root namespace, the box side 10.10.123.254/24 in the namespace (broadcast
# 10.10.123.255), so a broadcast to 10.10.123.255:48899 from the root namespace reaches the box.
# The box runs there as `java ControllerBox.java --ip 10.10.123.254 $BOX_ARGS` and logs to $BOX_LOG
# (default target/controller-box.log of the repo when target/ exists, else
# /tmp/controller-box.log). Once it listens on TCP 5577 the command runs with
# CONTROLLER_BOX=10.10.123.254 and CONTROLLER_BOX_LOG=<log path> exported; afterwards (also on
# failure or interrupt) the box is stopped and the namespace and veth removed, and the script exits
# with the command's status. If the box can't be set up it exits non-zero before running anything.
set -u

NS=${BOX_NS:-ledbox}
PHONE_IF=ledbox-phone
BOX_IF=ledbox-box
PHONE_IP=10.10.123.2
BOX_IP=10.10.123.254
HERE=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
REPO=$(cd "$HERE/../.." && pwd)
if [ -n "${BOX_LOG:-}" ]; then LOG=$BOX_LOG
elif [ -d "$REPO/target" ]; then LOG=$REPO/target/controller-box.log
else LOG=/tmp/controller-box.log
fi
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
BOX_PID=
STARTED=

if [ $# -eq 0 ]; then
    echo "usage: $0 COMMAND [ARGS...]   (env: BOX_ARGS, BOX_LOG, BOX_NS)" >&2
    exit 2
fi

cleanup() {
    if [ -n "$BOX_PID" ]; then
        kill "$BOX_PID" 2>/dev/null
        wait "$BOX_PID" 2>/dev/null
        BOX_PID=
    fi
    if ip netns list 2>/dev/null | grep -qw "^$NS"; then
        # leftovers of an earlier run still inside the namespace
        for pid in $(ip netns pids "$NS" 2>/dev/null); do kill "$pid" 2>/dev/null; done
        ip netns del "$NS" 2>/dev/null
    fi
    ip link del "$PHONE_IF" 2>/dev/null
    return 0
}

fail() {
    echo "with-box: $*" >&2
    [ -n "$STARTED" ] && [ -s "$LOG" ] && { echo "with-box: box log $LOG:" >&2; tail -n 20 "$LOG" >&2; }
    exit 1
}

command -v ip >/dev/null || { echo "with-box: ip not found (apt-get install -y iproute2)" >&2; exit 1; }
cleanup
# the command runs in the background so that a signal to this script stops it (with TERM: a
# background command ignores INT) and the box is cleaned up at once
CMD_PID=
interrupted() {
    [ -n "$CMD_PID" ] && kill -TERM "$CMD_PID" 2>/dev/null && wait "$CMD_PID" 2>/dev/null
    exit "$1"
}
trap cleanup EXIT
trap 'interrupted 130' INT
trap 'interrupted 143' TERM

ip netns add "$NS" || fail "cannot create network namespace $NS (root needed)"
ip link add "$PHONE_IF" type veth peer name "$BOX_IF" || fail "cannot create veth pair"
ip link set "$BOX_IF" netns "$NS" || fail "cannot move $BOX_IF into $NS"
ip addr add "$PHONE_IP/24" broadcast 10.10.123.255 dev "$PHONE_IF" || fail "cannot address $PHONE_IF"
ip link set "$PHONE_IF" up || fail "cannot bring up $PHONE_IF"
ip -n "$NS" link set lo up || fail "cannot bring up lo in $NS"
ip -n "$NS" addr add "$BOX_IP/24" broadcast 10.10.123.255 dev "$BOX_IF" || fail "cannot address $BOX_IF"
ip -n "$NS" link set "$BOX_IF" up || fail "cannot bring up $BOX_IF"

mkdir -p "$(dirname "$LOG")" && : > "$LOG" || fail "cannot write $LOG"
read -r -a EXTRA <<< "${BOX_ARGS:-}"
ip netns exec "$NS" "$JAVA" "$HERE/ControllerBox.java" --ip "$BOX_IP" "${EXTRA[@]}" >> "$LOG" 2>&1 &
BOX_PID=$!
STARTED=1

for _ in $(seq 1 120); do
    kill -0 "$BOX_PID" 2>/dev/null || { BOX_PID=; fail "the box exited"; }
    [ -n "$(ip netns exec "$NS" ss -Hltn 'sport = :5577' 2>/dev/null)" ] && break
    sleep 0.25
done
[ -n "$(ip netns exec "$NS" ss -Hltn 'sport = :5577' 2>/dev/null)" ] || fail "the box did not listen on 5577 within 30 s"

export CONTROLLER_BOX=$BOX_IP CONTROLLER_BOX_LOG=$LOG
"$@" <&0 &
CMD_PID=$!
wait "$CMD_PID"
exit $?
