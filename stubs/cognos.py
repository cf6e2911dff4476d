#!/usr/bin/env python3
# Stand-in for the IBM Cognos BI gateway (cognos.cgi) that RWA_REPORT_LOCATION.URL points at.
# Answers, on any path: the logon form post (h_CAM_action=logonAs, sets a passport cookie),
# the portal (m=portal/main.xts, portal/cc.xts) and the report viewer (m=portal/report-viewer.xts,
# shows m_obj). Without the cookie the portal and viewer answer the logon form, as Cognos does.
# Usage: cognos.py [port]  (listens on 127.0.0.1, default 9300)
import html
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

SESSIONS = {}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer(parse_qs(urlsplit(self.path).query))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
        params = parse_qs(urlsplit(self.path).query)
        params.update(parse_qs(body))
        self.answer(params)

    def answer(self, params):
        p = {k: v[0] for k, v in params.items()}
        cookie = None
        user = None
        for part in (self.headers.get('Cookie') or '').split(';'):
            name, _, value = part.strip().partition('=')
            if name == 'cam_passport':
                user = SESSIONS.get(value)
        if p.get('h_CAM_action') == 'logonAs':
            if p.get('CAMUsername'):
                cookie = uuid.uuid4().hex
                user = SESSIONS[cookie] = p['CAMUsername']
            else:
                return self.page('Log on', '<p>User name is required.</p>' + self.logon_form(p))
        if user is None:
            return self.page('Log on', self.logon_form(p), cookie)
        if p.get('m') == 'portal/report-viewer.xts':
            return self.page('Report viewer', '<p>User: %s</p><p>Report: <b>%s</b></p>'
                             '<table border="1"><tr><th>Item</th><th>Value</th></tr>'
                             '<tr><td>method</td><td>%s</td></tr><tr><td>prompt</td><td>%s</td></tr></table>'
                             % tuple(html.escape(x) for x in (user, p.get('m_obj', ''), p.get('method', ''),
                                                               p.get('prompt', ''))), cookie)
        return self.page('Cognos Connection', '<p>Logged on as %s</p><p>Public Folders</p>' % html.escape(user),
                         cookie)

    def logon_form(self, p):
        keep = ''.join('<input type="hidden" name="%s" value="%s">' % (html.escape(k), html.escape(v))
                       for k, v in p.items() if k not in ('CAMUsername', 'CAMPassword', 'h_CAM_action'))
        return ('<form method="post" action="%s">%s<input type="hidden" name="h_CAM_action" value="logonAs">'
                'User <input name="CAMUsername"> Password <input type="password" name="CAMPassword">'
                '<input type="submit" value="Log on"></form>' % (html.escape(urlsplit(self.path).path), keep))

    def page(self, title, body, cookie=None):
        data = ('<html><head><meta charset="UTF-8"><title>%s</title></head><body><h1>%s</h1>%s</body></html>'
                % (title, title, body)).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'text/html; charset=UTF-8')
        self.send_header('Content-Length', str(len(data)))
        if cookie:
            self.send_header('Set-Cookie', 'cam_passport=%s; Path=/' % cookie)
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 9300), Handler).serve_forever()
