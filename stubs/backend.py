#!/usr/bin/env python3
# backend.py - in-memory stand-in for the app's backend (catalog, accounts, presence); for tests only.
"""
Start: python3 stubs/backend.py --port PORT [--data stubs/titles.json] [--ws-idle SECONDS]
  PORT 0 picks a free port. Binds 127.0.0.1 only, prints "listening on http://127.0.0.1:<port>"
  and serves until killed. Python 3 standard library only; all state lives in memory.

Wire: JSON bodies; errors are {"error": {"code", "message"}}. Auth: "Authorization: Bearer <access>".
Device headers: X-Device-Id (absent = "unknown"), X-Device-Name; tokens are bound to the device
they were issued to. Each device gets one guest trial of TRIAL_MS, started by its first request;
me/subscription without a token answers for that trial (never paid; trial_left_ms counts down to 0). Progress, watchlist and updates are per profile: keyed by X-Viewer-Id.
Bad/unknown token 401 UNAUTHORIZED, expired 401 TOKEN_EXPIRED (the client refreshes), blocked
device 403 DEVICE_BLOCKED, no paid plan 402 PAYMENT_REQUIRED, limits 429 RATE_LIMITED.

Endpoints, under /api/v1 unless noted ([A] bearer required, [a] bearer optional, else none):
 auth    POST auth/login, auth/signup, auth/magic/start, auth/magic/verify, auth/verify,
         auth/refresh, me/device-code, me/device-code/poll; [A] POST me/pair-code, me/pair
 catalog [a] GET titles, catalog/titles, discover, catalog/discover, titles/facets,
         catalog/facets, catalog/genre-picks, catalog/providers, catalog/people/titles, catalog/shelves,
         (catalog/)titles/{id}, catalog/titles/tmdb/{movie|tv}/{tmdb_id}, catalog/titles/{id}/intro;
         POST catalog/titles/{id}/intro,
         playback/report, catalog/playback-report, catalog/peer-hints;
         GET tracker/flix/announce (bencoded tracker, peers from announces and peer hints);
         [A] GET catalog/titles/{id}/sources, catalog/torrents/{hash} (both need a paid plan),
         POST catalog/titles/{id}/sources/blacklist
 me      [A] GET|POST me/profiles, PATCH|DELETE me/profiles/{viewer}, POST me/profiles/adopt,
         GET|PUT me/progress, GET me/watchlist, PUT|POST|DELETE me/watchlist/{id},
         POST me/watchlist {title_id}, GET me/updates, GET me/subscription ([a]: a guest gets its
         device's trial), GET|PATCH me/settings,
         POST me/opensubtitles, POST me/opensubtitles/link-code, GET parental/pin and
         me/parental-pin, POST|PUT me/parental-pin {pin,current_pin}, POST me/parental-pin/verify
 subs    [a] GET subtitles/search, subtitles/account, subtitles/{file_id} (.srt);
         POST subtitles/verify {api_key, token}. Subtitle-service login comes from the
         X-OS-Api-Key / X-OS-Username / X-OS-Password headers or the account's linked login.
 apk     GET /apk/info, /apk/f/<name>.apk (generated; Range supported), /apk
 ws      GET /api/v1/ws/app (RFC 6455; token in Authorization or ?token=). Client frames: hello,
         ping, play_start, now_playing, stopped. Server frames: pong, play_ack, play_denied
         {reason}, session_replaced, blocked, account_settings_changed. Close codes: 4401 bad
         token, 4403 blocked, 4408 idle, 4409 replaced by a newer socket, 1008 bad frame.

Test-only controls (the app never calls them; JSON bodies):
 POST /__test__/accounts {email, password, display_name?, disabled?}   create an account
 POST /__test__/device-code/approve {user_code, email}                 approve a device code
 POST /__test__/link-code/approve {code, username}      the subtitle link code approved as that login
 GET  /__test__/magic?email=E          last magic-link {code, token, expires_at} sent to E
 POST /__test__/subscription {email, paid?=true, days?=30, lifetime?, plan?}   paid or unpaid
 POST /__test__/devices/block {device_id}       block a device (requests, login, refresh, ws)
 POST /__test__/tokens/expire {email}           expire the account's access tokens
 POST /__test__/trial {device_id, left_ms}      set a guest device's trial time left (ms, >= 0)
 POST /__test__/fail {path, status, count?=1, code?}   next N requests on path fail (count 0 clears)
 POST /__test__/delay {path, ms}                 the next GET on path answers ms late, with what it held
 GET  /__test__/delay                            {pending}: delayed answers not yet sent
 POST /__test__/apk {version_code}              the build that /apk/info offers (180 at start: none newer)
 GET  /__test__/presence                        open presence sockets {device, viewer, opened, playing}
 POST /__test__/presence/drop {device_id}       close the device's presence socket (1011), as a lost connection
 POST /__test__/reset                           drop all state
State: accounts (salted password hashes, devices, plan, settings, subtitle link, PIN), access and
refresh tokens with expiry, magic/device/pair/link codes, profiles, progress, watchlist, source
health, peer hints, tracker peers, blacklists, intro votes, playback reports, subtitle quota,
presence sockets, guest trials per device.
"""
import argparse, base64, hashlib, io, json, math, os, re, secrets, socket, sys, threading, time
import traceback, zipfile
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

ACCESS_TTL, REFRESH_TTL, DEVICE_LIMIT, PROFILE_LIMIT = 3600, 30 * 86400, 5, 6
TRIAL_MS = 3 * 3600 * 1000                                  # a guest device's trial: three hours
LOCK = threading.RLock()
DATA, TITLES, WS_IDLE = {}, {}, 90.0

class ApiError(Exception):
    def __init__(self, status, code, message=None, headers=()):
        super().__init__(message or code)
        self.status, self.code, self.message, self.headers = status, code, message or code, headers

class Raw:
    def __init__(self, body, ctype, status=200, headers=()):
        self.body, self.ctype, self.status, self.headers = body, ctype, status, headers

now = time.time

def iso(ts):
    return None if ts is None else datetime.fromtimestamp(ts, timezone.utc).isoformat(timespec="milliseconds")[:-6] + "Z"

def parse_time(v):
    """ISO 8601 or epoch milliseconds -> epoch seconds."""
    if v in (None, ""):
        return None
    if isinstance(v, (int, float)) or str(v).isdigit():
        return float(v) / 1000
    try:
        return datetime.fromisoformat(str(v).replace("Z", "+00:00")).timestamp()
    except ValueError:
        raise ApiError(400, "BAD_REQUEST", "bad timestamp: %s" % v)

def hash_pw(salt, pw):
    return hashlib.pbkdf2_hmac("sha256", pw.encode(), salt.encode(), 1000).hex()

def not_blocked(device):
    if device in S.blocked:
        raise ApiError(403, "DEVICE_BLOCKED", "this device is blocked")
    return device

# ---------------------------------------------------------------- state
class State:
    def __init__(self):
        self.sockets = {}
        self.reset()

    def reset(self):
        for ws in list(self.sockets.values()):
            ws.close(1000, "reset")
        self.accounts, self.by_email, self.next_id = {}, {}, 1000
        self.access, self.refresh, self.blocked, self.failures = {}, {}, set(), {}
        self.delays, self.delayed = {}, 0
        self.magic, self.device_codes, self.pair_codes, self.link_codes = {}, {}, {}, {}
        self.progress, self.watchlist = {}, {}            # (account id, viewer) -> {key: entry}
        self.src, self.refreshed, self.blacklist = {}, set(), {}
        self.hints, self.peers, self.intro_votes, self.reports = {}, {}, {}, {}
        self.sub_used, self.sub_cached, self.sockets = {}, set(), {}   # sockets: (acc, device) -> ws
        self.trials = {}                                  # device -> when its guest trial ends (epoch s)

    def new_account(self, email, password=None, display_name=None, disabled=False):
        email = email.strip().lower()
        if email in self.by_email:
            raise ApiError(409, "EMAIL_TAKEN", "an account with this email exists")
        self.next_id += 1
        salt = secrets.token_hex(8)
        acc = dict(id=self.next_id, email=email, display_name=display_name or email.split("@")[0], role="user",
                   salt=salt, pw=password and hash_pw(salt, password), created=now(), disabled=bool(disabled),
                   devices={}, profiles=[], paid_until=None, lifetime=False, plan=None, last_purchase=None,
                   dubbed_only=False, os_user=None, pin=None)
        self.accounts[acc["id"]] = self.by_email[email] = acc
        return acc

    def src_state(self, h):
        return self.src.setdefault(h, {"failures": 0, "dead": False, "ttp": []})

S = State()

