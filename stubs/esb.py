#!/usr/bin/env python3
# Stand-in for the ESB (enterprise service bus) reached over TCP by TCPUtil.sendTCPRequest:
# UUS1009T SSO token check, UUS1013T user/role sync, UUS1015T organisation query, UUS1016T user query.
# Framing both ways: 8-digit zero-padded byte length, then the XML, in the charset given (GBK).
# Replies: <ROOT><RspSvcHeader>..</RspSvcHeader><SvcBody>..<errorCode/><errorMsg/></SvcBody></ROOT>,
# built from the request's own values and the small lists below.
# Usage: esb.py [port] [charset]  (listens on 127.0.0.1, default 9100 GBK)
import re
import socketserver
import sys
import time
from xml.sax.saxutils import escape

CHARSET = sys.argv[2] if len(sys.argv) > 2 else 'GBK'

# token -> the domain account it was issued to
TOKENS = {'tok-admin-1': 'admin', 'tok-esbuser-1': 'esbuser'}

# serNo -> organisation (UUS1015T)
ORGS = {
    '000000485295': {'organCodeKey': 'ORG99009', 'organCode': '99009', 'funOrgan': '800', 'funDep': '926861',
                     'zoneno': '000', 'legal': '0001', 'organCnFullName': '测试分行', 'organCnShortName': '测试分行',
                     'organStateCode': '2', 'xzupOrganCode': '000000', 'organStatus': '4', 'organType': '00',
                     'isSt': '0', 'isHs': '0', 'isYy': '0', 'isXz': '0', 'isZw': '0', 'organLevel': '1',
                     'country': 'CHN', 'province': '110000', 'city': '110000', 'county': '110108',
                     'financialLicNum': '123'},
}

# serNo -> user (UUS1016T); status/sysStatus 1/1 = in service
USERS = {
    '000001409833': {'domainId': 'esbuser', 'employeeId': '03000203', 'tellerNo': '01343', 'givenName': '测试',
                     'surName': '张', 'idType': '1010', 'idCode': '110101199001010000', 'sex': '3',
                     'birthDate': '19900101', 'marriage': '10', 'jobDate': '20150730', 'empType': '1',
                     'organCode': '99009', 'place': '112', 'attachOrgan': '99009', 'theEntryDate': '20150730',
                     'status': '1', 'sysStatus': '1', 'fixCountryCode': '0086', 'companyCountryCode': '0086',
                     'houseCountryCode': '0086', 'country': 'CHN', 'orderno': '0188', 'lastName': 'Zhang',
                     'firstName': 'Ce', 'email': 'esbuser@example.com', 'mobile': '13800000000'},
}
# the same user after leaving service (status 2)
USERS['000001409834'] = dict(USERS['000001409833'], status='2')


def find(xml, name):
    m = re.search(r'<%s(?:\s[^>]*)?>(.*?)</%s\s*>' % (name, name), xml, re.S)
    return m.group(1).strip() if m else ''


def answer(req):
    service = find(req, 'esbServiceName')
    body = {}
    code, msg = '0000', '交易成功'
    if service == 'UUS1009T':
        if TOKENS.get(find(req, 'token')) != find(req, 'domainId'):
            code, msg = '1009', '令牌无效'
    elif service == 'UUS1013T':
        pass
    elif service in ('UUS1015T', 'UUS1016T'):
        found = (ORGS if service == 'UUS1015T' else USERS).get(find(req, 'serNo'))
        if found is None:
            code, msg = '1404', '未找到流水号' + find(req, 'serNo')
        else:
            body = found
    else:
        code, msg = '9999', '不支持的服务' + service
    now = time.strftime('%Y%m%d%H%M%S')
    head = {'tranDate': now[:8], 'acctDate': now[:8], 'tranTime': now[8:], 'backendSeqNo': 'ESB' + now,
            'backendSysId': 'UUS', 'globalSeqNo': find(req, 'globalSeqNo'),
            'returnCode': '000000000000' if code == '0000' else '000000000001', 'returnMsg': msg,
            'langCode': '', 'rsrvContent': ''}
    body = dict(body, errorCode=code, errorMsg=msg)
    tags = lambda d: ''.join('<%s>%s</%s>' % (k, escape(v), k) for k, v in d.items())
    return ('<?xml version="1.0" encoding="%s"?><ROOT><RspSvcHeader>%s</RspSvcHeader><SvcBody>%s</SvcBody></ROOT>'
            % (CHARSET, tags(head), tags(body)))


class Handler(socketserver.StreamRequestHandler):
    def handle(self):
        head = self.rfile.read(8)
        if len(head) < 8:
            return
        req = self.rfile.read(int(head)).decode(CHARSET)
        data = answer(req).encode(CHARSET)
        self.wfile.write(b'%08d' % len(data) + data)
        print(find(req, 'esbServiceName'), find(req, 'serNo') or find(req, 'domainId'), '->',
              find(data.decode(CHARSET), 'errorCode'), flush=True)


if __name__ == '__main__':
    socketserver.ThreadingTCPServer.allow_reuse_address = True
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 9100
    with socketserver.ThreadingTCPServer(('127.0.0.1', port), Handler) as server:
        server.serve_forever()
