// parse-server's configuration for the app's backend (start.sh runs it from server/data, so the
// files adapter keeps uploads under server/data/files and the logs go to server/data/logs).
// The app's settings (src/main/res/values/settings.xml) carry the same appId, clientKey and URL.
const path = require('path');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const PushAdapter = require('../stubs/push-adapter');

module.exports = {
  appId: 'realestate',
  clientKey: 'realestate-client-key',
  masterKey: 'realestate-master-key',
  databaseURI: 'postgres://realestate:realestate@127.0.0.1:5432/realestate',
  serverURL: 'http://127.0.0.1:1337/parse',
  host: '127.0.0.1',
  port: 1337,
  mountPath: '/parse',
  cloud: path.join(__dirname, 'cloud/main.js'),
  filesAdapter: new FSFilesAdapter(),
  push: { adapter: new PushAdapter() },
  // The app creates its own classes (PropertyDetails, Exceptions, ...) and reads other users'
  // rows (chat, listings' owners), as the hosted Parse it was written for allowed.
  allowClientClassCreation: true,
  enforcePrivateUsers: false,
};
