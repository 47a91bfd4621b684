// Stand-in for the app's backend: the REST API behind Retrofit's ApiService (accounts, offers,
// SiteLink, devices and connect ids, subscription packages, coupons, payments, app updates) and the
// portal's Socket.IO endpoint on the same port. Own code written from the app's calls; all state is
// in memory and lost on exit. The portal part is a plain stand-in too: it only emits the portal's
// commands to a connected device when a test asks (POST /__test/portal/emit) and records the acks. Sign-in is a plain stand-in (OTPs are printed, not sent). Payments
// stand in for billing: every payment stays UNPAID unless a test calls POST /__test/payments/paid.
// Start: npm --prefix stubs/server install && node stubs/server/server.js   (PORT, default 3000)
'use strict';
const http = require('http');
const crypto = require('crypto');
const express = require('express');
const { Server } = require('socket.io');

const agents = new Map();      // email -> agent (with pin hash, otp and verified flag)
const tokens = new Map();      // bearer token -> agent id
const offers = new Map();      // agent id -> Map(offer id -> offer)
const siteLinks = new Map();   // agent id -> SiteLink
const devices = new Map();     // connect id -> device ({ agentId, _id, connectId, appState, deviceModel, name })
const payments = new Map();    // payment id -> payment
const coupons = new Map();     // code -> { code, packageId, redeemedBy }
const acks = [];               // what devices sent the portal: { connectId, event, payload }
// A LIMITED package adds `limit` transactions; an UNLIMITED one is valid for `limit` days.
const packages = [
  { name: 'Weekly Unlimited', type: 'UNLIMITED', price: 150, limit: 7 },
  { name: 'Monthly Unlimited', type: 'UNLIMITED', price: 500, limit: 30 },
  { name: '100 Transactions', type: 'LIMITED', price: 100, limit: 100 },
].map((p) => ({ id: crypto.randomUUID(), ...p }));
let latestApp = { versionName: process.env.APP_LATEST_VERSION || '2.4.1', versionCode: 1, downloadUrl: null, releaseNotes: '' };

const hash = (s) => crypto.createHash('sha256').update(String(s)).digest('hex');
const otp = () => String(crypto.randomInt(100000, 1000000));
const ok = (res, data, message = 'OK', status = 200) => res.status(status).json({ message, data });
const fail = (res, status, message) => res.status(status).json({ message, statusCode: status });
const publicAgent = ({ pinHash, otp: _o, verified, ...a }) => a;
const agentById = (id) => [...agents.values()].find((a) => a.id === id);
const agentByEmail = (email) => agents.get(String(email || '').toLowerCase());
const agentOffers = (id) => offers.get(id) || offers.set(id, new Map()).get(id);
const hasText = (...v) => v.every((x) => typeof x === 'string' && x.trim() !== '');

const app = express();
app.use(express.json());

// ---- accounts ----
app.post('/auth/register', (req, res) => {
  const { firstName, lastName, email, phone } = req.body;
  if (!hasText(firstName, email, phone)) return fail(res, 400, 'First name, email and phone are required');
  const key = email.toLowerCase();
  if (agents.get(key)?.verified) return fail(res, 409, 'An account with this email already exists');
  const agent = { id: crypto.randomUUID(), firstName, lastName: lastName || '', email: key, phone, otp: otp(), verified: false };
  agents.set(key, agent);
  console.log(`OTP for ${key}: ${agent.otp}`);
  ok(res, publicAgent(agent), 'Account created, verify the OTP sent to you', 201);
});

app.post('/auth/verify-otp', (req, res) => {
  const agent = agentByEmail(req.body.email);
  if (!agent || !agent.otp || agent.otp !== String(req.body.otp)) return fail(res, 400, 'Invalid OTP');
  agent.verified = true;
  agent.otp = null;
  ok(res, publicAgent(agent), 'OTP verified');
});

// Resend and the reset request both send a new OTP; for a reset, the OTP and a new PIN replace
// the old PIN.
app.post(['/auth/resend-otp', '/auth/forgot-password'], (req, res) => {
  const agent = agentByEmail(req.body.email);
  if (!agent) return fail(res, 404, 'No account with this email');
  agent.otp = otp();
  console.log(`OTP for ${agent.email}: ${agent.otp}`);
  ok(res, null, 'OTP sent');
});

app.post('/auth/setup-pin', (req, res) => {
  const agent = agentByEmail(req.body.email);
  if (!agent || !agent.verified) return fail(res, 400, 'Verify your account first');
  if (!/^\d{4,6}$/.test(String(req.body.pin))) return fail(res, 400, 'PIN must be 4 to 6 digits');
  agent.pinHash = hash(req.body.pin);
  ok(res, null, 'PIN set');
});

