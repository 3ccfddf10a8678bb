#!/usr/bin/env python3
"""Stand-in for the two servers the app talks to, which can't be had here.

- The host app's backend, over HTTP: dashboard, account status, update, balance, account sync
  and AEPS access, posted as forms (request.* classes).
- The AEPS API, over HTTPS: settings, banks, initiate, process, transaction OTP, eKYC OTP send
  and verify, 2FA authentication (api.AepsApiService).
Each reply is computed from the request and the small data file beside this one (data.json).

Usage: python3 server.py [--dir DIR] [--host-port P] [--aeps-port P] [--data FILE] [--watch-stdin]
Listens on 127.0.0.1 only; port 0 picks a free port. On first start it makes a self-signed
certificate for localhost and a PKCS12 trust store (password "changeit") in DIR/tls (openssl,
keytool). When both servers listen it prints one line:
  READY host=<port> aeps=<port> truststore=<path>
With --watch-stdin it stops when its standard input closes (the JVM that started it has ended).
GET /outbox?to=<mobile or user id> on the host port gives the last message (an OTP) "sent" there.
"""
import argparse
import base64
import hashlib
import hmac
import json
import os
import re
import secrets
import shutil
import ssl
import struct
import subprocess
import sys
import threading
import time
import urllib.parse
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
STOREPASS = "changeit"
SECRET = secrets.token_bytes(32)  # signs the eKYC OTP hashes of this run


def make_tls(directory):
    """Certificate, key and trust store in directory/tls, made once; returns (crt, key, p12)."""
    tls = os.path.join(directory, "tls")
    if not os.path.exists(os.path.join(tls, "truststore.p12")):
        tmp = os.path.join(directory, "tls-%d" % os.getpid())
        os.makedirs(tmp, exist_ok=True)
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-sha256",
                        "-days", "3650", "-subj", "/CN=localhost",
                        "-addext", "subjectAltName=DNS:localhost,IP:127.0.0.1",
                        "-keyout", os.path.join(tmp, "server.key"),
                        "-out", os.path.join(tmp, "server.crt")],
                       check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "stand-in",
                        "-file", os.path.join(tmp, "server.crt"),
                        "-keystore", os.path.join(tmp, "truststore.p12"),
                        "-storetype", "PKCS12", "-storepass", STOREPASS],
                       check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        try:
            os.rename(tmp, tls)  # atomic: a second server started at once keeps the first one's
        except OSError:
            shutil.rmtree(tmp, ignore_errors=True)
    return os.path.join(tls, "server.crt"), os.path.join(tls, "server.key"), os.path.join(tls, "truststore.p12")


