// Stand-in for the app's server: node stubs/server.js PORT CODE...
const [port, ...codes] = process.argv.slice(2), tokens = new Map();
require('http').createServer((req, res) => {
  let body = ''; req.on('data', d => body += d).on('end', () => {
    const q = JSON.parse(body), out = {};
    if (req.url == '/join' && q.consent === true && codes.includes(q.code)) tokens.set(out.token = crypto.randomUUID(), q.code);
    if (req.url == '/day' && tokens.has(q.token)) out[tokens.get(q.token)] = {date: q.date};
    res.end(JSON.stringify(out));
  });
}).listen(port, () => console.log('listening'));