app.post('/auth/login', (req, res) => {
  const agent = agentByEmail(req.body.email);
  if (!agent || !agent.pinHash || agent.pinHash !== hash(req.body.pin)) return fail(res, 401, 'Invalid email or PIN');
  const token = crypto.randomBytes(24).toString('hex');
  tokens.set(token, agent.id);
  ok(res, { token, agent: publicAgent(agent) }, 'Signed in');
});

app.post('/auth/reset-password', (req, res) => {
  const agent = agentByEmail(req.body.email);
  if (!agent || !agent.otp || agent.otp !== String(req.body.otp)) return fail(res, 400, 'Invalid OTP');
  if (!/^\d{4,6}$/.test(String(req.body.pin))) return fail(res, 400, 'PIN must be 4 to 6 digits');
  agent.pinHash = hash(req.body.pin);
  agent.otp = null;
  agent.verified = true;
  for (const [t, id] of tokens) if (id === agent.id) tokens.delete(t);
  ok(res, null, 'PIN reset');
});

// ---- everything below needs a bearer token ----
const authorised = express.Router();
authorised.use((req, res, next) => {
  const m = /^Bearer (.+)$/.exec(req.get('Authorization') || '');
  const agent = m && tokens.has(m[1]) && agentById(tokens.get(m[1]));
  if (!agent) return fail(res, 401, 'Unauthorised');
  req.agent = agent;
  next();
});

authorised.post('/auth/logout', (req, res) => {
  tokens.delete(/^Bearer (.+)$/.exec(req.get('Authorization'))[1]);
  ok(res, null, 'Signed out');
});

authorised.get('/agents/me', (req, res) => ok(res, publicAgent(req.agent)));

authorised.put('/agents/me', (req, res) => {
  const { firstName, lastName, phone } = req.body;
  if (firstName !== undefined && !hasText(firstName)) return fail(res, 400, 'First name is required');
  Object.assign(req.agent, Object.fromEntries(Object.entries({ firstName, lastName, phone }).filter(([, v]) => v !== undefined)));
  ok(res, publicAgent(req.agent), 'Profile updated');
});

// ---- offers (an agent's online offers, which its SiteLink sells) ----
const OFFER_TYPES = ['DATA', 'VOICE', 'SMS'];
function offerFields(body, partial) {
  const o = {};
  for (const k of ['name', 'ussdCode', 'price', 'type', 'tag', 'autoReschedule', 'isActive', 'settings', 'relayDevice']) {
    if (body[k] !== undefined) o[k] = body[k];
  }
  if (!partial && !hasText(o.name, o.ussdCode)) return 'Name and USSD code are required';
  if (o.price !== undefined && !(Number.isInteger(o.price) && o.price > 0)) return 'Price must be a positive whole number';
  if (o.type !== undefined && !OFFER_TYPES.includes(o.type)) return 'Unknown offer type';
  return o;
}

authorised.get('/offers/mine', (req, res) => ok(res, [...agentOffers(req.agent.id).values()]));

authorised.post('/offers', (req, res) => {
  const fields = offerFields(req.body, false);
  if (typeof fields === 'string') return fail(res, 400, fields);
  const mine = agentOffers(req.agent.id);
  if ([...mine.values()].some((o) => o.price === fields.price)) return fail(res, 409, 'You already have an offer at this price');
  const id = /^[0-9a-f-]{36}$/i.test(req.body._id || '') ? req.body._id : crypto.randomUUID();
  const now = new Date().toISOString();
  const offer = { _id: id, tag: null, autoReschedule: true, isActive: true, settings: {}, relayDevice: null, ...fields, createdAt: now, updatedAt: now };
  mine.set(id, offer);
  ok(res, offer, 'Offer created', 201);
});

authorised.put('/offers/:id', (req, res) => {
  const offer = agentOffers(req.agent.id).get(req.params.id);
  if (!offer) return fail(res, 404, 'Offer not found');
  const fields = offerFields(req.body, true);
  if (typeof fields === 'string') return fail(res, 400, fields);
  Object.assign(offer, fields, { updatedAt: new Date().toISOString() });
  ok(res, offer, 'Offer updated');
});

authorised.delete('/offers/:id', (req, res) => {
  if (!agentOffers(req.agent.id).delete(req.params.id)) return fail(res, 404, 'Offer not found');
  ok(res, null, 'Offer deleted');
});

// ---- SiteLink ----
const ACCOUNT_TYPES = ['TILL', 'PAYBILL', 'PHONE_NUMBER'];
const usernameTaken = (username, exceptAgent) =>
  [...siteLinks.entries()].some(([id, s]) => id !== exceptAgent && s.username.toLowerCase() === String(username).toLowerCase());
const siteUrl = (req, username) => `http://${req.get('host')}/s/${encodeURIComponent(username)}`;

