# Stand-in of the administration host for the cluster manager: helpers that the privbin scripts source.
# The scripts run with the host folder as working directory; an item is the file categories/<category>/<selector>.
# Variables of the helpers start with _ ; it, c and f are set for the scripts.

CLUSTERS=categories/com.dravotec.clmgr.category.ClusterCategory
MACHINES=categories/com.dravotec.clmgr.category.MachineCategory
LOGGROUPS=categories/com.dravotec.clmgr.category.LogGroupCategory
SWITCHES=categories/com.dravotec.clmgr.category.HAFenceCategory

die() { echo "${0##*/}: $*" >&2; exit 1; }

# arg KEY ARG...: print the value of the argument KEY=value; fails where there is none
arg() {
	_k=$1; shift
	for _a; do case $_a in "$_k="*) printf '%s\n' "${_a#*=}"; return 0;; esac; done
	return 1
}

# listed ARG...: print the node names given as _MACHINE=name or _MACHINE_<i>=name, one a line
listed() {
	for _a; do case $_a in _MACHINE=?*|_MACHINE_[0-9]*=?*) printf '%s\n' "${_a#*=}";; esac; done
}

# item DIR NAME [WHAT]: set it to the path of item NAME of folder DIR; where WHAT is given the item must exist
item() {
	case $2 in ''|.*|*/*) die "bad name '$2'";; esac
	it=$1/$2
	[ -z "$3" ] || [ -f "$it" ] || die "$3 $2 not found"
}

# the_cluster ARG...: set c to the _CLUSTER argument and f to its item, which must exist
the_cluster() {
	c=$(arg _CLUSTER "$@") || die "no _CLUSTER given"
	item "$CLUSTERS" "$c" cluster; f=$it
}

new_item() { echo '# stand-in host item' > "$1"; }

# item_get FILE KEY: print the value of KEY in FILE
item_get() { K=$2 awk 'index($0, ENVIRON["K"] "=") == 1 { print substr($0, length(ENVIRON["K"]) + 2); exit }' "$1"; }

# item_apply [-l] FILE KEY=value...: set each KEY, in place or at the end; an empty value removes KEY;
# the new file takes the place of the old at once, so the program never reads half of it.
# With -l, a numbered KEY<n> gives a whole new list: the old KEY<m> lines of that list are removed first.
item_apply() {
	_l=; [ "$1" = -l ] && { _l=1; shift; }
	_f=$1; shift
	_t=.standin-host.$$
	{ printf '%s\n' "$@"; echo '#end'; } | L=$_l awk '
		!item { if ($0 == "#end") { item = 1; next }
			k = substr($0, 1, index($0, "=") - 1); val[k] = substr($0, index($0, "=") + 1); keys[++n] = k
			p = k; if (ENVIRON["L"] && sub(/[0-9]+$/, "", p)) list[p] = 1
			next }
		/^#/ || !index($0, "=") { print; next }
		{ k = substr($0, 1, index($0, "=") - 1) }
		k in val { if (!(k in done) && val[k] != "") print k "=" val[k]; done[k] = 1; next }
		{ p = k; if (sub(/[0-9]+$/, "", p) && (p in list)) next; print }
		END { for (i = 1; i <= n; i++) if (!(keys[i] in done) && val[keys[i]] != "") { print keys[i] "=" val[keys[i]]; done[keys[i]] = 1 } }
	' - "$_f" > "$_t" && mv "$_t" "$_f"
	rm -f "$_t"
}

# create_or_need FILE WHAT CREATE: where CREATE is true make the new item FILE (failing where it exists), else need FILE
create_or_need() {
	if [ "$3" = true ]; then
		[ -f "$1" ] && die "$2 exists already"
		new_item "$1"; echo "created $2"
	else
		[ -f "$1" ] || die "$2 not found"
		echo "changed $2"
	fi
}

# apply_args FILE ARG...: item_apply -l the arguments but _CREATE, and print them (passwords hidden)
apply_args() {
	_f=$1; shift
	for _a; do shift; case $_a in _CREATE=*) ;; *) set -- "$@" "$_a";; esac; done
	item_apply -l "$_f" "$@"
	printf '  %s\n' "$@" | sed 's/^\(  [A-Z_]*PASSW[A-Z_]*=\).*/\1****/'
}

# members CLUSTERFILE: print the cluster's node names, one a line
members() {
	_n=$(item_get "$1" _NUM_MACHINES); _i=0
	while [ "$_i" -lt "${_n:-0}" ]; do item_get "$1" "_MACHINE_$_i"; _i=$((_i + 1)); done
}

# set_members CLUSTERFILE NAME...: make the named nodes the cluster's node list
set_members() {
	_f=$1; shift; _i=0
	for _m; do shift; set -- "$@" "_MACHINE_$_i=$_m"; _i=$((_i + 1)); done
	item_apply -l "$_f" "_NUM_MACHINES=$_i" "_MACHINE_0=" "$@"
}

# cluster_of NAME: print the cluster that has node NAME; fails where there is none
cluster_of() {
	for _c in "$CLUSTERS"/*; do
		[ -f "$_c" ] && members "$_c" | grep -qxF "$1" && { echo "${_c##*/}"; return 0; }
	done
	return 1
}

# cluster_status CLUSTERFILE: the cluster is ACTIVE while one of its nodes is UP, else INACTIVE
cluster_status() {
	_s=INACTIVE
	for _m in $(members "$1"); do [ "$(item_get "$MACHINES/$_m" CAM_STATUS_CX)" = UP ] && _s=ACTIVE; done
	item_apply "$1" "CAM_STATUS_CX=$_s"
	echo "cluster ${1##*/}: $_s"
}

# cx_services NODESTATUS ARG...: _CLUSTER=c [_MACHINE=m]: set the CX status of node m, or of every node of c
cx_services() {
	_st=$1; shift
	the_cluster "$@"
	if _ms=$(arg _MACHINE "$@"); then
		members "$f" | grep -qxF "$_ms" || die "node $_ms is not in cluster $c"
	else
		_ms=$(members "$f")
	fi
	for _m in $_ms; do item "$MACHINES" "$_m" node; done
	for _m in $_ms; do item_apply "$MACHINES/$_m" "CAM_STATUS_CX=$_st"; echo "node $_m: $_st"; done
	cluster_status "$f"
}

this_host() { hostname -f 2>/dev/null || uname -n; }
