"""Stand-in for the browser's data and weather server, on port 8090."""
import json, os, re
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlparse

DATA = os.path.dirname(os.path.abspath(__file__)) + "/data/"


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = dict(parse_qsl(url.query))
        name, body, kind = url.path[1:], None, "application/json; charset=utf-8"
        if name == "weather":
            keys = ["cityid"] if "cityid" in query else ["province", "city", "district"]
            for entry in json.loads(open(DATA + "weather.json", "rb").read()):
                if all(entry[k] == query.get(k) for k in keys):
                    icon = r'Icon": "http://%s/icons/\1.png' % self.headers["Host"]
                    body = re.sub(r'Icon": "(\w+)', icon, json.dumps(entry, ensure_ascii=False)).encode()
        elif name.startswith("icons/"):
            body, kind = open(DATA + "icon.png", "rb").read(), "image/png"
        elif re.fullmatch(r"\w+", name) and os.path.isfile(DATA + name + ".json"):
            body = open(DATA + name + ".json", "rb").read()
        self.send_response(200 if body else 404)
        self.send_header("Content-Type", kind)
        self.end_headers()
        self.wfile.write(body or b"{}")


HTTPServer(("127.0.0.1", 8090), Handler).serve_forever()