authorised.get('/sitelink/username-availability', (req, res) => {
  const username = String(req.query.username || '');
  ok(res, { username, available: /^[a-zA-Z0-9_-]{3,30}$/.test(username) && !usernameTaken(username, req.agent.id) });
});

authorised.post('/sitelink', (req, res) => {
  const { siteName, accountType, accountNumber, username } = req.body;
  if (!hasText(siteName, accountNumber, username)) return fail(res, 400, 'Site name, account number and username are required');
  if (!ACCOUNT_TYPES.includes(accountType)) return fail(res, 400, 'Unknown account type');
  if (siteLinks.has(req.agent.id)) return fail(res, 409, 'You already have a SiteLink');
  if (usernameTaken(username)) return fail(res, 409, 'Username is taken');
  const site = { _id: crypto.randomUUID(), siteName, accountType, accountNumber, username, siteLinkUrl: siteUrl(req, username), isActive: false };
  siteLinks.set(req.agent.id, site);
  ok(res, site, 'SiteLink created', 201);
});

authorised.get('/sitelink/mine', (req, res) => {
  const site = siteLinks.get(req.agent.id);
  if (!site) return fail(res, 404, 'You have no SiteLink');
  ok(res, site);
});

const ownSite = (req, res) => {
  const site = siteLinks.get(req.agent.id);
  if (!site || site._id !== req.params.id) { fail(res, 404, 'SiteLink not found'); return null; }
  return site;
};

authorised.put('/sitelink/:id', (req, res) => {
  const site = ownSite(req, res);
  if (!site) return;
  const { siteName, accountType, accountNumber, username } = req.body;
  if (accountType !== undefined && !ACCOUNT_TYPES.includes(accountType)) return fail(res, 400, 'Unknown account type');
  if (hasText(username) && username !== site.username) { // an empty username keeps the old one
    if (usernameTaken(username, req.agent.id)) return fail(res, 409, 'Username is taken');
    site.username = username;
    site.siteLinkUrl = siteUrl(req, username);
  }
  if (siteName !== undefined) site.siteName = siteName;
  if (accountType !== undefined) site.accountType = accountType;
  if (accountNumber !== undefined) site.accountNumber = accountNumber;
  ok(res, site, 'SiteLink updated');
});

for (const [action, active] of [['activate', true], ['deactivate', false]]) {
  authorised.post(`/sitelink/:id/${action}`, (req, res) => {
    const site = ownSite(req, res);
    if (!site) return;
    site.isActive = active;
    ok(res, site, `SiteLink ${action}d`);
  });
}

authorised.delete('/sitelink/:id', (req, res) => {
  if (!ownSite(req, res)) return;
  siteLinks.delete(req.agent.id);
  ok(res, null, 'SiteLink deleted');
});

// The public page a customer opens: the site's details and the agent's active offers.
app.get('/s/:username', (req, res) => {
  const entry = [...siteLinks.entries()].find(([, s]) => s.username.toLowerCase() === req.params.username.toLowerCase());
  if (!entry || !entry[1].isActive) return fail(res, 404, 'SiteLink not found');
  const [agentId, site] = entry;
  ok(res, { siteDetails: { siteName: site.siteName, isActive: site.isActive }, offers: [...agentOffers(agentId).values()].filter((o) => o.isActive) });
});

// ---- devices and connect ids ----
authorised.post('/devices/connect-id', (req, res) => {
  const connectId = crypto.randomBytes(4).toString('hex').toUpperCase();
  const device = { agentId: req.agent.id, _id: crypto.randomUUID(), connectId, appState: 'STATE_STOPPED', deviceModel: String(req.body.deviceModel || 'unknown'), name: req.body.name || null };
  devices.set(connectId, device);
  const { agentId, ...out } = device;
  ok(res, out, 'Connect ID created', 201);
});

authorised.get('/devices/:agentId', (req, res) => {
  if (req.params.agentId !== req.agent.id) return fail(res, 403, 'Not your devices');
  ok(res, [...devices.values()].filter((d) => d.agentId === req.agent.id).map(({ agentId, ...d }) => d));
});

// ---- subscriptions, coupons, payments, account ----
authorised.get('/subscription-packages', (req, res) => ok(res, packages));

authorised.post('/coupons/redeem', (req, res) => {
  const coupon = coupons.get(String(req.body.code || '').toUpperCase());
  if (!coupon) return fail(res, 404, 'Invalid coupon code');
  if (coupon.redeemedBy) return fail(res, 409, 'This coupon has already been used');
  coupon.redeemedBy = req.agent.id;
  ok(res, packages.find((p) => p.id === coupon.packageId), 'Coupon redeemed');
});

authorised.post('/payments', (req, res) => {
  const pkg = packages.find((p) => p.id === req.body.packageId);
  if (!pkg) return fail(res, 404, 'Unknown subscription package');
  const payment = { id: crypto.randomUUID(), agentId: req.agent.id, packageId: pkg.id, amount: pkg.price, phone: req.body.phone || req.agent.phone, status: 'UNPAID', createdAt: new Date().toISOString() };
  payments.set(payment.id, payment);
  ok(res, payment, 'Payment requested', 201);
});

