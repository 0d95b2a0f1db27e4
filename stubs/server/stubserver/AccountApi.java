/*
 * Stand-in for the app's backend (not the real server): account endpoints of the replacement server
 * (SMS login, tokens, profile, devices, organizations, invitation, client version, banners, rates and
 * ranking). Written from the app's calls in logic/webservice/IWebService.
 */
package stubserver;

import static stubserver.StubServer.err;
import static stubserver.StubServer.m;

import stubserver.StubServer.Auth;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private static final long CODE_TTL = 5 * 60_000L;
    private final StubServer s;
    private final Store db;

    AccountApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        s.post("login/mobile", Auth.NONE, this::loginMobile);
        s.post("login/code", Auth.NONE, this::loginCode);
        s.post("token/get", Auth.NONE, this::tokenGet);
        s.post("api/user/info/add", Auth.REQUIRED, this::deviceAdd);
        s.get("api/user/get", Auth.REQUIRED, q -> user(q.user));
        s.post("api/user/update", Auth.REQUIRED, this::userUpdate);
        s.get("api/upload/token", Auth.REQUIRED, q -> m("fileName", "upload-" + q.user.id + "-" + db.nextId(), "uploadToken", StubServer.randomHex(16)));
        s.get("api/organization/list", Auth.REQUIRED, this::organizations);
        s.post("api/organization/sub", Auth.REQUIRED, this::organizationJoin);
        s.post("api/organization/disable", Auth.REQUIRED, this::organizationLeave);
        s.post("api/user/invite/code", Auth.REQUIRED, this::invite);
        s.post("clients/version", Auth.NONE, this::version);
        s.get("banner/list", Auth.NONE, q -> banners());
        s.get("api/user/rate/filters", Auth.REQUIRED, q -> filters());
        s.post("api/user/rate/ranking", Auth.REQUIRED, this::ranking);
        s.post("api/user/rate/history", Auth.REQUIRED, this::rateHistory);
    }

    // ------------------------------------------------------------------ login and tokens

    private Object loginMobile(Req q) {
        String mobile = q.str("mobile");
        if (mobile == null || !mobile.matches("\\d{8,16}")) throw err(400, "Invalid mobile number");
        String code = StubServer.randomDigits(5);
        db.codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        db.lastCodes.put(mobile, code);
        // The code is only printed to this server's console, where it can be read, instead of
        // being sent to the phone by SMS as a real SMS login does.
        System.out.println("[stubserver] SMS code for " + mobile + ": " + code);
        return m("status", 1);
    }

    private Object loginCode(Req q) {
        String mobile = q.str("mobile"), code = q.str("code");
        String[] pending = mobile == null ? null : db.codes.get(mobile);
        if (pending == null || Long.parseLong(pending[1]) < System.currentTimeMillis()) throw err(400, "No valid code for this number; request a new one");
        if (!pending[0].equals(code)) throw err(400, "Wrong verification code");
        db.codes.remove(mobile);
        Store.User u = Store.find(db.users, x -> mobile.equals(x.mobile));
        if (u == null) {
            u = new Store.User();
            u.id = (int) db.nextId(); u.mobile = mobile; u.secret = StubServer.randomHex(16);
            u.invitationCode = "I" + StubServer.randomHex(3).toUpperCase();
            db.users.add(u);
        }
        return m("token", s.issueToken(u.id), "user", loginUser(u));
    }

    private Object tokenGet(Req q) {
        Store.User u = db.user(q.integer("userId"));
        String password = q.str("password");
        if (u == null || password == null || !StubServer.sha256hex(u.secret).equals(password)) throw err(401, "Wrong user or password");
        return m("token", s.issueToken(u.id));
    }

    private Object deviceAdd(Req q) {
        String fb = q.str("fbToken");
        if (fb == null || fb.isEmpty()) throw err(400, "Missing fbToken");
        db.devices.put(fb, new String[]{String.valueOf(q.user.id), q.str("lastAppVersionFbTokenRefresh"), q.str("uniqueIdentifier"), q.str("lastMetadataVersionFbTokenRefresh")});
        return "Device saved";
    }

    // ------------------------------------------------------------------ profile

    Map<String, Object> loginUser(Store.User u) {
        Map<String, Object> j = user(u);
        j.putAll(m("password", u.secret, "mobile", u.mobile, "invitationCode", u.invitationCode, "invited", u.invited,
                "editable", u.editable, "totalRate", totalRate(u.id), "monthRate", monthRate(u.id)));
        return j;
    }

    Map<String, Object> user(Store.User u) {
        Object avatar = u.avatarMediaId != null ? s.media(u.avatarMediaId) : u.avatarUrl != null ? m("url", u.avatarUrl, "mime", "IMAGE") : null;
        return m("id", u.id, "avatar", avatar, "firstName", u.firstName, "lastName", u.lastName, "fatherName", u.fatherName,
                "email", u.email, "nationalCode", u.nationalCode, "gender", u.gender, "birthDate", u.birthDate);
    }

    /** The user as others see it (comments, certificates). */
    Map<String, Object> publicUser(Store.User u) {
        return m("id", u.id, "avatar", u.avatarMediaId == null ? null : s.media(u.avatarMediaId), "firstName", u.firstName, "lastName", u.lastName);
    }

    int totalRate(int userId) { return db.rateSum(userId, Long.MIN_VALUE, Long.MAX_VALUE); }

    int monthRate(int userId) {
        long now = System.currentTimeMillis();
        return db.rateSum(userId, now - 30 * Store.DAY, now);
    }

    private Object userUpdate(Req q) {
        Store.User u = q.user;
        if (!u.editable) throw err(403, "This profile can not be edited");
        String gender = q.str("gender");
        if (gender != null && !gender.equals("MALE") && !gender.equals("FEMALE")) throw err(400, "Gender must be MALE or FEMALE");
        String nationalCode = q.str("nationalCode");
        if (nationalCode != null && !nationalCode.isEmpty() && !nationalCode.matches("\\d{10}")) throw err(400, "National code must have 10 digits");
        if (q.has("picUrl")) u.avatarUrl = q.str("picUrl");
        if (q.has("firstName")) u.firstName = q.str("firstName");
        if (q.has("lastName")) u.lastName = q.str("lastName");
        if (q.has("fatherName")) u.fatherName = q.str("fatherName");
        if (q.has("email")) u.email = q.str("email");
        if (q.has("nationalCode")) u.nationalCode = nationalCode;
        if (gender != null) u.gender = gender;
        long birth = q.has("birthDate") ? q.num("birthDate") : -1;
        if (birth != -1) u.birthDate = birth;
        return user(u);
    }

    // ------------------------------------------------------------------ organizations and invitation

    private Object organizations(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Membership ms : db.memberships) {
            if (ms.userId != q.user.id) continue;
            Store.Org o = Store.find(db.organizations, x -> x.id == ms.orgId);
            if (o != null) out.add(m("id", o.id, "name", o.name, "code", o.code));
        }
        return out;
    }

    private Object organizationJoin(Req q) {
        String code = q.str("code");
        Store.Org o = code == null ? null : Store.find(db.organizations, x -> x.code.equalsIgnoreCase(code.trim()));
        if (o == null) throw err(400, "Unknown organization code");
        if (Store.find(db.memberships, x -> x.userId == q.user.id && x.orgId == o.id) != null) throw err(400, "You are already a member of " + o.name);
        Store.Membership ms = new Store.Membership();
        ms.userId = q.user.id; ms.orgId = o.id;
        db.memberships.add(ms);
        return "You joined " + o.name;
    }

    private Object organizationLeave(Req q) {
        long orgId = q.num("organizationId");
        Store.Membership ms = Store.find(db.memberships, x -> x.userId == q.user.id && x.orgId == orgId);
        if (ms == null) throw err(400, "You are not a member of this organization");
        db.memberships.remove(ms);
        return "Organization removed";
    }

    private Object invite(Req q) {
        String code = q.str("invitationCode");
        if (q.user.invited) throw err(400, "An invitation code was already registered");
        Store.User inviter = code == null ? null : Store.find(db.users, x -> code.trim().equalsIgnoreCase(x.invitationCode));
        if (inviter == null || inviter.id == q.user.id) throw err(400, "Invalid invitation code");
        q.user.invitedBy = inviter.id;
        q.user.invited = true;
        Store.RateModel rm = db.rateModel("INVITE");
        db.addRate(inviter.id, "INVITE", rm == null ? 10 : rm.rate, "Invited a friend");
        return "Invitation code registered";
    }

    // ------------------------------------------------------------------ version and banners

    private Object version(Req q) {
        Store.Version v = db.version;
        int code = q.integer("versionCode", 0);
        String type = v.forcedType != null ? v.forcedType
                : code < v.minimumVersionCode ? "FORCE" : code < v.latestVersionCode ? "NEW" : "LATEST";
        Map<String, Object> result = m("latestVersionName", v.latestVersionName, "latestVersionCode", v.latestVersionCode,
                "minimumVersionCode", v.minimumVersionCode, "message", v.message, "clientVersionType", type);
        return new StubServer.Envelope("result", result, "clientVersionType", type);
    }

    private Object banners() {
        List<Object> out = new ArrayList<>();
        for (Store.Banner b : db.banners) out.add(m("id", b.id, "text", b.text, "destinationUrl", b.destinationUrl, "multiMedia", s.media(b.mediaId)));
        return out;
    }

    // ------------------------------------------------------------------ rates and ranking

    private Object filters() {
        List<Object> out = new ArrayList<>();
        for (Store.RateFilter f : db.rateFilters) out.add(m("id", f.id, "title", f.title, "startTime", f.startTime, "expireTime", f.expireTime, "active", f.active));
        return out;
    }

    private Object ranking(Req q) {
        int filterId = q.integer("userRateFilterId", 0);
        long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
        if (filterId != 0) {
            Store.RateFilter f = Store.find(db.rateFilters, x -> x.id == filterId);
            if (f == null) throw err(404, "Unknown ranking filter");
            from = f.startTime; to = f.expireTime;
        }
        List<int[]> rows = new ArrayList<>(); // {userId, rate}
        for (Store.User u : db.users) if (!u.admin) rows.add(new int[]{u.id, db.rateSum(u.id, from, to)});
        rows.sort(Comparator.<int[]>comparingInt(r -> -r[1]).thenComparingInt(r -> r[0]));
        List<Object> top = new ArrayList<>(), near = new ArrayList<>();
        int me = -1;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i)[0] == q.user.id) me = i;
        for (int i = 0; i < rows.size(); i++) {
            if (i >= 10 && (me < 0 || Math.abs(i - me) > 2)) continue;
            Store.User u = db.user(rows.get(i)[0]);
            Map<String, Object> row = m("rank", i + 1, "userId", (long) u.id, "firstName", u.firstName, "lastName", u.lastName,
                    "fatherName", u.fatherName, "rate", rows.get(i)[1], "mobileEncoded", maskMobile(u.mobile));
            if (i < 10) top.add(row);
            if (me >= 0 && Math.abs(i - me) <= 2) near.add(row);
        }
        return m("topList", top, "nearList", near);
    }

    static String maskMobile(String mobile) {
        if (mobile == null) return null;
        String local = mobile.startsWith("0098") ? "0" + mobile.substring(4) : mobile;
        if (local.length() < 8) return local;
        return local.substring(0, 4) + "***" + local.substring(local.length() - 4);
    }

    private Object rateHistory(Req q) {
        long start = q.has("startTime") ? q.num("startTime") : 0, end = q.has("endTime") ? q.num("endTime") : 0;
        boolean all = start == 0 && end == 0;
        long from = start, to = end == 0 ? Long.MAX_VALUE : end;
        List<Store.RateEntry> list = new ArrayList<>();
        for (Store.RateEntry r : db.rates) if (r.userId == q.user.id && (all || (r.time >= from && r.time <= to))) list.add(r);
        list.sort(Comparator.comparingLong((Store.RateEntry r) -> -r.time));
        List<Object> out = new ArrayList<>();
        for (Store.RateEntry r : StubServer.page(list, q.integer("offset", 0), q.integer("size", 100))) {
            Store.RateModel rm = Store.find(db.rateModels, x -> x.id == r.rateModelId);
            out.add(m("id", r.id, "rateModel", rm == null ? null : m("id", rm.id, "text", rm.text, "description", rm.description, "rateType", rm.rateType, "rate", rm.rate),
                    "rate", r.rate, "time", r.time, "description", r.description));
        }
        return out;
    }
}
