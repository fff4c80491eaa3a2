// The app's own server logic: the cloud functions that uploading_forms.dealsUpload.FormTwo and
// FormFour call after saving a PropertyDetails row.

// Matching {Property, TAG, TYPE, TotalPrice, SuperArea, GeoPoint, ParseUser, Locality}: pairs the
// saved listing with the saved listings of the other TAG (I inventory, R requirement) of the same
// TYPE and Locality, and of the saved listing's INTENTION (S sale, R rent) and City, which the
// app's call doesn't send; one Matchings row per pair (a listing saved again replaces its rows), as
// Matching.MatchingAdapter reads them.
const otherTag = { I: 'R', R: 'I' };

Parse.Cloud.define('Matching', async request => {
  const p = request.params;
  if (!otherTag[p.TAG]) return '0 matches';
  const saved = await new Parse.Query('PropertyDetails').get(p.Property, { useMasterKey: true });
  const query = new Parse.Query('PropertyDetails');
  query.equalTo('TAG', otherTag[p.TAG]);
  query.equalTo('INTENTION', saved.get('INTENTION'));
  query.equalTo('City', saved.get('City'));
  query.equalTo('TYPE', p.TYPE);
  query.equalTo('Locality', p.Locality);
  query.limit(1000);
  const others = await query.find({ useMasterKey: true });
  // A listing saved again (an edit) is paired afresh: its earlier rows go first.
  const listing = Parse.Object.extend('PropertyDetails').createWithoutData(p.Property);
  const earlier = await Parse.Query.or(new Parse.Query('Matchings').equalTo('Inventory', listing),
    new Parse.Query('Matchings').equalTo('Requirement', listing)).limit(1000).find({ useMasterKey: true });
  await Parse.Object.destroyAll(earlier, { useMasterKey: true });
  const own = {
    user: p.ParseUser, listing,
    price: p.TotalPrice, area: p.SuperArea, locality: p.Locality,
  };
  const rows = others.map(other => {
    const them = {
      user: other.get('ParseUser'), listing: other,
      price: other.get('TotalPrice'), area: other.get('SuperArea'), locality: other.get('Locality'),
    };
    const [inv, req] = p.TAG === 'I' ? [own, them] : [them, own];
    return new Parse.Object('Matchings', {
      User_in: inv.user, User_re: req.user, Inventory: inv.listing, Requirement: req.listing,
      price_in: inv.price, price_re: req.price, area_in: inv.area, area_re: req.area,
      Locality_in: inv.locality, Locality_re: req.locality, TYPE: p.TYPE,
    });
  });
  await Parse.Object.saveAll(rows, { useMasterKey: true });
  return rows.length + ' matches';
});

// sendPushToUser {message, data, city[, recipientId]}: a push to the installations of that city
// (HomePage saves City and CityList on each installation) and to those of recipientId's user;
// payload alert = message, data = the listing's objectId, which utils.PushProperty opens.
Parse.Cloud.define('sendPushToUser', async request => {
  const p = request.params;
  const queries = [
    new Parse.Query(Parse.Installation).equalTo('City', p.city),
    new Parse.Query(Parse.Installation).containedIn('CityList', [p.city]),
  ];
  if (p.recipientId) {
    queries.push(new Parse.Query(Parse.Installation).equalTo('user', Parse.User.createWithoutData(p.recipientId)));
  }
  await Parse.Push.send({ where: Parse.Query.or(...queries), data: { alert: p.message, data: p.data } },
    { useMasterKey: true });
  return 'sent';
});
