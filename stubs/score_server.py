#!/usr/bin/env python3
"""Stand-in for the app's score server, which can't be had here.

Answers a GET of any path ending in fifa2014.sqlite (the absolute-URL form a proxy receives too)
with a SQLite file built afresh from the schema and data SQL files named on the command line, so
an edited data file shows on the app's next refresh. Anything else is 404.

    python3 stubs/score_server.py PORT stubs/schema.sql stubs/sample.sql
"""
import http.server
import os
import sqlite3
import sys
import tempfile
import urllib.parse

port, schema, data = int(sys.argv[1]), sys.argv[2], sys.argv[3]


def build_score_file():
    with tempfile.TemporaryDirectory() as folder:
        path = os.path.join(folder, "fifa2014.sqlite")
        db = sqlite3.connect(path)
        for script in (schema, data):
            with open(script) as f:
                db.executescript(f.read())
        db.commit()
        db.close()
        with open(path, "rb") as f:
            return f.read()


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        if not urllib.parse.urlsplit(self.path).path.endswith("fifa2014.sqlite"):
            self.send_error(404)
            return
        body = build_score_file()
        self.send_response(200)
        self.send_header("Content-Type", "application/octet-stream")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


http.server.HTTPServer(("127.0.0.1", port), Handler).serve_forever()
