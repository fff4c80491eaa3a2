// Stands in for parse-server's push delivery adapter (FCM/APNS; the push network is not rebuilt).
// server/config.js hands it to parse-server. Each push is recorded as one JSON line in
// server/data/push.log: its payload and the installations it would reach; each counts as sent.
const fs = require('fs');
const path = require('path');

const log = path.join(__dirname, '../server/data/push.log');

class PushAdapter {
  getValidPushTypes() {
    return ['android', 'ios'];
  }

  send(body, installations) {
    fs.appendFileSync(log, JSON.stringify({
      time: new Date().toISOString(),
      payload: body,
      installations: installations.map(i => ({
        objectId: i.objectId, installationId: i.installationId, deviceType: i.deviceType,
        deviceToken: i.deviceToken, pushType: i.pushType, user: i.user && i.user.objectId,
      })),
    }) + '\n');
    return Promise.resolve(installations.map(i => ({
      transmitted: true, device: { deviceType: i.deviceType, deviceToken: i.deviceToken },
    })));
  }
}

module.exports = PushAdapter;
