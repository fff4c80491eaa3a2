// Stands in for the two SMS gateways the app sends through (the phone network is not rebuilt):
// the SMPP HTTP gateway, GET /smpp/sendsms?...&to=NUMBER&text=TEXT (auth_ui.OtpValidation), and
// the enterprise gateway, GET /GatewayAPI/rest?method=sendMessage&send_to=NUMBER&msg=TEXT
// (OtpValidation, and UserDetailsExtra's message to the admin). Each message (number, text) is
// kept as one JSON line in server/data/sms.log; GET /messages?to=NUMBER answers that number's
// messages as JSON. server/start.sh starts it on 127.0.0.1:1338.
const http = require('http');
const fs = require('fs');
const path = require('path');

const log = path.join(__dirname, '../server/data/sms.log');

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://127.0.0.1');
  const q = url.searchParams;
  let message;
  if (url.pathname === '/smpp/sendsms') {
    message = { gateway: 'smpp', to: q.get('to'), text: q.get('text') };
  } else if (url.pathname === '/GatewayAPI/rest' && q.get('method') === 'sendMessage') {
    message = { gateway: 'gupshup', to: q.get('send_to'), text: q.get('msg') };
  } else if (url.pathname === '/messages') {
    const all = fs.existsSync(log) ? fs.readFileSync(log, 'utf8').split('\n').filter(Boolean).map(JSON.parse) : [];
    res.writeHead(200, { 'Content-Type': 'application/json' });
    return res.end(JSON.stringify(all.filter(m => !q.has('to') || m.to === q.get('to'))));
  } else {
    res.writeHead(404);
    return res.end('not found');
  }
  message.time = new Date().toISOString();
  fs.appendFileSync(log, JSON.stringify(message) + '\n');
  res.writeHead(200, { 'Content-Type': 'text/plain' });
  res.end('success | ' + message.to);
}).listen(1338, '127.0.0.1');
