#!/usr/bin/env python3
"""Stand-in for the browser's data and weather server, which can't be had here.

/<name> serves data/<name>.json; /weather?cityid= or ?province=&city=&district= answers the matching entry of
data/weather.json (404 when none), each "...Icon" name made a URL on this server; /icons/<name>.png serves a
placeholder icon. Port: the first argument, else 8090."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def load(name):
    with open(os.path.join(DATA, name), "rb") as f:
        return f.read()


def with_icon_urls(value, base):
    if isinstance(value, dict):
        return {k: base + v + ".png" if k.endswith("Icon") else with_icon_urls(v, base) for k, v in value.items()}
    if isinstance(value, list):
        return [with_icon_urls(v, base) for v in value]
    return value


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        name = url.path.strip("/")
        if name == "weather":
            keys = ["cityid"] if "cityid" in query else ["province", "city", "district"]
            found = [e for e in json.loads(load("weather.json")) if all(e.get(k) == query.get(k) for k in keys)]
            if found:
                base = "http://%s/icons/" % self.headers["Host"]
                return self.answer(200, json.dumps(with_icon_urls(found[0], base), ensure_ascii=False).encode())
        elif name.startswith("icons/") and name.endswith(".png"):
            return self.answer(200, load("icon.png"), "image/png")
        elif "/" not in name and os.path.isfile(os.path.join(DATA, name + ".json")):
            return self.answer(200, load(name + ".json"))
        self.answer(404, b"{}")

    def answer(self, code, body, kind="application/json; charset=utf-8"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8090), Handler).serve_forever()
