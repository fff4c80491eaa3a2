// Loads seed.json into the running parse-server (start.sh calls it): each project not there yet
// (by ProjName) gets its ProjectDetails row, placeholder files and ProjectData rows; one already
// there gets seed.json's plain columns.
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');

const url = 'http://127.0.0.1:1337/parse';
const headers = { 'X-Parse-Application-Id': 'realestate', 'X-Parse-Master-Key': 'realestate-master-key' };

async function call(method, route, body, type = 'application/json') {
  const res = await fetch(url + route, {
    method, headers: { ...headers, 'Content-Type': type },
    body: body === undefined || Buffer.isBuffer(body) ? body : JSON.stringify(body),
  });
  const json = await res.json();
  if (!res.ok) throw new Error(method + ' ' + route + ': ' + JSON.stringify(json));
  return json;
}

// A 48x32 PNG of one colour (rgb "rrggbb").
function png(rgb) {
  const chunk = (type, data) => {
    const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
    const crc = Buffer.alloc(4); crc.writeUInt32BE(zlib.crc32(Buffer.concat([Buffer.from(type), data])));
    return Buffer.concat([len, Buffer.from(type), data, crc]);
  };
  const ihdr = Buffer.alloc(13); ihdr.writeUInt32BE(48, 0); ihdr.writeUInt32BE(32, 4); ihdr.set([8, 2, 0, 0, 0], 8);
  const row = Buffer.concat([Buffer.from([0]), Buffer.from(rgb.repeat(48), 'hex')]);
  return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(32).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

// A one-page PDF that shows its title.
function pdf(title) {
  const text = 'BT /F1 14 Tf 20 50 Td (' + title + ') Tj ET';
  const objects = ['<</Type/Catalog/Pages 2 0 R>>', '<</Type/Pages/Kids[3 0 R]/Count 1>>',
    '<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>',
    '<</Length ' + text.length + '>>stream\n' + text + '\nendstream', '<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>'];
  let out = '%PDF-1.4\n';
  const offsets = objects.map((o, i) => { const at = out.length; out += (i + 1) + ' 0 obj' + o + 'endobj\n'; return at; });
  const xref = out.length;
  out += 'xref\n0 ' + (objects.length + 1) + '\n0000000000 65535 f \n' + offsets.map(o => String(o).padStart(10, '0') + ' 00000 n \n').join('');
  return Buffer.from(out + 'trailer<</Size ' + (objects.length + 1) + '/Root 1 0 R>>\nstartxref\n' + xref + '\n%%EOF\n');
}

// Replaces each {"__file": name, "colour": rgb} value by the uploaded file.
async function withFiles(row) {
  for (const [key, value] of Object.entries(row)) {
    if (value && value.__file) {
      const isPdf = value.__file.endsWith('.pdf');
      const file = await call('POST', '/files/' + value.__file, isPdf ? pdf(value.__file) : png(value.colour),
        isPdf ? 'application/pdf' : 'image/png');
      row[key] = { __type: 'File', name: file.name };
    }
  }
  return row;
}

(async () => {
  const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
  for (const project of seed.projects) {
    const where = encodeURIComponent(JSON.stringify({ ProjName: project.details.ProjName }));
    const found = (await call('GET', '/classes/ProjectDetails?limit=1&where=' + where)).results;
    if (found.length) {
      // Seeded before: its plain columns follow seed.json (its files and ProjectData rows stay).
      const plain = Object.entries(project.details).filter(([, value]) => !(value && value.__file));
      await call('PUT', '/classes/ProjectDetails/' + found[0].objectId, Object.fromEntries(plain));
      continue;
    }
    const saved = await call('POST', '/classes/ProjectDetails', await withFiles(project.details));
    for (const row of project.data) {
      row.Project = { __type: 'Pointer', className: 'ProjectDetails', objectId: saved.objectId };
      await call('POST', '/classes/ProjectData', await withFiles(row));
    }
    console.log('seeded ' + project.details.ProjName);
  }
})().catch(e => { console.error(e.message); process.exit(1); });
