#!/usr/bin/env python3
# Stand-in for the DataService (HTTP gateway to the data warehouse and the push-target systems) that
# ConnectDataServiceUtil.execute posts to: form SERVICE_CODE, INNER_ID, HEADER, PARAM_IN ("SERVICE_CODE=..,PARA_STR=<url-encoded
# SQL>"), B_FLAG. It runs the SQL for real on its own MariaDB database (default `dataservice`, created and filled from
# dataservice.sql next to this file) in Oracle mode, and answers Base64 of the UTF-8 JSON {code, message, result}:
# code 000000 with the rows of a query (all values as text, NULL as null) or [] for other statements; code 999999 with the
# database's message when the SQL fails. Any path is accepted (/dataservice, /rds_rdw/dataservice).
# Usage: dataservice.py [port] [database]  (listens on 127.0.0.1, default 9200 dataservice; MariaDB rds/rds on 127.0.0.1:3306)
import base64
import json
import os
import subprocess
import sys
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote_plus

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 9200
DB = sys.argv[2] if len(sys.argv) > 2 else 'dataservice'
CLIENT = ['mariadb', '--no-defaults', '-h127.0.0.1', '-P3306', '-urds', '-prds', '--default-character-set=utf8mb4']
NIL = '{http://www.w3.org/2001/XMLSchema-instance}nil'


def run(sql, db=DB):
    """Runs the statement(s); returns the rows of the last result set as dicts."""
    p = subprocess.run(CLIENT + ['-X', '-D', db, "--init-command=set sql_mode='ORACLE,STRICT_TRANS_TABLES'", '-e', sql],
                       capture_output=True)
    if p.returncode != 0:
        raise RuntimeError(p.stderr.decode('utf-8', 'replace').strip().splitlines()[-1])
    rows = []
    out = p.stdout.decode('utf-8')
    for part in out.split('<?xml version="1.0"?>'):
        if part.strip():
            rows = [{f.get('name'): (None if f.get(NIL) == 'true' else (f.text or '')) for f in r.findall('field')}
                    for r in ET.fromstring(part).findall('row')]
    return rows


def setup():
    subprocess.run(CLIENT + ['-e', 'create database if not exists %s character set utf8mb4' % DB], check=True)
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'dataservice.sql'), 'rb') as f:
        subprocess.run(CLIENT + ['-D', DB], stdin=f, check=True)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('ascii', 'replace')
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        param_in = form.get('PARAM_IN', '')
        sql = unquote_plus(param_in.split('PARA_STR=', 1)[1]) if 'PARA_STR=' in param_in else ''
        try:
            if not sql.strip():
                raise RuntimeError('PARA_STR is empty')
            reply = {'code': '000000', 'message': '交易成功', 'result': run(sql)}
        except Exception as e:
            reply = {'code': '999999', 'message': str(e), 'result': []}
        sys.stderr.write('%s %s -> %s %s\n' % (form.get('SERVICE_CODE'), sql, reply['code'], reply['message']))
        data = base64.b64encode(json.dumps(reply, ensure_ascii=False).encode('utf-8'))
        self.send_response(200)
        self.send_header('Content-Type', 'text/plain;charset=UTF-8')
        self.send_header('state', 'S' if reply['code'] == '000000' else 'F')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    setup()
    ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