authorised.get('/payments/:id', (req, res) => {
  const payment = payments.get(req.params.id);
  if (!payment || payment.agentId !== req.agent.id) return fail(res, 404, 'Payment not found');
  ok(res, payment);
});

authorised.get('/account/health', (req, res) => {
  const paid = [...payments.values()].filter((p) => p.agentId === req.agent.id && p.status === 'PAID');
  ok(res, { agentId: req.agent.id, hasPaid: paid.length > 0, devices: [...devices.values()].filter((d) => d.agentId === req.agent.id).length, siteLinkActive: !!siteLinks.get(req.agent.id)?.isActive });
});

// ---- app update check ----
const newerVersion = (a, b) => {
  const x = a.split('.').map(Number), y = b.split('.').map(Number);
  for (let i = 0; i < Math.max(x.length, y.length); i++) if ((x[i] || 0) !== (y[i] || 0)) return (x[i] || 0) > (y[i] || 0);
  return false;
};
app.get('/app/update', (req, res) => {
  const current = String(req.query.versionName || '');
  ok(res, { ...latestApp, updateAvailable: current !== '' && newerVersion(latestApp.versionName, current) });
});

// ---- test controls (a test's own calls; never used by the app) ----
app.get('/__test/otp', (req, res) => {
  const agent = agentByEmail(req.query.email);
  if (!agent || !agent.otp) return fail(res, 404, 'No pending OTP');
  ok(res, { otp: agent.otp });
});
app.post('/__test/payments/paid', (req, res) => {
  const payment = payments.get(req.body.id);
  if (!payment) return fail(res, 404, 'Payment not found');
  payment.status = 'PAID';
  ok(res, payment);
});
app.post('/__test/coupons', (req, res) => {
  if (!hasText(req.body.code) || !packages.some((p) => p.id === req.body.packageId)) return fail(res, 400, 'Code and a known packageId are required');
  const coupon = { code: req.body.code.toUpperCase(), packageId: req.body.packageId, redeemedBy: null };
  coupons.set(coupon.code, coupon);
  ok(res, coupon, 'Coupon added', 201);
});
app.post('/__test/app-version', (req, res) => {
  latestApp = { ...latestApp, ...req.body };
  ok(res, latestApp);
});
// The portal's commands to one device: { connectId, event, payload }; payload is left out when absent.
app.post('/__test/portal/emit', (req, res) => {
  const { connectId, event, payload } = req.body;
  if (!io.sockets.adapter.rooms.get(connectId)?.size) return fail(res, 404, 'Device not connected');
  io.to(connectId).emit(event, ...(payload === undefined ? [] : [payload]));
  ok(res, null, 'Sent');
});
// Drops one device's connection as a network failure would (after a transport upgrade under way); the device
// reconnects by itself.
app.post('/__test/portal/drop', (req, res) => {
  const drop = (conn) => (conn.transport.name === 'websocket' ? conn.transport.socket.terminate() : conn.close(true));
  [...io.sockets.sockets.values()].filter((s) => s.rooms.has(req.body.connectId))
    .forEach((s) => (s.conn.upgrading ? s.conn.once('upgrade', () => drop(s.conn)) : drop(s.conn)));
  ok(res, null, 'Dropped');
});
app.get('/__test/portal/acks', (req, res) => {
  ok(res, acks.filter((a) => a.connectId === req.query.connectId && (!req.query.event || a.event === req.query.event)));
});

app.use(authorised);
app.use((req, res) => fail(res, 404, `No route for ${req.method} ${req.path}`));

// ---- portal socket: devices connect with their token, connect id and agent id ----
const server = http.createServer(app);
const io = new Server(server);
io.use((socket, next) => {
  const { token, connectId, userId } = socket.handshake.auth || {};
  const device = devices.get(connectId);
  if (!tokens.has(token) || !device || device.agentId !== tokens.get(token) || device.agentId !== userId) return next(new Error('Unauthorised'));
  socket.data.device = device;
  next();
});
io.on('connection', (socket) => {
  const device = socket.data.device;
  socket.join(device.agentId); // io.to(agentId).emit(...) reaches an agent's connected devices
  socket.join(device.connectId);
  socket.onAny((event, payload) => {
    acks.push({ connectId: device.connectId, event, payload });
    if (event.startsWith('app_state.') && payload?.state) device.appState = String(payload.state);
  });
});

server.listen(Number(process.env.PORT || 3000), '127.0.0.1', () => {
  console.log(`stand-in server listening on http://127.0.0.1:${server.address().port}/`);
});

module.exports = { server, io };
