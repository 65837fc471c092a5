#!/usr/bin/env python3
"""Stand-in for the More Apps server: GET /moreapps?data=<URL-encoded JSON naming a Store> answers
{"JSON_STATUS":1,"JSON_DATA":[...]} with that store's apps from moreapps.json, and GET /banners/<name>
serves their banner images. Port 8089, or argv[1]."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "moreapps.json")) as f:
    APPS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        banner = os.path.join(HERE, "banners", os.path.basename(url.path))
        if url.path.startswith("/banners/") and os.path.isfile(banner):
            with open(banner, "rb") as f:
                self.answer(f.read(), "image/png")
            return
        if url.path != "/moreapps":
            self.send_error(404)
            return
        try:
            store = json.loads(parse_qs(url.query)["data"][0])["Store"]
        except (KeyError, TypeError, ValueError):
            self.send_error(400, "data must be JSON naming a Store")
            return
        self.answer(json.dumps({"JSON_STATUS": 1, "JSON_DATA": APPS.get(store, [])}).encode(), "application/json")

    def answer(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler).serve_forever()