def paid(acc):
    return bool(acc) and (acc["lifetime"] or (acc["paid_until"] or 0) > now())

def user_wire(acc):
    return {k: acc[k] for k in ("id", "email", "role", "display_name")}

def settings_wire(acc):
    return {"dubbed_only": acc["dubbed_only"], "opensubtitles_linked": acc["os_user"] is not None,
            "opensubtitles_username": acc["os_user"]}

def issue_tokens(acc, device):
    access, refresh = "at_" + secrets.token_hex(20), "rt_" + secrets.token_hex(24)
    S.access[access] = {"acc": acc["id"], "device": device, "exp": now() + ACCESS_TTL}
    S.refresh[refresh] = {"acc": acc["id"], "device": device, "exp": now() + REFRESH_TTL, "access": access}
    return {"access_token": access, "refresh_token": refresh, "expires_in": ACCESS_TTL}

def session_wire(acc, device):
    return dict(issue_tokens(acc, device), token_type="Bearer", user=user_wire(acc), account_email=acc["email"],
                display_name=acc["display_name"])

def bind_device(acc, device, name=None):
    """Registers the device on the account; enforces blocks, disabled accounts and the device limit."""
    not_blocked(device)
    if acc["disabled"]:
        raise ApiError(403, "AUTH_ACCOUNT_DISABLED", "account disabled")
    if device not in acc["devices"] and len(acc["devices"]) >= DEVICE_LIMIT:
        raise ApiError(403, "DEVICE_LIMIT", "Device limit reached (%d). Remove a device first." % DEVICE_LIMIT)
    acc["devices"].setdefault(device, {"name": name, "first_seen": now()})["last_seen"] = now()
    return device

def valid_email(email):
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
        raise ApiError(422, "EMAIL_INVALID", "email is not valid")
    if email.split("@")[1] in DATA["disposable_email_domains"]:
        raise ApiError(422, "EMAIL_DISPOSABLE", "disposable email addresses are not accepted")

def push(acc_id, frame):
    for (a, _), ws in list(S.sockets.items()):
        if a == acc_id:
            ws.send_json(frame)

# ---------------------------------------------------------------- torrents
def bencode(v):
    if isinstance(v, int):
        return b"i%de" % v
    if isinstance(v, (str, bytes)):
        v = v.encode() if isinstance(v, str) else v
        return b"%d:%s" % (len(v), v)
    if isinstance(v, list):
        return b"l" + b"".join(map(bencode, v)) + b"e"
    return b"d" + b"".join(bencode(k) + bencode(v[k]) for k in sorted(v)) + b"e"