def png(name):
    """A small solid PNG whose colour comes from the name (banners, operator and bank logos)."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    raw = b"".join(b"\x00" + bytes([r, g, b]) * 24 for _ in range(24))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 24, 24, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class State:
    """The data file plus what the requests of this run have made (agents, OTPs, messages)."""

    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            self.data = json.load(f)
        self.lock = threading.Lock()
        self.agents = {}   # agent_id -> initiate params, plus "otp" once one is sent
        self.outbox = {}   # mobile / user id -> last message
        self.accounts = {}  # Aadhaar number -> the customer's bank balance
        self.auths = {}     # authInfo of a 2FA -> user id
        self.counter = int(time.time()) % 100000 * 100
        self.host_base = ""
        self.aeps_base = ""

    def user(self, uid):
        return self.data["users"].get(uid or "")

    def next_id(self, prefix):
        with self.lock:
            self.counter += 1
            return "%s%d" % (prefix, self.counter)

    def send(self, user_id, user, text):
        with self.lock:
            self.outbox[user_id] = text
            self.outbox[user.get("mobile", "")] = text


def missing(p, *names):
    for n in names:
        if not str(p.get(n, "")).strip():
            return n
    return None


# ---- host backend (HTTP, form posts; request.HostRequest) ----

# Session flags the app reads (a user's "flags" in data.json are on, the rest off).
FLAGS = ("upi runpaisa aeps aadharpay aepsekyc daily2fa txn2fa daily2faaeps daily2faaadharpay settlement "
         "ipaydmt claredmt ekodmt moneytransfer dmtkyc kycdone ekycdone mobileprepaid dth datacard prefix hdtv "
         "broadbandprepaid electricity broadbandpostpaid landlinepostpaid water gascylinder mobilepostpaid "
         "postpaid fastag landline matm childfee creditcard housingsociety emi lpg pipedgas prepaidmeter cable "
         "lifeinsurance healthinsurance carinsurance bikeinsurance fastagpartner oilgas insurance municipality "
         "landrecord trafficchallan dthservice flow1 flow2 flow3 flow4 flow5 flow6 flow8 flow9 flow10 flow11 "
         "flow12").split()
AEPS_FIELDS = ("aeps aadharpay aepsekyc daily2fa txn2fa daily2faaeps daily2faaadharpay kycdone ekycdone "
               "twofacharge latitude longitude flow1 flow2 flow3 flow4 flow5 flow6 flow8 flow9 flow10 flow11 "
               "flow12").split()


def host_user(st, p):
    """(user_id, user) or a FAILED reply for a missing, unknown or logged-out user id."""
    uid = p.get("userid", "")
    if not uid:
        return None, {"type": "FAILED", "message": "userid is required"}
    u = st.user(uid)
    if u is None:
        return None, {"type": "FAILED", "message": "Unknown user " + uid}
    if not u.get("logged_in", True):
        return None, {"type": "FAILED", "message": "LOGIN FAILED"}
    return uid, u


def session_fields(st, u):
    s = dict(st.data["session_defaults"])
    s.update(u["session"])
    s.update({f: f in u["flags"] for f in FLAGS})
    s.update(mobile=u["mobile"], balance=u["balance"])
    return s


def h_dashboard(st, p):
    uid, u = host_user(st, p)
    if uid is None:
        return u
    return {"type": "SUCCESS", "message": "%d recent transactions" % len(u.get("last_transactions", [])),
            "notificationcount": str(len([n for n in u.get("notifications", []) if not n.get("read")])),
            "banners": [{"bannerurl": st.host_base + b} for b in st.data["banners"]],
            "banners2": [{"bannerurl": st.host_base + b} for b in st.data["bottom_banners"]],
            "lasttransactions": u.get("last_transactions", [])}


def h_account_status(st, p):
    uid, u = host_user(st, p)
    if uid is None:
        return u
    reply = session_fields(st, u)
    reply.update(type="SUCCESS", message="Welcome " + u["session"]["fullname"])
    return reply


def h_update(st, p):
    reply = h_account_status(st, p)
    if reply["type"] == "SUCCESS":
        reply["message"] = "Your profile is up to date"
    return reply


def h_balance(st, p):
    uid, u = host_user(st, p)
    if uid is None:
        return u
    return {"type": "SUCCESS", "message": "Balance", "balance": u["balance"]}


def h_account_sync(st, p):
    uid, u = host_user(st, p)
    if uid is None:
        return u
    pending = [t for t in u.get("last_transactions", []) if t.get("status") == "PENDING"]
    return {"type": "CALL", "message": "Account %s synced: %d pending transaction(s), balance %s"
            % (uid, len(pending), u["balance"])}


def h_aeps(st, p):
    uid, u = host_user(st, p)
    if uid is None:
        return u
    if "aeps" not in u["flags"]:
        return {"type": "AEPS", "message": "AEPS is not enabled for " + uid}
    if u["session"].get("role") == "Distributor":
        return {"type": "AEPS", "message": "AEPS is not available to a Distributor account"}
    fields = session_fields(st, u)
    reply = {f: fields[f] for f in AEPS_FIELDS}
    reply.update(type="SETAEPS", message="AEPS ready for " + uid)
    return reply


# Paths of config.AppConstants (*_URL), joined to the server address.
HOST_ROUTES = {
    "api/dashboard": h_dashboard,
    "api/account-status": h_account_status,
    "api/update": h_update,
    "api/balance": h_balance,
    "api/account-sync": h_account_sync,
    "api/aeps": h_aeps,
}

# ---- AEPS API (HTTPS) ----

def aeps_user(st, p):
    tok = p.get("apiToken", "")
    if not tok:
        return None, {"statuscode": "FAILED", "status": "apiToken is required"}
    u = st.user(tok)
    if u is None or "aeps" not in u["flags"]:
        return None, {"statuscode": "FAILED", "status": "Invalid apiToken"}
    return tok, u


def settings_for(st, u):
    s = dict(st.data["aeps"]["settings"])
    s.update(u.get("aeps_settings", {}))
    return s


def a_settings(st, p):
    tok, u = aeps_user(st, p)
    if tok is None:
        return u
    reply = {"statuscode": "SUCCESS", "status": "Settings for " + p.get("type", "")}
    reply.update(settings_for(st, u))
    reply["aepsdevicelist"] = st.data["aeps"]["devices"]
    return reply


def a_banks(st, p):
    tok, u = aeps_user(st, p)
    if tok is None:
        return u
    return {"statuscode": "SUCCESS", "status": "Bank list", "data": st.data["aeps"]["banks"]}


def a_initiate(st, p):
    tok, u = aeps_user(st, p)
    if tok is None:
        return u
    m = missing(p, "amt", "sp_key")
    if m:
        return {"statuscode": "FAILED", "status": m + " is required"}
    try:
        amt = float(p["amt"])
    except ValueError:
        return {"statuscode": "FAILED", "status": "Invalid amount"}
    if p["sp_key"] in ("WAP", "WAPY") and amt <= 0:
        return {"statuscode": "FAILED", "status": "Amount must be above 0"}
    agent = st.next_id("AG")
    with st.lock:
        st.agents[agent] = {"user": tok, "amt": amt, "sp_key": p["sp_key"]}
    return {"statuscode": "TXN", "status": "Transaction initiated",
            "transactions": [{"agent_id": agent, "amount": "%.2f" % amt, "sp_key": p["sp_key"]}]}


def a_txn_otp(st, p):
    tok, u = aeps_user(st, p)
    if tok is None:
        return u
    m = missing(p, "agent_id", "aadhaar_uid", "bankiin", "mobile")
    if m:
        return {"statuscode": "FAILED", "status": m + " is required"}
    agent = st.agents.get(p["agent_id"])
    if agent is None or agent["user"] != tok:
        return {"statuscode": "FAILED", "status": "Unknown agent_id " + p["agent_id"]}
    s = settings_for(st, u)
    kind = p.get("type", "")
    flag = {"instantpay": "enableaepstxnotpipay", "fingpay": "enableaepstxnotpfingpay",
            "paysprint": "enableaepstxnotppaysprint"}.get(kind)
    thr = float(s.get("aepstxnotpthreshold", 0))
    over = agent["amt"] >= thr if kind == "paysprint" else agent["amt"] > thr
    if not (s.get("enableaepstxnotp") and flag and s.get(flag) and over):
        return {"statuscode": "SUCCESS", "status": "No OTP needed", "otprequired": False}
    test = s.get("aepstxnotptestmode") and s.get("aepstxnotpdummyotp")
    otp = s["aepstxnotpdummyotp"] if test else "%06d" % secrets.randbelow(1000000)
    agent["otp"] = otp
    agent["test"] = bool(test)
    with st.lock:
        st.outbox[p["mobile"]] = st.outbox[p["aadhaar_uid"]] = otp
    return {"statuscode": "SUCCESS", "otprequired": True,
            "status": "OTP sent to the mobile linked with Aadhaar XXXXXXXX" + p["aadhaar_uid"][-4:]}


def ekyc_hash(tok, otp):
    return hmac.new(SECRET, (tok + ":" + otp).encode(), hashlib.sha256).hexdigest()


def a_ekyc_send(st, p):
    tok, u = aeps_user(st, p)
    if tok is None:
        return u
    otp = "%06d" % secrets.randbelow(1000000)
    st.send(tok, u, otp)
    return {"statuscode": "SUCCESS", "status": "OTP sent to XXXXXX" + u["mobile"][-4:],
            "hash": ekyc_hash(tok, otp)}


def a_ekyc_verify(st, p):
    tok, u = aeps_user(st, p)
    if tok is None:
        return u
    m = missing(p, "otp", "hash")
    if m:
        return {"statuscode": "FAILED", "status": m + " is required"}
    if not hmac.compare_digest(ekyc_hash(tok, p["otp"]).encode(), p["hash"].encode()):
        return {"statuscode": "FAILED", "status": "Wrong OTP"}
    return {"statuscode": "SUCCESS", "status": "eKYC verified for " + tok}


def pid_check(pid):
    """None when the PID XML holds a good capture, else the reason."""
    if not pid:
        return "pidXml is required"
    m = re.search(r'errCode="([^"]*)"', pid)
    if not m or m.group(1) != "0":
        return "Capture failed"
    for tag in ("Skey", "Hmac", "Data"):
        if not re.search(r"<%s[^>]*>[^<]+</%s>" % (tag, tag), pid):
            return "PID data has no " + tag
    return None


def pid_otp(pid):
    """The OTP the RD service put into the PID block (the stand-in's Data is base64 of that block)."""
    m = re.search(r"<Data[^>]*>([^<]+)</Data>", pid or "")
    try:
        block = base64.b64decode(m.group(1)).decode() if m else ""
    except ValueError:
        return ""
    m = re.search(r'otp="([^"]*)"', block)
    return m.group(1) if m else ""


def a_process(st, p):
    tok, u = aeps_user(st, p)
    if tok is None:
        return u
    r = p.get("request") if isinstance(p.get("request"), dict) else p
    m = missing(r, "agent_id", "aadhaar_uid", "bankiin", "mobile")
    if m:
        return {"statuscode": "FAILED", "status": m + " is required"}
    if not re.fullmatch(r"\d{12}", r["aadhaar_uid"]):
        return {"statuscode": "FAILED", "status": "Invalid Aadhaar number"}
    with st.lock:
        agent = st.agents.pop(r["agent_id"], None)
    if agent is None or agent["user"] != tok:
        return {"statuscode": "FAILED", "status": "Unknown or used agent_id " + r["agent_id"]}
    bad = pid_check(r.get("pidXml", ""))
    if bad:
        return {"statuscode": "FAILED", "status": bad}
    if r.get("authInfo", "") not in ("", "null") and st.auths.get(r["authInfo"]) != tok:
        return {"statuscode": "FAILED", "status": "Unknown authInfo " + r["authInfo"]}
    # In OTP test mode the app sends the dummy OTP as "".
    if "otp" in agent and pid_otp(r["pidXml"]) not in ((agent["otp"], "") if agent["test"] else (agent["otp"],)):
        return {"statuscode": "FAILED", "status": "Wrong OTP"}
    bank = next((b for b in st.data["aeps"]["banks"] if b["iin"] == r["bankiin"]), None)
    if bank is None or bank["iin"] == "NULL":
        return {"statuscode": "FAILED", "status": "Unknown bank " + r["bankiin"]}
    amt = agent["amt"] if agent["sp_key"] in ("WAP", "WAPY") else 0.0
    with st.lock:
        # A customer's opening balance is made from the Aadhaar number; withdrawals lower it.
        balance = st.accounts.setdefault(
            r["aadhaar_uid"], int(hashlib.sha256(r["aadhaar_uid"].encode()).hexdigest(), 16) % 50000 + 1000.0)
        if amt > balance:
            return {"statuscode": "FAILED", "status": "Insufficient balance in the customer's account"}
        st.accounts[r["aadhaar_uid"]] = balance - amt
    kind = {"WAP": "Cash withdrawal", "WAPY": "Aadhaar pay", "BAP": "Balance enquiry",
            "SAP": "Mini statement"}.get(agent["sp_key"], agent["sp_key"])
    ref = st.next_id("RRN")
    status = "%s successful at %s for Aadhaar XXXXXXXX%s: %sbalance %.2f, RRN %s" % (
        kind, bank["bankName"], r["aadhaar_uid"][-4:], "amount %.2f, " % amt if amt else "", balance - amt, ref)
    if agent["sp_key"] == "SAP":
        # The last five entries, made from the balance.
        status += "".join("\n%02d/12/2026 %s %.2f" % (10 + i, "DR" if i % 2 else "CR", balance * (i + 1) / 37 % 900)
                          for i in range(5))
    return {"statuscode": "SUCCESS", "status": status,
            "print_url": st.aeps_base + "receipt/" + ref + ".html", "pdf_url": st.aeps_base + "receipt/" + ref + ".pdf"}


def a_authenticate(st, p):
    """The agent's 2FA (authType DAILY or TXN): the capture must be good."""
    tok, u = aeps_user(st, p)
    if tok is None:
        return u
    m = missing(p, "authType", "pidXml")
    if m:
        return {"statuscode": "FAILED", "status": m + " is required"}
    bad = pid_check(p["pidXml"])
    if bad:
        return {"statuscode": "FAILED", "status": bad}
    ref = st.next_id("2FA")
    with st.lock:
        st.auths[ref] = tok
    return {"statuscode": "SUCCESS", "status": "%s authentication done for %s" % (p["authType"], tok),
            "authInfo": ref}


# Paths as api.AepsApiService names them (after https://<domain>/).
AEPS_ROUTES = {
    "settings": a_settings,
    "banks": a_banks,
    "initiate": a_initiate,
    "process": a_process,
    "sendotp": a_txn_otp,
    "ekyc/sendotp": a_ekyc_send,
    "ekyc/verifyotp": a_ekyc_verify,
    "authenticate": a_authenticate,
}


def params_of(handler):
    """Query, form and JSON fields of a request as one dict (JSON objects kept as dicts)."""
    url = urllib.parse.urlsplit(handler.path)
    p = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
    n = int(handler.headers.get("Content-Length") or 0)
    body = handler.rfile.read(n).decode("utf-8", "replace") if n else ""
    if body.lstrip().startswith("{"):
        doc = json.loads(body)
        p.update({k: v if isinstance(v, dict) else ("" if v is None else str(v)) for k, v in doc.items()})
        if isinstance(doc.get("request"), dict):
            doc["request"] = {k: "" if v is None else str(v) for k, v in doc["request"].items()}
            p["request"] = doc["request"]
    elif body:
        p.update({k: v[-1] for k, v in urllib.parse.parse_qs(body, keep_blank_values=True).items()})
    return url.path.strip("/"), p


def handler_for(st, routes, name):
    class Handler(BaseHTTPRequestHandler):
        protocol_version = "HTTP/1.1"

        def reply(self, code, body, ctype):
            self.send_response(code)
            self.send_header("Content-Type", ctype)
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)

        def handle_any(self):
            try:
                path, p = params_of(self)
            except ValueError:
                return self.reply(400, b'{"type":"FAILED","statuscode":"FAILED","status":"Bad body"}',
                                  "application/json")
            if path.endswith((".png", ".jpg")):  # banners, operator and bank logos
                return self.reply(200, png(path), "image/png")
            if path.startswith("receipt/"):
                ref = path[8:].rsplit(".", 1)[0]
                return self.reply(200, ("<html><body><h1>Receipt %s</h1></body></html>" % ref).encode(),
                                  "text/html")
            if name == "host" and path == "outbox":
                with st.lock:
                    text = st.outbox.get(p.get("to", ""), "")
                return self.reply(200, text.encode(), "text/plain")
            fn = routes.get(path)
            if fn is None:
                return self.reply(404, json.dumps({"type": "FAILED", "statuscode": "FAILED",
                                                   "message": "No such path " + path,
                                                   "status": "No such path " + path}).encode(),
                                  "application/json")
            try:
                self.reply(200, json.dumps(fn(st, p)).encode(), "application/json")
            except Exception as e:  # a stand-in fault shows in the reply and in server.log
                self.log_error("%s failed: %r", path, e)
                self.reply(500, json.dumps({"type": "ERROR", "statuscode": "FAILED", "message": repr(e),
                                            "status": repr(e)}).encode(), "application/json")

        do_GET = do_POST = handle_any

        def log_message(self, fmt, *args):
            sys.stderr.write("%s %s %s\n" % (time.strftime("%H:%M:%S"), name, fmt % args))
    return Handler