def torrent_info(src):
    """Deterministic info dict of a made-up release; its SHA-1 is the info_hash in titles.json."""
    files = src.get("files")
    total = sum(f[1] for f in files) if files else src["size_bytes"]
    plen = 4 << 20 if total < 4 << 30 else 16 << 20
    pieces = b"".join(hashlib.sha1(b"%s|%d" % (src["name"].encode(), i)).digest() for i in range(-(-total // plen)))
    info = {"name": src["name"], "piece length": plen, "pieces": pieces}
    if files:
        info["files"] = [{"length": n, "path": [p]} for p, n in files]
    else:
        info["length"] = total
    return info

def info_hash(src):
    return hashlib.sha1(bencode(torrent_info(src))).hexdigest()

# ---------------------------------------------------------------- catalog helpers
def title_or_404(tid):
    if int(tid) not in TITLES:
        raise ApiError(404, "TITLE_NOT_FOUND", "no title %s" % tid)
    return TITLES[int(tid)]

def live_sources(t, include_dead=False):
    return [s for s in t["sources"] if (not s.get("on_refresh") or t["id"] in S.refreshed)
            and (include_dead or not S.src_state(s["info_hash"])["dead"])]

def summary(t):
    live = live_sources(t)
    d = {k: t.get(k) for k in ("id", "kind", "title", "year", "rating", "poster_path", "backdrop_path", "tmdb_id")}
    return dict(d, magnet_count=len(live), cam_only=bool(live) and all(s["quality"] == "CAM" for s in live))

def people(t):
    return t.get("directors", []) + [c["name"] for c in t.get("cast", [])]

def has(needle, values, exact=False):
    n = needle.casefold()
    return any(n == v.casefold() if exact else n in v.casefold() for v in values)

SORTS = {"recent": lambda t: t["added_at"], "popular": lambda t: t["popularity"],
         "trending": lambda t: t["popularity"] / (1 + max(0, 2025 - t["year"])), "rating": lambda t: t["rating"],
         "year": lambda t: t["year"], "title": lambda t: t["title"].casefold()}
SORT_ALIASES = {"top_rated": "rating", "now_playing": "recent", "release": "year", "name": "title"}

def find_titles(f):
    """f: filters, None = not filtering. Sorts by f["sort"] in its natural order; desc=true reverses it."""
    g = lambda k: f.get(k)
    out = [t for t in TITLES.values() if all((
        not g("kind") or t["kind"] == g("kind"),
        not g("q") or has(g("q").strip(), [t["title"], t["original_title"]] + people(t)),
        g("adult") or not t.get("adult"), not g("kids") or t.get("kids"),
        g("anime") is None or bool(t.get("anime")) == g("anime"),
        g("dorama") is None or bool(t.get("dorama")) == g("dorama"),
        g("genre") is None or g("genre") in t["genres"],
        g("year_min") is None or t["year"] >= g("year_min"), g("year_max") is None or t["year"] <= g("year_max"),
        g("min_rating") is None or t["rating"] >= g("min_rating"),
        g("has_subtitles") is None or bool(t["subtitles"]) == g("has_subtitles"),
        not g("lang") or t["language"] == g("lang"), not g("country") or t["country"] == g("country"),
        g("provider") is None or g("provider") in t["providers"],
        g("playable") is None or bool(live_sources(t)) == g("playable"),
        not g("director") or has(g("director"), t["directors"]),
        not g("cast") or has(g("cast"), [c["name"] for c in t["cast"]]),
        not g("person") or has(g("person"), people(t), exact=True)))]
    sort = SORT_ALIASES.get(g("sort"), g("sort"))
    sort = sort if sort in SORTS else "recent"
    out.sort(key=SORTS[sort], reverse=sort != "title")
    return out[::-1] if g("desc") else out

def page_of(items, page, per_page, offset=None):
    per_page, page = max(1, min(per_page or 20, 100)), max(1, page or 1)
    start = (page - 1) * per_page if offset is None else max(0, offset)
    return {"items": [summary(t) for t in items[start:start + per_page]], "total": len(items),
            "page": start // per_page + 1, "per_page": per_page}

def facets(kind=None, lang=None, country=None):
    ts = find_titles({"kind": kind, "lang": lang, "country": country})
    counts = lambda key: [{"code": v, "count": sum(t[key] == v for t in ts)} for v in sorted({t[key] for t in ts})]
    genres = [dict(g, count=sum(g["id"] in t["genres"] for t in ts)) for g in DATA["genres"]]
    return {"genres": [g for g in genres if g["count"]], "total": len(ts),
            "year_min": min((t["year"] for t in ts), default=None), "year_max": max((t["year"] for t in ts), default=None),
            "languages": counts("language"), "countries": counts("country"),
            "providers": sorted({p for t in ts for p in t["providers"]})}

def source_wire(s, base, episode=None):
    st, h = S.src_state(s["info_hash"]), s["info_hash"]
    seeds = len(S.peers.get(h, {})) or None
    ttp = st["ttp"] + ([s["avg_ttp_ms"]] if s.get("avg_ttp_ms") else [])
    quality = {"2160p": 1.0, "1080p": 0.8, "720p": 0.6, "480p": 0.4}.get(s["quality"], 0.1)
    score = min(1.0, (seeds or s["seeders"]) / 200) * 0.5 + quality * 0.3 + 0.2 - 0.1 * st["failures"] \
        - 0.1 * bool(s.get("foreign_dub"))
    tracker = quote(base + "/api/v1/tracker/flix/announce", safe="")
    return {"id": s["id"], "magnet_uri": "magnet:?xt=urn:btih:%s&dn=%s&tr=%s" % (h, quote(s["name"]), tracker),
            "info_hash": h, "file_index": episode - 1 if s.get("files") and episode else s.get("file_index"),
            "label": s["name"], "quality": s["quality"], "language": s["language"], "size_bytes": s["size_bytes"],
            "seeders_snapshot": s["seeders"], "avg_time_to_play_ms": int(sum(ttp) / len(ttp)) if ttp else None,
            "source_indexer": s["indexer"], "consecutive_failures": st["failures"], "dead": st["dead"],
            "seeders_live": seeds, "foreign_dub": bool(s.get("foreign_dub")),
            "peer_hints": sorted(S.hints.get(h, []))[:20], "score": round(score, 3)}

def episodes_of(t):
    return [(se, ep) for se in t.get("seasons", []) for ep in se["episodes"]]

def episode_id(t, se, ep):
    return t["id"] * 10000 + se["number"] * 100 + ep["number"]

def detail_wire(t, acc, base):
    similar = sorted((o for o in TITLES.values() if o is not t and not o.get("adult") and set(o["genres"]) & set(t["genres"])),
                     key=lambda o: -len(set(o["genres"]) & set(t["genres"])))
    names = {g["id"]: g["name"] for g in DATA["genres"]}
    d = {k: t.get(k) for k in ("id", "kind", "title", "year", "rating", "overview", "original_title", "duration_seconds",
                                "poster_path", "backdrop_path", "imdb_id", "tmdb_id", "tagline", "trailer_key",
                                "certification", "directors", "cast")}
    seasons = [{"id": t["id"] * 100 + se["number"], "number": se["number"], "name": se["name"], "overview": None,
                "poster_path": None, "episodes": [{"id": episode_id(t, se, ep), "number": ep["number"], "title": ep["name"],
                                                   "overview": None, "air_date": ep["air_date"], "still_path": None,
                                                   "duration_seconds": ep["runtime"]} for ep in se["episodes"]]}
               for se in t.get("seasons", [])]
    magnets = [{k: v for k, v in source_wire(s, base).items() if k != "score"} for s in live_sources(t)] if paid(acc) else []
    return dict(d, youtube_key=t["trailer_key"], genres=[names[g] for g in t["genres"]], seasons=seasons,
                magnets=magnets, similar=[summary(o) for o in similar[:6]])

# ---------------------------------------------------------------- generated files
def make_apk():
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        z.writestr(zipfile.ZipInfo("manifest.xml", (2024, 1, 1, 0, 0, 0)), b"<manifest stub='1'/>")
        z.writestr(zipfile.ZipInfo("payload.bin", (2024, 1, 1, 0, 0, 0)),
                   b"".join(hashlib.sha256(b"%d" % i).digest() for i in range(2048)))
    return buf.getvalue()

APK_NAME, APK_VERSION, APK_CODE, APK_BYTES = "app-0.1.181", "0.1.181", 180, make_apk()

def make_srt(t, sub):
    return "\n".join("%d\n00:00:%02d,000 --> 00:00:%02d,500\n[%s] %s - line %d\n" % (
        i + 1, 5 + 4 * i, 8 + 4 * i, sub["language"], t["title"], i + 1) for i in range(6)).encode()

# ---------------------------------------------------------------- request plumbing
ROUTES = []

def route(methods, pattern):
    def deco(fn):
        ROUTES.append((methods.split("|"), re.compile(pattern), fn))
        return fn
    return deco

class Req:
    def __init__(self, h, path, query, raw):
        self.h, self.path, self.headers, self.raw, self._json = h, path, h.headers, raw, None
        self.q = {k: v[0] for k, v in parse_qs(query, keep_blank_values=True).items()}
        self.device = (h.headers.get("X-Device-Id") or "").strip() or "unknown"
        self.viewer = (h.headers.get("X-Viewer-Id") or "").strip()
        self.base = "http://" + (h.headers.get("Host") or "127.0.0.1:%d" % h.server.server_address[1])

    @property
    def json(self):
        if self._json is None:
            try:
                self._json = json.loads(self.raw or b"{}")
            except ValueError:
                raise ApiError(400, "BAD_REQUEST", "body is not JSON")
            if not isinstance(self._json, dict):
                raise ApiError(400, "BAD_REQUEST", "body must be a JSON object")
        return self._json

    def field(self, name, typ=str, required=True):
        v = self.json.get(name)
        if v is None and not required:
            return None
        if v is None or not isinstance(v, typ) or (typ is int and isinstance(v, bool)):
            raise ApiError(422, "VALIDATION", "missing or bad field: %s" % name)
        return v

    def arg(self, *names, typ=str):
        for n in names:
            v = self.q.get(n)
            if v:
                try:
                    if typ is bool and v.lower() not in ("true", "false", "1", "0"):
                        raise ValueError
                    return v.lower() in ("true", "1") if typ is bool else typ(v)
                except ValueError:
                    raise ApiError(400, "BAD_REQUEST", "bad query parameter: %s" % n)
        return None

    def auth(self, required=True):
        """The account of the bearer token. An absent token is fine when not required; a bad one never is."""
        hdr = self.headers.get("Authorization") or ""
        if not hdr.lower().startswith("bearer "):
            if required:
                raise ApiError(401, "UNAUTHORIZED", "missing bearer token")
            return None
        tok = S.access.get(hdr[7:].strip())
        if not tok:
            raise ApiError(401, "UNAUTHORIZED", "unknown or revoked token")
        if tok["exp"] <= now():
            raise ApiError(401, "TOKEN_EXPIRED", "access token expired")
        acc = S.accounts[tok["acc"]]
        self.device = bind_device(acc, tok["device"])
        return acc

    def scope(self, acc):
        return acc["id"], self.viewer

class Handler(BaseHTTPRequestHandler):
    protocol_version, server_version = "HTTP/1.1", "StubBackend/1.0"

    def log_message(self, fmt, *args):          # quiet unless STUB_VERBOSE is set
        if os.environ.get("STUB_VERBOSE"):
            sys.stderr.write("%s %s\n" % (self.address_string(), fmt % args))

    def handle_any(self):
        self.dispatch(self.command)
    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = handle_any

    def reply(self, status, body, ctype="application/json", headers=()):
        self.send_response(status)
        for k, v in [("Content-Type", ctype), ("Content-Length", str(len(body)))] + list(headers):
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)

    def dispatch(self, method):
        u = urlsplit(self.path)
        path = u.path.rstrip("/") or "/"
        try:
            raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            req = Req(self, path, u.query, raw)
            if path == "/api/v1/ws/app" and "websocket" in (self.headers.get("Upgrade") or "").lower():
                return serve_ws(self, req)
            with LOCK:
                if not path.startswith("/__test__/"):
                    S.trials.setdefault(req.device, now() + TRIAL_MS / 1000)   # the trial starts at first sight
                fail = None if path.startswith("/__test__/") else S.failures.get(path)
                if fail:
                    fail["count"] -= 1
                    if fail["count"] <= 0:
                        del S.failures[path]
                    raise ApiError(fail["status"], fail["code"] or {429: "RATE_LIMITED", 402: "PAYMENT_REQUIRED"}.get(
                        fail["status"], "INJECTED"), "injected failure", [("Retry-After", "1")] * (fail["status"] == 429))
                matches = [(m, fn, mt.groups()) for m, rx, fn in ROUTES for mt in [rx.fullmatch(path)] if mt]
                hit = next(((fn, groups) for m, fn, groups in matches if method in m), None)
                if not hit:
                    allowed = ", ".join(sorted({x for m, _, _ in matches for x in m}))
                    raise ApiError(405, "METHOD_NOT_ALLOWED", "use " + allowed, [("Allow", allowed)]) if matches \
                        else ApiError(404, "NOT_FOUND", "no route for %s %s" % (method, path))
                res = hit[0](req, *hit[1])
                delay = S.delays.pop(path, None) if method == "GET" else None
                S.delayed += bool(delay)
            if delay:                          # the answer as it was, sent late (a slow read)
                time.sleep(delay / 1000)
                with LOCK:
                    S.delayed -= 1
            if isinstance(res, Raw):
                return self.reply(res.status, res.body, res.ctype, res.headers)
            status, obj = res if isinstance(res, tuple) else (200, res)
            self.reply(status, json.dumps(obj).encode())
        except ApiError as e:
            self.reply(e.status, json.dumps({"error": {"code": e.code, "message": e.message}}).encode(), headers=e.headers)
        except (BrokenPipeError, ConnectionResetError):
            self.close_connection = True
        except Exception as e:
            traceback.print_exc()
            self.reply(500, json.dumps({"error": {"code": "INTERNAL", "message": str(e)}}).encode())

# ---------------------------------------------------------------- auth
@route("POST", r"/api/v1/auth/login")
def h_login(req):
    acc = S.by_email.get(req.field("email").strip().lower())
    if not acc or not acc["pw"] or hash_pw(acc["salt"], req.field("password")) != acc["pw"]:
        raise ApiError(401, "AUTH_INVALID_CREDENTIALS", "wrong email or password")
    return session_wire(acc, bind_device(acc, req.device, req.headers.get("X-Device-Name")))

@route("POST", r"/api/v1/auth/signup")
def h_signup(req):
    email, pw = req.field("email").strip().lower(), req.field("password")
    valid_email(email)
    if len(pw) < 6:
        raise ApiError(422, "PASSWORD_TOO_SHORT", "password needs at least 6 characters")
    acc = S.new_account(email, pw, (req.field("display_name", required=False) or "").strip() or None)
    return 201, session_wire(acc, bind_device(acc, not_blocked(req.device), req.headers.get("X-Device-Name")))

@route("POST", r"/api/v1/auth/magic/start")
def h_magic_start(req):
    email = req.field("email").strip().lower()
    valid_email(email)
    S.magic[email] = {"code": "%06d" % secrets.randbelow(10 ** 6), "token": secrets.token_urlsafe(24),
                      "exp": now() + 900}
    return {"sent": True, "email": email, "expires_in": 900, "code_length": 6}

@route("POST", r"/api/v1/auth/magic/verify")
def h_magic_verify(req):
    email = (req.field("email", required=False) or "").strip().lower()
    code, token = (req.field("code", required=False) or "").strip(), req.field("token", required=False)
    hit = next((e for e, m in S.magic.items() if m["exp"] > now() and (
        (token and token == m["token"]) or (code and code == m["code"] and email in ("", e)))), None)
    if not hit:
        raise ApiError(400, "MAGIC_INVALID", "code or link is invalid or expired")
    del S.magic[hit]
    acc = S.by_email.get(hit) or S.new_account(hit)
    return session_wire(acc, bind_device(acc, req.device, req.headers.get("X-Device-Name")))

@route("POST", r"/api/v1/auth/verify")
def h_verify(req):
    tok = S.access.get(req.field("token"))
    if not tok or tok["exp"] <= now():
        raise ApiError(401, "UNAUTHORIZED", "token is not valid")
    not_blocked(tok["device"])
    return {"valid": True, "expires_in": int(tok["exp"] - now()), "user": user_wire(S.accounts[tok["acc"]])}

@route("POST", r"/api/v1/auth/refresh")
def h_refresh(req):
    r = S.refresh.pop(req.field("refresh_token"), None)   # one use only: refresh rotates both tokens
    if not r or r["exp"] <= now():
        raise ApiError(401, "UNAUTHORIZED", "refresh token is not valid")
    S.access.pop(r["access"], None)
    acc = S.accounts[r["acc"]]
    return issue_tokens(acc, bind_device(acc, r["device"]))

@route("POST", r"/api/v1/me/device-code")
def h_device_code(req):
    not_blocked(req.device)
    user_code = "-".join("".join(secrets.choice("BCDFGHJKLMNPQRSTVWXZ") for _ in range(4)) for _ in range(2))
    dc = secrets.token_hex(16)
    S.device_codes[dc] = {"user_code": user_code, "exp": now() + 600, "acc": None, "used": False,
                          "device": req.device, "name": req.headers.get("X-Device-Name")}
    return {"device_code": dc, "user_code": user_code, "verification_uri": req.base + "/device",
            "expires_at": iso(now() + 600), "interval_seconds": 5}

@route("POST", r"/api/v1/me/device-code/poll")
def h_device_poll(req):
    d = S.device_codes.get(req.field("device_code"))
    if not d:
        raise ApiError(404, "NOT_FOUND", "unknown device code")
    if d["used"] or d["exp"] < now():
        return {"status": "expired", "message": "code expired, request a new one"}
    if d["acc"] is None:
        return {"status": "pending"}
    acc = S.accounts[d["acc"]]
    try:
        bind_device(acc, d["device"], d["name"])
    except ApiError as e:
        if e.code != "DEVICE_LIMIT":
            raise
        return {"status": "device_limit", "message": e.message}
    d["used"] = True
    return dict(issue_tokens(acc, d["device"]), status="approved", account_email=acc["email"],
                display_name=acc["display_name"])

@route("POST", r"/api/v1/me/pair-code")
def h_pair_code(req):
    acc = req.auth()
    profile_or_404(acc, req.viewer)
    S.pair_codes = {c: p for c, p in S.pair_codes.items() if p["exp"] > now() and p["viewer"] != req.viewer}
    code = "%06d" % secrets.randbelow(10 ** 6)
    S.pair_codes[code] = {"acc": acc["id"], "viewer": req.viewer, "exp": now() + 600}
    return {"code": code, "expires_at": iso(now() + 600), "ttl_seconds": 600, "server_time": iso(now())}

@route("POST", r"/api/v1/me/pair")
def h_pair(req):
    acc = req.auth()
    p = S.pair_codes.pop(req.field("code").strip(), None)
    if not p or p["exp"] < now() or p["acc"] != acc["id"]:
        raise ApiError(404, "PAIR_CODE_INVALID", "pairing code is invalid or expired")
    prof = profile_or_404(acc, p["viewer"])
    return {"viewer_id": prof["viewer_id"], "display_name": prof["display_name"], "server_time": iso(now())}

# ---------------------------------------------------------------- catalog
def filters(req):
    a = req.arg
    return {"kind": a("type", "kind"), "q": a("q"), "sort": a("sort"), "desc": a("desc", typ=bool),
            "year_min": a("year_from", "year_min", typ=int), "year_max": a("year_to", "year_max", typ=int),
            "genre": a("genre", "genre_id", typ=int), "min_rating": a("min_rating", typ=float),
            "has_subtitles": a("has_subtitles", typ=bool), "lang": a("lang"), "country": a("country"),
            "adult": a("adult", typ=bool), "playable": a("available", "only_playable", "playable", typ=bool),
            "provider": a("provider_id", typ=int), "anime": a("anime", typ=bool), "dorama": a("dorama", typ=bool),
            "kids": a("kids", typ=bool), "director": a("director"), "cast": a("cast")}

@route("GET", r"/api/v1/titles|/api/v1/catalog/titles")
def h_titles(req):
    req.auth(required=False)
    return page_of(find_titles(filters(req)), req.arg("page", typ=int), req.arg("page_size", "per_page", "limit", typ=int))

@route("GET", r"/api/v1/discover|/api/v1/catalog/discover")
def h_discover(req):
    req.auth(required=False)
    return page_of(find_titles(dict(filters(req), q=None)), req.arg("page", typ=int),
                   req.arg("limit", "per_page", typ=int), req.arg("offset", typ=int))

@route("GET", r"/api/v1/titles/facets|/api/v1/catalog/facets")
def h_facets(req):
    return facets(req.arg("type", "kind"), req.arg("lang"), req.arg("country"))

@route("GET", r"/api/v1/catalog/genre-picks")
def h_genre_picks(req):
    return DATA["genre_picks"]

@route("GET", r"/api/v1/catalog/providers")
def h_providers(req):
    return sorted(DATA["providers"], key=lambda p: p["name"])

@route("GET", r"/api/v1/catalog/people/titles")
def h_people(req):
    if not req.arg("name"):
        raise ApiError(400, "BAD_REQUEST", "name is required")
    return page_of(find_titles({"person": req.arg("name"), "kids": req.arg("kids", typ=bool), "sort": "year"}),
                   req.arg("page", typ=int), 20)

@route("GET", r"/api/v1/(?:catalog/)?titles/(\d+)")
def h_detail(req, tid):
    return detail_wire(title_or_404(tid), req.auth(required=False), req.base)

@route("GET", r"/api/v1/catalog/titles/tmdb/(movie|tv)/(\d+)")
def h_detail_tmdb(req, kind, tmdb_id):
    t = next((t for t in TITLES.values() if t["kind"] == kind and t.get("tmdb_id") == int(tmdb_id)), None)
    if t is None:
        raise ApiError(404, "TITLE_NOT_FOUND", "no %s with tmdb id %s" % (kind, tmdb_id))
    return detail_wire(t, req.auth(required=False), req.base)

@route("GET", r"/api/v1/catalog/shelves")
def h_shelves(req):
    """The curated collections (data "shelves"), each {slug, name, genre_id, items}; kind= keeps one kind."""
    req.auth(required=False)
    kind, adult = req.arg("kind", "type"), req.arg("adult", typ=bool)
    pick = lambda ids: [summary(TITLES[i]) for i in ids if (not kind or TITLES[i]["kind"] == kind)
                        and (adult or not TITLES[i].get("adult"))]
    return {"kind": kind or "", "shelves": [{"slug": sh["slug"], "name": sh["name"], "genre_id": sh.get("genre_id"),
                                             "items": pick(sh["items"])} for sh in DATA.get("shelves", [])]}

@route("GET", r"/api/v1/catalog/titles/(\d+)/sources")
def h_sources(req, tid):
    acc, t = req.auth(), title_or_404(tid)
    if not paid(acc):
        raise ApiError(402, "PAYMENT_REQUIRED", "a subscription is needed to play")
    season, episode, quality = req.arg("season", typ=int), req.arg("episode", typ=int), req.arg("quality", typ=int)
    imported = 0
    if req.arg("refresh", typ=bool) and t["id"] not in S.refreshed:   # a refresh "imports" the on_refresh sources
        S.refreshed.add(t["id"])
        imported = sum(1 for s in t["sources"] if s.get("on_refresh"))
    banned = S.blacklist.get((acc["id"], t["id"], None, None), set()) | S.blacklist.get((acc["id"], t["id"], season, episode), set())
    out = [source_wire(s, req.base, episode) for s in live_sources(t, req.arg("include_dead", typ=bool))
           if s["info_hash"] not in banned and (not quality or s["quality"].startswith(str(quality)))
           and (t["kind"] != "tv" or season is None or (s.get("season") == season and s.get("episode") in (None, episode)))]
    out.sort(key=lambda w: -w["score"])
    return {"title_id": t["id"], "origin": "refresh" if imported else "cache", "imported": imported,
            "sources": out[:req.arg("limit", typ=int) or 5]}

def hash_field(req):
    h = req.field("info_hash").lower()
    if not re.fullmatch(r"[0-9a-f]{40}", h):
        raise ApiError(422, "VALIDATION", "info_hash must be 40 hex characters")
    return h

@route("POST", r"/api/v1/catalog/titles/(\d+)/sources/blacklist")
def h_blacklist(req, tid):
    acc, t, h = req.auth(), title_or_404(tid), hash_field(req)
    season, episode = req.arg("season", typ=int), req.arg("episode", typ=int)
    key = (acc["id"], t["id"]) + ((season, episode) if season is not None and episode is not None else (None, None))
    S.blacklist.setdefault(key, set()).add(h)
    return {"ok": True, "blacklisted": len(S.blacklist[key])}

@route("GET", r"/api/v1/catalog/titles/(\d+)/intro")
def h_intro_get(req, tid):
    t, kind = title_or_404(tid), req.arg("kind") or "intro"
    votes = list(S.intro_votes.get((t["id"], req.arg("season", typ=int), kind), {}).values())
    votes += [tuple(t["intro"])] if t.get("intro") and kind == "intro" else []
    median = lambda xs: sorted(xs)[len(xs) // 2] if xs else None
    return {"start_ms": median([v[0] for v in votes]), "end_ms": median([v[1] for v in votes]), "votes": len(votes)}

@route("POST", r"/api/v1/catalog/titles/(\d+)/intro")
def h_intro_post(req, tid):
    t, start, end = title_or_404(tid), req.field("start_ms", int), req.field("end_ms", int)
    if not 0 <= start < end <= start + 600000:
        raise ApiError(422, "VALIDATION", "need 0 <= start_ms < end_ms, at most 10 minutes apart")
    votes = S.intro_votes.setdefault((t["id"], req.field("season", int, False), req.json.get("kind") or "intro"), {})
    votes[req.field("install_id")] = (start, end)    # one vote per install; a new one replaces it
    return {"ok": True, "votes": len(votes)}

def source_by_hash(h):
    return next(((t, s) for t in TITLES.values() for s in t["sources"] if s["info_hash"] == h), (None, None))

@route("GET", r"/api/v1/catalog/torrents/([0-9a-fA-F]{40})")
def h_torrent(req, h):
    acc, (t, s) = req.auth(), source_by_hash(h.lower())
    if not s:
        raise ApiError(404, "NOT_FOUND", "unknown info hash")
    if not paid(acc):
        raise ApiError(402, "PAYMENT_REQUIRED", "a subscription is needed to play")
    return Raw(bencode({"announce": req.base + "/api/v1/tracker/flix/announce", "created by": "stub backend",
                        "info": torrent_info(s)}), "application/x-bittorrent")

@route("POST", r"/api/v1/playback/report")
def h_playback_report(req):
    acc, sid = req.auth(required=False), req.field("session_id")
    rec = {k: req.json.get(k) for k in ("buffering", "position_ms", "bitrate", "duration_ms", "width", "height",
                                          "events", "error")}
    S.reports.setdefault(sid, []).append(dict(rec, at=iso(now()), account=acc and acc["id"]))
    return {"ok": True, "received": len(S.reports[sid])}

@route("POST", r"/api/v1/catalog/playback-report")
def h_catalog_report(req):
    req.auth(required=False)
    h = hash_field(req)
    if not source_by_hash(h)[1]:
        return {"ok": True, "known": False}
    st, ok, ttp = S.src_state(h), req.json.get("ok"), req.json.get("time_to_play_ms")
    if ok is False:                    # three failures in a row mark a source dead
        st["failures"] += 1
        st["dead"] = st["failures"] >= 3
    elif ok is True:
        st["failures"], st["dead"] = 0, False
        st["ttp"] = (st["ttp"] + [ttp])[-20:] if isinstance(ttp, int) else st["ttp"]
    return {"ok": True, "known": True, "consecutive_failures": st["failures"], "dead": st["dead"]}

@route("POST", r"/api/v1/catalog/peer-hints")
def h_peer_hints(req):
    req.auth(required=False)
    known = S.hints.setdefault(hash_field(req), set())
    for p in req.field("peers", list)[:50]:
        if isinstance(p, dict) and isinstance(p.get("ip"), str) and isinstance(p.get("port"), int) and 0 < p["port"] < 65536:
            known.add("%s:%d" % (p["ip"], p["port"]))
    return {"ok": True, "known": len(known)}

@route("GET", r"/api/v1/tracker/flix/announce")
def h_announce(req):
    req.auth(required=False)
    q = {k: v[0] for k, v in parse_qs(urlsplit(req.h.path).query, encoding="latin-1").items()}
    h = q.get("info_hash", "").encode("latin-1").hex()
    if not source_by_hash(h)[1]:
        return Raw(bencode({"failure reason": "unregistered torrent"}), "text/plain")
    peers, port = S.peers.setdefault(h, {}), q.get("port", "0")
    me = "%s:%s" % (req.h.client_address[0], port if port.isdigit() else "0")
    if q.get("event") == "stopped":
        peers.pop(me, None)
    elif port.isdigit() and int(port):
        peers[me] = now()
    compact = b"".join(socket.inet_aton(ip) + int(pt).to_bytes(2, "big") for p in list(peers) + sorted(S.hints.get(h, []))
                       for ip, _, pt in [p.rpartition(":")] if p != me and re.fullmatch(r"\d+\.\d+\.\d+\.\d+", ip))
    return Raw(bencode({"interval": 1800, "complete": len(peers), "incomplete": 0, "peers": compact}), "text/plain")

# ---------------------------------------------------------------- me
def profile_or_404(acc, viewer_id):
    p = next((x for x in acc["profiles"] if x["viewer_id"] == viewer_id), None)
    if not p:
        raise ApiError(404, "PROFILE_NOT_FOUND", "no profile %r on this account" % viewer_id)
    return p

def profile_fields(req):
    out = {}
    for key, typ in (("display_name", str), ("avatar_index", int), ("color_index", int), ("is_kids", bool),
                     ("preferred_genres", list), ("onboarded", bool)):
        v = req.field(key, typ, False)
        v = req.field("kids", bool, False) if v is None and key == "is_kids" else v
        if (key == "display_name" and v is not None and not v.strip()) or \
                (key == "preferred_genres" and v is not None and not all(isinstance(x, str) for x in v)):
            raise ApiError(422, "VALIDATION", "bad field: %s" % key)
        if v is not None:
            out[key] = v.strip()[:24] if key == "display_name" else v
    return out

def new_profile(acc, fields, viewer_id=None):
    if len(acc["profiles"]) >= PROFILE_LIMIT:
        raise ApiError(409, "PROFILE_LIMIT", "at most %d profiles" % PROFILE_LIMIT)
    p = dict({"viewer_id": viewer_id or "v_" + secrets.token_hex(6), "display_name": None, "avatar_index": 0,
              "color_index": 0, "is_kids": False, "created_at": iso(now()), "preferred_genres": [],
              "onboarded": False}, **fields)
    acc["profiles"].append(p)
    return 201, p

@route("GET", r"/api/v1/me/profiles")
def h_profiles(req):
    return req.auth()["profiles"]

@route("POST", r"/api/v1/me/profiles")
def h_profile_create(req):
    acc = req.auth()
    req.field("display_name")
    return new_profile(acc, profile_fields(req))

@route("POST", r"/api/v1/me/profiles/adopt")
def h_profile_adopt(req):
    acc, vid, fields = req.auth(), req.field("viewer_id").strip(), profile_fields(req)
    if not vid:
        raise ApiError(422, "VALIDATION", "viewer_id must not be blank")
    if any(p["viewer_id"] == vid for a in S.accounts.values() if a is not acc for p in a["profiles"]):
        raise ApiError(409, "VIEWER_TAKEN", "this profile belongs to another account")
    mine = next((p for p in acc["profiles"] if p["viewer_id"] == vid), None)
    if not mine:
        return new_profile(acc, fields, vid)
    mine.update(fields)
    return mine

@route("PATCH", r"/api/v1/me/profiles/([^/]+)")
def h_profile_patch(req, vid):
    p = profile_or_404(req.auth(), vid)
    p.update(profile_fields(req))
    return p

@route("DELETE", r"/api/v1/me/profiles/([^/]+)")
def h_profile_delete(req, vid):
    acc = req.auth()
    p = profile_or_404(acc, vid)
    if len(acc["profiles"]) == 1:   # the client reads "404 while still listed" as "last profile"
        raise ApiError(404, "LAST_PROFILE", "the last profile cannot be removed")
    acc["profiles"].remove(p)
    S.progress.pop((acc["id"], vid), None)
    S.watchlist.pop((acc["id"], vid), None)
    return {"ok": True}

def progress_wire(e):
    t = TITLES[e["title_id"]]
    ep = next((ep["name"] for se, ep in episodes_of(t) if (se["number"], ep["number"]) == (e["season"], e["episode"])), None)
    return {"title_id": e["title_id"], "season": e["season"], "episode": e["episode"], "position_ms": e["position_ms"],
            "duration_ms": e["duration_ms"], "finished": e["finished"], "updated_at": iso(e["updated"]),
            "received_at": iso(e["received"]), "title": summary(t), "episode_title": ep}

@route("GET", r"/api/v1/me/progress")
def h_progress_get(req):
    acc, since, limit = req.auth(), parse_time(req.arg("since")), max(1, min(req.arg("limit", typ=int) or 200, 500))
    entries = sorted((e for e in S.progress.get(req.scope(acc), {}).values() if (since is None or e["received"] > since)
                      and (req.arg("include_finished", typ=bool) or not e["finished"])), key=lambda e: e["received"])
    cursor = entries[limit - 1]["received"] if len(entries) > limit else now()   # server_time is the next "since"
    return {"items": [progress_wire(e) for e in entries[:limit]], "server_time": iso(cursor)}

@route("PUT", r"/api/v1/me/progress")
def h_progress_put(req):
    acc, items = req.auth(), req.field("items", list)
    store, counts, touched = S.progress.setdefault(req.scope(acc), {}), {"accepted": 0, "ignored": 0, "unknown": 0}, []
    for it in items:
        if not isinstance(it, dict) or not isinstance(it.get("title_id"), int) or "updated_at" not in it:
            raise ApiError(422, "VALIDATION", "each item needs title_id and updated_at")
        if it["title_id"] not in TITLES:
            counts["unknown"] += 1
            continue
        key, updated = (it["title_id"], it.get("season"), it.get("episode")), parse_time(it["updated_at"])
        if key in store and store[key]["updated"] > updated:     # older than what the server has
            counts["ignored"] += 1
        else:
            store[key] = {"title_id": key[0], "season": key[1], "episode": key[2], "updated": updated,
                          "position_ms": int(it.get("position_ms") or 0), "duration_ms": it.get("duration_ms"),
                          "finished": bool(it.get("finished")), "received": now()}
            counts["accepted"] += 1
        touched.append(store[key])
    return dict(counts, items=[progress_wire(e) for e in touched], server_time=iso(now()))

def watch_wire(tid, added):
    return {"title_id": tid, "added_at": iso(added), "title": summary(TITLES[tid])}

@route("GET", r"/api/v1/me/watchlist")
def h_watchlist(req):
    wl = S.watchlist.get(req.scope(req.auth()), {})
    return {"items": [watch_wire(t, a) for t, a in sorted(wl.items(), key=lambda kv: -kv[1])], "server_time": iso(now())}

@route("PUT|POST", r"/api/v1/me/watchlist(?:/(\d+))?")
def h_watchlist_add(req, tid=None):
    acc, t = req.auth(), title_or_404(tid or req.field("title_id", int))
    return watch_wire(t["id"], S.watchlist.setdefault(req.scope(acc), {}).setdefault(t["id"], now()))

@route("DELETE", r"/api/v1/me/watchlist/(\d+)")
def h_watchlist_delete(req, tid):
    if S.watchlist.get(req.scope(req.auth()), {}).pop(int(tid), None) is None:
        raise ApiError(404, "NOT_FOUND", "title %s is not in the watchlist" % tid)
    return {"ok": True}

@route("GET", r"/api/v1/me/updates")
def h_updates(req):
    """Aired episodes of the series this profile follows (watchlist or progress), newer than since."""
    acc, since = req.auth(), parse_time(req.arg("since")) or 0
    followed = set(S.watchlist.get(req.scope(acc), {})) | {k[0] for k in S.progress.get(req.scope(acc), {})}
    events = []
    for t in (TITLES[i] for i in sorted(followed)):
        for se, ep in episodes_of(t):
            at = parse_time(ep["air_date"] + "T12:00:00Z")
            if since < at <= now():
                playable = any(s.get("season") == se["number"] and s.get("episode") in (None, ep["number"]) for s in live_sources(t))
                eid = episode_id(t, se, ep)
                events.append({"id": eid, "kind": "playable" if playable else "announced", "at": iso(at), "title": summary(t),
                               "episode": {"id": eid, "season_number": se["number"], "episode_number": ep["number"],
                                           "title": ep["name"], "air_date": ep["air_date"], "still_path": None}})
    return {"events": sorted(events, key=lambda e: e["at"]), "server_time": iso(now())}

@route("GET", r"/api/v1/me/subscription")
def h_subscription(req):
    if not (req.headers.get("Authorization") or "").lower().startswith("bearer "):
        left = max(0, int(round((S.trials[req.device] - now()) * 1000)))     # a guest: this device's trial
        return {"active": False, "paid_until": None, "lifetime": False, "plan": None, "days_left": 0,
                "last_purchase_at": None, "email": None, "display_name": None, "member_since": None,
                "buy_url": req.base + "/account/plans", "account_url": req.base + "/account", "free": False,
                "trial_left_ms": left}
    acc = req.auth()
    until, life = acc["paid_until"], acc["lifetime"]
    return {"active": paid(acc), "paid_until": iso(until), "lifetime": life, "plan": acc["plan"],
            "days_left": max(0, math.ceil((until - now()) / 86400)) if until and not life else 0,
            "last_purchase_at": iso(acc["last_purchase"]), "email": acc["email"], "display_name": acc["display_name"],
            "member_since": iso(acc["created"]), "buy_url": req.base + "/account/plans",
            "account_url": req.base + "/account", "free": False, "trial_left_ms": None}

@route("GET", r"/api/v1/me/settings")
def h_settings(req):
    return settings_wire(req.auth())

@route("PATCH|PUT", r"/api/v1/me/settings")
def h_settings_patch(req):
    acc = req.auth()
    acc["dubbed_only"] = req.field("dubbed_only", bool)
    push(acc["id"], {"type": "account_settings_changed"})
    return settings_wire(acc)

def subtitle_account(username):
    return next((a for a in DATA["subtitle_accounts"] if a["username"].lower() == (username or "").strip().lower()), None)

@route("POST", r"/api/v1/me/opensubtitles")
def h_os_link(req):
    acc, sa = req.auth(), subtitle_account(req.field("username"))
    if not sa or sa["password"] != req.field("password"):
        raise ApiError(422, "OS_REFUSED", "the subtitle service refused these credentials")
    acc["os_user"] = sa["username"]
    push(acc["id"], {"type": "account_settings_changed"})
    return settings_wire(acc)

@route("POST", r"/api/v1/me/opensubtitles/link-code")
def h_os_link_code(req):
    acc = req.auth()
    S.link_codes = {c: v for c, v in S.link_codes.items() if v["exp"] > now() and v["acc"] != acc["id"]}
    code = "".join(secrets.choice("ABCDEFGHJKLMNPQRSTUVWXYZ23456789") for _ in range(6))
    S.link_codes[code] = {"acc": acc["id"], "exp": now() + 600}
    return {"code": code, "url": req.base + "/link?code=" + code, "expires_in": 600}

@route("GET", r"/api/v1/parental/pin|/api/v1/me/parental-pin")
def h_pin_status(req):
    return {"configured": req.auth()["pin"] is not None}

@route("POST|PUT", r"/api/v1/me/parental-pin|/api/v1/parental/pin")
def h_pin_set(req):
    acc, pin = req.auth(), req.field("pin")
    if not re.fullmatch(r"\d{4,8}", pin):
        raise ApiError(422, "PIN_FORMAT", "the PIN must be 4 to 8 digits")
    if acc["pin"] is not None and hash_pw(acc["salt"], req.field("current_pin", required=False) or "") != acc["pin"]:
        raise ApiError(403, "PIN_MISMATCH", "current_pin is wrong")
    acc["pin"] = hash_pw(acc["salt"], pin)
    push(acc["id"], {"type": "account_settings_changed"})
    return {"configured": True}

@route("POST", r"/api/v1/me/parental-pin/verify|/api/v1/parental/pin/verify")
def h_pin_verify(req):
    acc, pin = req.auth(), req.field("pin")
    if acc["pin"] is None:
        raise ApiError(409, "PIN_NOT_SET", "no parental PIN is configured")
    if hash_pw(acc["salt"], pin) != acc["pin"]:
        raise ApiError(403, "PIN_INVALID", "wrong PIN")
    return {"ok": True}

# ---------------------------------------------------------------- subtitles
def os_identity(req, acc):
    """-> (status, subtitle account); status is ok, bad_api_key, bad_credentials or not_configured."""
    key = (req.headers.get("X-OS-Api-Key") or "").strip()
    if key and key not in DATA["subtitle_api_keys"]:
        return "bad_api_key", None
    user, pw = req.headers.get("X-OS-Username"), req.headers.get("X-OS-Password")
    if user and pw:
        sa = subtitle_account(user)
        return ("ok", sa) if sa and sa["password"] == pw else ("bad_credentials", None)
    return ("ok", subtitle_account(acc["os_user"])) if acc and acc["os_user"] else ("not_configured", None)

@route("GET", r"/api/v1/subtitles/search")
def h_sub_search(req):
    req.auth(required=False)
    a = req.arg
    tid, tmdb, imdb, text = a("title_id", typ=int), a("tmdb_id", typ=int), a("imdb_id"), a("q")
    season, episode, mhash = a("season", typ=int), a("episode", typ=int), a("moviehash")
    langs = [x.strip().lower() for x in (a("languages") or "").split(",") if x.strip()]
    t = next((t for t in TITLES.values() if t["id"] == tid or (tmdb and t["tmdb_id"] == tmdb) or (imdb and t["imdb_id"] == imdb)
              or (text and not (tid or tmdb or imdb) and text.casefold() in t["title"].casefold())), None)
    opts = [{"file_id": s["file_id"], "file_name": s["release"] + ".srt", "language": s["language"],
             "release": s["release"], "downloads": s["downloads"], "rating": s["rating"],
             "hearing_impaired": bool(s.get("hearing_impaired")), "trusted": bool(s.get("trusted")),
             "ai_translated": bool(s.get("ai_translated")), "cached": s["file_id"] in S.sub_cached,
             "moviehash_match": bool(mhash) and mhash == s.get("moviehash")}
            for s in (t["subtitles"] if t else [])
            if (not langs or any(s["language"].lower() in (l, l.split("-")[0]) for l in langs))
            and (t["kind"] != "tv" or season is None or (s.get("season"), s.get("episode")) == (season, episode))]
    opts.sort(key=lambda o: (-o["moviehash_match"], -o["downloads"]))
    return {"configured": True, "options": opts[:a("limit", typ=int) or len(opts)]}

@route("GET", r"/api/v1/subtitles/account")
def h_sub_account(req):
    status, sa = os_identity(req, req.auth(required=False))
    if not sa:
        return {"ok": False, "reason": status}
    return {"ok": True, "username": sa["username"], "level": sa["level"],
            "allowed_downloads": sa["allowed_downloads"] - S.sub_used.get(sa["username"], 0)}

@route("POST", r"/api/v1/subtitles/verify")
def h_sub_verify(req):
    key, token = req.field("api_key"), req.field("token")
    sa = next((a for a in DATA["subtitle_accounts"] if a["token"] == token), None)
    if key not in DATA["subtitle_api_keys"] or not sa:   # 403, not 401: 401 would make the client refresh
        raise ApiError(403, "OS_INVALID", "api key or token not accepted")
    return {"ok": True, "username": sa["username"]}

@route("GET", r"/api/v1/subtitles/(\d+)")
def h_sub_download(req, fid):
    acc = req.auth(required=False)
    t, sub = next(((t, s) for t in TITLES.values() for s in t["subtitles"] if s["file_id"] == int(fid)), (None, None))
    if not sub:
        raise ApiError(404, "NOT_FOUND", "no subtitle %s" % fid)
    status, sa = os_identity(req, acc)
    if status.startswith("bad_"):
        raise ApiError(403, "OS_REFUSED", "subtitle service credentials not accepted")
    if sa:                            # the user's own subtitle login: its daily quota applies
        if S.sub_used.get(sa["username"], 0) >= sa["allowed_downloads"]:
            raise ApiError(429, "RATE_LIMITED", "daily subtitle quota used up", [("Retry-After", "86400")])
        S.sub_used[sa["username"]] = S.sub_used.get(sa["username"], 0) + 1
    elif not acc:
        raise ApiError(401, "UNAUTHORIZED", "sign in or link a subtitle account")
    elif not paid(acc):               # the shared pool is for subscribers
        raise ApiError(402, "PAYMENT_REQUIRED", "shared subtitle downloads need a subscription")
    S.sub_cached.add(sub["file_id"])
    return Raw(make_srt(t, sub), "application/x-subrip; charset=utf-8",
               headers=[("Content-Disposition", 'attachment; filename="%s.srt"' % sub["release"])])

# ---------------------------------------------------------------- apk
@route("GET", r"/apk/info")
def h_apk_info(req):
    build = {"size_bytes": len(APK_BYTES), "sha256": hashlib.sha256(APK_BYTES).hexdigest()}
    return dict(build, published=True, version_code=APK_CODE, version=APK_VERSION, file=APK_NAME,
                url=req.base + "/apk/f/%s.apk" % APK_NAME, builds={"universal": build}, notes="Stub build for tests.")

@route("GET", r"/apk")
def h_apk_dir(req):
    return Raw(b'<html><body><a href="/apk/f/%s.apk">%s.apk</a></body></html>' % ((APK_NAME.encode(),) * 2), "text/html")

@route("GET", r"/apk/f/([^/]+)\.apk")
def h_apk_file(req, name):
    if name != APK_NAME:
        raise ApiError(404, "NOT_FOUND", "no such build")
    data, ctype = APK_BYTES, "application/octet-stream"
    m = re.fullmatch(r"bytes=(\d+)-(\d*)", (req.headers.get("Range") or "").strip())
    if not m:
        return Raw(data, ctype, headers=[("Accept-Ranges", "bytes")])
    start, end = int(m.group(1)), min(int(m.group(2) or len(data) - 1), len(data) - 1)
    if start >= len(data):
        return Raw(b"", ctype, 416, [("Content-Range", "bytes */%d" % len(data))])
    return Raw(data[start:end + 1], ctype, 206, [("Content-Range", "bytes %d-%d/%d" % (start, end, len(data)))])

# ---------------------------------------------------------------- test controls
def account_by_email(req):
    acc = S.by_email.get(req.field("email").strip().lower())
    if not acc:
        raise ApiError(404, "NOT_FOUND", "no such account")
    return acc

@route("POST", r"/__test__/accounts")
def t_accounts(req):
    return 201, user_wire(S.new_account(req.field("email"), req.field("password"),
                                        req.field("display_name", required=False), req.field("disabled", bool, False)))

@route("POST", r"/__test__/device-code/approve")
def t_approve(req):
    acc, uc = account_by_email(req), req.field("user_code").strip().upper()
    d = next((d for d in S.device_codes.values() if d["user_code"] == uc and not d["used"] and d["exp"] > now()), None)
    if not d:
        raise ApiError(404, "NOT_FOUND", "no pending device code %s" % uc)
    d["acc"] = acc["id"]
    return {"ok": True}

@route("POST", r"/__test__/link-code/approve")
def t_link_approve(req):
    """The viewer opened the link code's page and signed in to the subtitle service as username."""
    code, sa = req.field("code").strip().upper(), subtitle_account(req.field("username"))
    v = S.link_codes.get(code)
    if not v or v["exp"] <= now() or not sa:
        raise ApiError(404, "NOT_FOUND", "no pending link code %s" % code)
    acc = S.accounts[v["acc"]]
    acc["os_user"] = sa["username"]
    del S.link_codes[code]
    push(acc["id"], {"type": "account_settings_changed"})
    return {"ok": True}

@route("GET", r"/__test__/magic")
def t_magic(req):
    m = S.magic.get((req.arg("email") or "").strip().lower())
    if not m:
        raise ApiError(404, "NOT_FOUND", "no magic link sent to this email")
    return {"code": m["code"], "token": m["token"], "expires_at": iso(m["exp"])}

@route("POST", r"/__test__/subscription")
def t_subscription(req):
    acc, j = account_by_email(req), req.json
    on = j.get("paid", True)
    acc.update(lifetime=bool(on and j.get("lifetime")), paid_until=on and now() + 86400 * float(j.get("days", 30)) or None,
               plan=on and j.get("plan", "monthly") or None, last_purchase=now() if on else acc["last_purchase"])
    return {"ok": True, "active": paid(acc)}

@route("POST", r"/__test__/devices/block")
def t_block(req):
    S.blocked.add(req.field("device_id"))
    for (_, dev), ws in list(S.sockets.items()):
        if dev == req.field("device_id"):
            ws.send_json({"type": "blocked"})
            ws.close(4403, "blocked")
    return {"ok": True}

@route("POST", r"/__test__/tokens/expire")
def t_expire(req):
    acc = account_by_email(req)
    mine = [t for t in S.access.values() if t["acc"] == acc["id"]]
    for t in mine:
        t["exp"] = now() - 1
    return {"ok": True, "expired": len(mine)}

@route("POST", r"/__test__/trial")
def t_trial(req):
    left = req.field("left_ms", int)
    if left < 0:
        raise ApiError(422, "VALIDATION", "left_ms must be >= 0")
    S.trials[req.field("device_id")] = now() + left / 1000
    return {"ok": True, "trial_left_ms": left}

@route("POST", r"/__test__/fail")
def t_fail(req):
    path, count = req.field("path").rstrip("/"), req.field("count", int, False)
    if count == 0:
        S.failures.pop(path, None)
    else:
        S.failures[path] = {"status": req.field("status", int), "code": req.field("code", required=False), "count": count or 1}
    return {"ok": True}

@route("POST", r"/__test__/delay")
def t_delay(req):
    S.delays[req.field("path").rstrip("/")] = req.field("ms", int)
    return {"ok": True}

@route("GET", r"/__test__/delay")
def t_delayed(req):
    return {"pending": len(S.delays) + S.delayed}

@route("POST", r"/__test__/apk")
def t_apk(req):
    global APK_CODE
    APK_CODE = req.field("version_code", int)
    return {"ok": True}

@route("GET", r"/__test__/presence")
def t_presence(req):
    return {"sockets": [{"device": d, "viewer": ws.viewer, "opened": ws.opened, "playing": (ws.playing or {}).get("title_id")}
                        for (_, d), ws in S.sockets.items()]}

@route("POST", r"/__test__/presence/drop")
def t_presence_drop(req):
    for (_, dev), ws in list(S.sockets.items()):
        if dev == req.field("device_id"):
            ws.close(1011, "dropped")
    return {"ok": True}

@route("POST", r"/__test__/reset")
def t_reset(req):
    S.reset()
    return {"ok": True}

# ---------------------------------------------------------------- presence web socket (RFC 6455)
class WebSocket:
    def __init__(self, h):
        self.sock, self.rfile, self.lock, self.closed = h.connection, h.rfile, threading.Lock(), False
        self.acc = self.device = self.viewer = self.playing = None
        self.starts, self.opened = [], now()

    def send(self, op, payload=b""):
        n = len(payload)
        head = bytes([0x80 | op]) + (bytes([n]) if n < 126 else bytes([126]) + n.to_bytes(2, "big") if n < 65536
                                     else bytes([127]) + n.to_bytes(8, "big"))
        with self.lock:
            if not self.closed:
                self.closed = op == 0x8
                try:
                    self.sock.sendall(head + payload)
                except OSError:
                    self.closed = True

    def send_json(self, obj):
        self.send(0x1, json.dumps(obj).encode())

    def close(self, code, reason=""):
        self.send(0x8, code.to_bytes(2, "big") + reason.encode()[:120])
        try:
            self.sock.settimeout(5)          # wait a little for the client's close reply
        except OSError:
            pass

    def read(self, n):
        data = self.rfile.read(n)
        if len(data) < n:
            raise EOFError
        return data

    def read_frame(self):
        b1, b2 = self.read(2)
        n = b2 & 0x7F
        n = int.from_bytes(self.read({126: 2, 127: 8}[n]), "big") if n > 125 else n
        mask = self.read(4) if b2 & 0x80 else b"\0\0\0\0"
        return b1 & 0x80, b1 & 0x0F, bytes(c ^ mask[i % 4] for i, c in enumerate(self.read(n)))

    def on_text(self, text):
        try:
            msg = json.loads(text)
            kind = msg["type"]
        except (ValueError, KeyError, TypeError):
            return self.close(1008, "bad frame")
        with LOCK:
            if kind == "ping":
                self.send_json({"type": "pong"})
            elif kind == "hello":
                self.viewer = msg.get("viewer_id")
            elif kind == "play_start":
                self.starts = [t for t in self.starts if t > now() - 60] + [now()]
                busy = any(ws.playing for (a, _), ws in S.sockets.items() if a == self.acc and ws is not self)
                reason = "rate_limited" if len(self.starts) > 20 else "subscription_required" \
                    if not paid(S.accounts.get(self.acc)) else "concurrent_playback" if busy else None
                self.playing = None if reason else msg
                self.send_json({"type": "play_denied", "reason": reason} if reason else {"type": "play_ack"})
            elif kind == "now_playing" and self.playing:
                self.playing = msg
            elif kind == "stopped":
                self.playing = None

def serve_ws(h, req):
    h.close_connection = True
    key = h.headers.get("Sec-WebSocket-Key")
    if not key:
        raise ApiError(400, "BAD_REQUEST", "missing Sec-WebSocket-Key")
    h.send_response(101)
    for k, v in (("Upgrade", "websocket"), ("Connection", "Upgrade"), ("Sec-WebSocket-Accept", base64.b64encode(
            hashlib.sha1((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode())):
        h.send_header(k, v)
    h.end_headers()
    h.wfile.flush()
    ws = WebSocket(h)
    with LOCK:
        hdr = req.headers.get("Authorization") or ""
        t = S.access.get(hdr[7:].strip() if hdr.lower().startswith("bearer ") else req.q.get("token", ""))
        if not t or t["exp"] <= now():
            ws.close(4401, "unauthorized")
        elif t["device"] in S.blocked:
            ws.send_json({"type": "blocked"})
            ws.close(4403, "blocked")
        else:
            ws.acc, ws.device = t["acc"], t["device"]
            old = S.sockets.get((ws.acc, ws.device))
            if old:
                old.send_json({"type": "session_replaced"})
                old.close(4409, "replaced")
            S.sockets[(ws.acc, ws.device)] = ws
    if not ws.closed:
        h.connection.settimeout(WS_IDLE)
    parts = []
    try:
        while True:
            try:
                fin, op, payload = ws.read_frame()
            except (socket.timeout, TimeoutError):
                if ws.closed:
                    break
                ws.close(4408, "idle")
                continue
            if op == 0x8:                    # echo the client's close (unless we sent ours first)
                ws.send(0x8, payload[:2])
                break
            if op == 0x9:
                ws.send(0xA, payload)
            elif op in (0x0, 0x1) and not ws.closed:
                parts.append(payload)
                if fin:
                    ws.on_text(b"".join(parts).decode("utf-8", "replace"))
                    parts = []
    except (EOFError, OSError, ValueError):
        pass
    finally:
        ws.closed = True
        with LOCK:
            if S.sockets.get((ws.acc, ws.device)) is ws:
                del S.sockets[(ws.acc, ws.device)]

# ---------------------------------------------------------------- main
def main():
    global DATA, TITLES, WS_IDLE
    ap = argparse.ArgumentParser(description="In-memory stand-in for the app backend (tests only).")
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "titles.json"))
    ap.add_argument("--ws-idle", type=float, default=90.0, help="close idle presence sockets (4408) after N seconds")
    args = ap.parse_args()
    WS_IDLE = args.ws_idle
    with open(args.data, encoding="utf-8") as f:
        DATA = json.load(f)
    TITLES = {t["id"]: t for t in DATA["titles"]}
    for s in (s for t in TITLES.values() for s in t["sources"] if info_hash(s) != s["info_hash"]):
        sys.stderr.write("warning: info_hash of %s does not match its torrent\n" % s["name"])
    ThreadingHTTPServer.request_queue_size = 64
    srv = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    srv.daemon_threads = True
    print("listening on http://127.0.0.1:%d" % srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == "__main__":
    main()