class Server(ThreadingHTTPServer):
    def handle_error(self, request, client_address):
        sys.stderr.write("%s %s: %r\n" % (time.strftime("%H:%M:%S"), client_address, sys.exc_info()[1]))


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--dir", default="target/standin")
    ap.add_argument("--host-port", type=int, default=0)
    ap.add_argument("--aeps-port", type=int, default=0)
    ap.add_argument("--data", default=os.path.join(HERE, "data.json"))
    ap.add_argument("--watch-stdin", action="store_true")
    a = ap.parse_args()
    os.makedirs(a.dir, exist_ok=True)
    crt, key, p12 = make_tls(a.dir)
    st = State(a.data)
    host = Server(("127.0.0.1", a.host_port), handler_for(st, HOST_ROUTES, "host"))
    aeps = Server(("127.0.0.1", a.aeps_port), handler_for(st, AEPS_ROUTES, "aeps"))
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(crt, key)
    aeps.socket = ctx.wrap_socket(aeps.socket, server_side=True, do_handshake_on_connect=False)
    st.host_base = "http://127.0.0.1:%d/" % host.server_port
    st.aeps_base = "https://localhost:%d/" % aeps.server_port
    for srv in (host, aeps):
        threading.Thread(target=srv.serve_forever, daemon=True).start()
    print("READY host=%d aeps=%d truststore=%s"
          % (host.server_port, aeps.server_port, os.path.abspath(p12)), flush=True)
    try:
        if a.watch_stdin:
            while sys.stdin.buffer.read(4096):
                pass
        else:
            threading.Event().wait()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
