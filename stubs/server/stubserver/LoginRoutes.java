/*
 * Stand-in for the app's REST backend (not part of the app): tenants, version check, SMS codes,
 * logins and tokens, the current user, organisations and workbench templates, passwords,
 * registration, the meeting login and its binding and file uploads. Passwords are kept and compared
 * as the app sends them (the MD5 of the password).
 * Collections used: tenants, keyValues, appVersions, doctors, organisations, templates, meetBindings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Registers the login-side endpoints on StubServer. Each handler reads request values and either
 * answers from or changes records of the shared in-memory Store, and raises StubServer.Fail to
 * refuse a request.
 */
final class LoginRoutes {

    static final String G = "api/global-platform/";
    static final String L = "api-ih/";
    static final String D = "api-ih/titan-doctor/";
    static final String C = "api-ih/titan-cms/";
    static final String T = "api-ih/thc-platform-core/";
    static final String M = "api-ih/titan-meeting/";
    static final boolean OPEN = true;
    static final boolean AUTH = false;

    private LoginRoutes() {
    }

    static void register(final StubServer s) {
        final Store db = s.store;

        // ---- tenants (global host)
        s.on(G + "internal/tenant/getTenantDnInternet", OPEN, r -> domain(s, tenant(db, r.need("tenantId"))));
        s.on(G + "internal/tenant/getTenantInfoById", OPEN, r -> tenantInfo(s, tenant(db, r.need("tenantId"))));
        s.on(G + "internal/tenant/listTenantInfoByName", OPEN, r -> {
            JsonArray found = new JsonArray();
            for (JsonObject t : db.search("tenants", r.params())) {
                found.add(tenantInfo(s, t));
            }
            return found;
        });
        s.on(G + "doctorAppConfig/tenantInstallationPackage/getAppVersionAndUrl", OPEN, r -> {
            JsonObject latest = null;
            for (JsonObject v : db.search("appVersions", r.params())) {
                if (latest == null || compareVersions(Store.str(v, "appVersion"), Store.str(latest, "appVersion")) > 0) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw new StubServer.Fail(1, "暂无版本信息");
            }
            JsonObject out = latest.deepCopy();
            if (out.has("fileId")) {
                out.addProperty("fileUrl", s.fileUrl(Store.str(out, "fileId")));
            }
            return out;
        });
        s.on(G + "keyValueInfo/getKeyValueByKey", OPEN, r -> keyValue(db, r));
        StubServer.Handler keyValue = r -> keyValue(db, r);
        s.on(L + "getGlobalKeyValueInfo", OPEN, keyValue);
        s.on(D + "getGlobalKeyValueInfo", OPEN, keyValue);
        s.on(T + "apollo/getValueNoToken", OPEN, r -> Store.str(keyValue(db, r), "value"));
        s.on(D + "getFileUrl", OPEN, r -> {
            JsonObject kv = db.first("keyValues", "key", "FILE_URL");
            return kv != null ? Store.str(kv, "value") : "http://" + s.getHost() + "/files/";
        });

        // ---- SMS codes and logins
        s.on(T + "unify/sendVerificationMsg", OPEN, r -> {
            String phone = r.need("telephoneNumber", "phone", "mobile");
            doctorByPhone(db, phone);
            s.newSmsCode(phone);
            return "";
        });
        s.on(T + "unify/getVerificationMsg", OPEN, r -> {
            String phone = r.need("telephoneNumber", "phone", "mobile");
            s.checkSmsCode(phone, r.p("verificationCode", "code"), false);
            return s.login(doctorByPhone(db, phone)).token;
        });
        s.on(T + "unify/userLoginNew", OPEN, r -> {
            String name = r.need("name", "mobile", "telephoneNumber");
            JsonObject doctor = db.first("doctors", "userName", name);
            if (doctor == null) {
                doctor = db.first("doctors", "telephoneNumber", name);
            }
            if (doctor == null || !samePassword(doctor, r.p("password"))) {
                throw new StubServer.Fail(1, "用户名或密码错误");
            }
            JsonObject out = new JsonObject();
            out.addProperty("token", s.login(doctor).token);
            out.addProperty("globalUrl", s.getHost());
            out.add("rIDList", new JsonArray());
            return out;
        });
        s.on(T + "unify/getCurrentUser", AUTH, r -> userInfo(r.session));
        s.on(T + "unify/userLogOut", AUTH, r -> {
            s.logout(r.session.token);
            return "success";
        });
        s.on(T + "unify/switchOrgToReplaceToken", AUTH, r -> {
            String orgId = r.need("orgId");
            JsonObject org = db.first("organisations", "id", orgId, "staffIds", r.session.doctorId());
            if (org == null) {
                throw new StubServer.Fail(1, "无该机构权限");
            }
            s.logout(r.session.token);
            StubServer.Session next = s.login(r.session.doctor);
            next.orgId = orgId;
            next.tenantId = Store.str(org, "tenantId");
            return next.token;
        });
        s.on(D + "imRelation/getSignByDoctorId", AUTH, r -> {
            JsonObject d = db.first("doctors", "doctorId", r.need("doctorId"));
            if (d == null) {
                throw new StubServer.Fail(1, "医生不存在");
            }
            JsonObject out = new JsonObject();
            for (String k : new String[] {"imId", "imSig", "liveSig"}) {
                out.add(k, d.get(k));
            }
            return out;
        });
        s.on(T + "tsOrganization/loadAllByStaffId", AUTH, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject org : db.where("organisations", "staffIds", r.need("staffId"))) {
                JsonObject o = org.deepCopy();
                o.remove("staffIds");
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("pageList", list);
            out.addProperty("totalCount", list.size());
            return out;
        });
        s.on(C + "doctorTemplate/getListByDoctorId", AUTH, r ->
                Store.array(db.where("templates", "doctorIds", r.need("doctorId"), "orgId", r.p("orgId"))));
        s.on(C + "doctorTemplate/getByTemplateId", AUTH, r -> {
            JsonObject t = db.first("templates", "id", r.need("templateId", "id"));
            if (t == null) {
                throw new StubServer.Fail(1, "模板不存在");
            }
            return t;
        });

        // ---- passwords and registration
        s.on(T + "unify/updatePasswordByOldPassword", AUTH, r -> {
            JsonObject d = r.session.doctor;
            if (!samePassword(d, r.p("oldPassword", "password"))) {
                throw new StubServer.Fail(1, "原密码错误");
            }
            d.addProperty("password", r.need("newPassword"));
            return "success";
        });
        s.on(T + "unify/resetPasswordBytelephoneNumber", OPEN, r -> {
            String phone = r.need("telephoneNumber");
            JsonObject d = doctorByPhone(db, phone);
            s.checkSmsCode(phone, r.p("verificationCode"), true);
            d.addProperty("password", r.need("password", "newPassword"));
            return "success";
        });
        StubServer.Handler resetPwd = r -> {
            JsonObject d = doctorByPhone(db, r.need("mobile", "telephoneNumber", "phone"));
            d.addProperty("password", r.need("password", "newPassword", "pwd"));
            return "success";
        };
        s.on(D + "docAccount/v1.1/resetDocAccountPwd", OPEN, resetPwd);
        s.on(D + "docAccount/v1.1/checkDocAccountMobile", OPEN, r ->
                db.first("doctors", "telephoneNumber", r.need("mobile", "telephoneNumber", "phone")) != null ? "1" : "0");
        StubServer.Handler registerCode = r -> {
            String phone = r.need("telephoneNumber", "mobile", "phone");
            s.newSmsCode(phone);
            JsonObject out = new JsonObject();
            out.addProperty("type", registerType(db.first("doctors", "telephoneNumber", phone)));
            out.addProperty("msg", "验证码已发送");
            return out;
        };
        s.on(D + "docAccount/sendVerificationMsg", OPEN, registerCode);
        // the old doctor logins: by user name and password (v1.1) or by phone and SMS code (v2.0)
        s.on(D + "doctorLogin/v1.1/login", OPEN, r -> {
            String name = r.need("name", "mobile");
            JsonObject doctor = db.first("doctors", "userName", name);
            if (doctor == null) {
                doctor = db.first("doctors", "telephoneNumber", name);
            }
            if (doctor == null || !samePassword(doctor, r.p("password"))) {
                throw new StubServer.Fail(1, "用户名或密码错误");
            }
            return userInfo(s.login(doctor));
        });
        s.on(D + "doctorLogin/v2.0/login", OPEN, r -> {
            String phone = r.need("mobile", "telephoneNumber");
            s.checkSmsCode(phone, r.p("verifCode", "verificationCode", "code"), false);
            return userInfo(s.login(doctorByPhone(db, phone)));
        });
        s.on(D + "v1.0/message/sendToDoctor", OPEN, registerCode);
        s.on(D + "docAccount/v1.1/createAccountCheckCode", OPEN, r -> {
            s.checkSmsCode(r.need("mobile", "telephoneNumber", "phone"), r.p("code", "verificationCode", "verifCode"), false);
            return "success";
        });
        s.on(D + "docAccount/v1.1/createAccount", OPEN, r -> {
            String phone = r.need("mobile", "telephoneNumber", "phone");
            if (db.first("doctors", "telephoneNumber", phone) != null) {
                throw new StubServer.Fail(1, "该手机号已注册");
            }
            JsonObject d = new JsonObject();
            Store.merge(d, r.body, "code", "verificationCode", "verifCode", "mobile", "phone", "passport");
            d.addProperty("telephoneNumber", phone);
            d.addProperty("password", r.need("passport", "password"));
            d.addProperty("docAccountId", db.newId("acc"));
            d.addProperty("doctorId", "");
            d.addProperty("cerStatus", 1);
            db.add("doctors", d);
            return Store.str(d, "docAccountId");
        });

        // ---- meeting host login (its own token, same sessions)
        s.on(M + "app/auth/v5.9.1/sendNote", OPEN, r -> {
            String phone = r.need("phone");
            doctorByPhone(db, phone);
            s.newSmsCode(phone);
            return "";
        });
        // binds the meeting account of the phone to the doctor logged in on the app (meetBindings)
        s.on(M + "app/auth/v5.9.1/loginByPhone", OPEN, r -> {
            String phone = r.need("phone", "mobile", "telephoneNumber");
            s.checkSmsCode(phone, r.p("code", "verificationCode", "verifCode"), false);
            String token = s.login(doctorByPhone(db, phone)).token;
            if (r.session != null) {
                db.remove("meetBindings", db.where("meetBindings", "doctorId", r.session.doctorId()));
                JsonObject b = new JsonObject();
                b.addProperty("doctorId", r.session.doctorId());
                b.addProperty("phone", phone);
                b.addProperty("token", token);
                db.add("meetBindings", b);
            }
            return token;
        });
        s.on(M + "app/auth/v5.9.1/loginByToken", AUTH, r -> s.login(r.session.doctor).token);
        // the phone number of the meeting account bound to the doctor
        s.on(M + "app/auth/v5.9.1/getByToken", AUTH, r -> {
            JsonObject b = db.first("meetBindings", "doctorId", r.session.doctorId());
            if (b == null) {
                throw new StubServer.Fail(1, "未绑定会议账号");
            }
            return Store.str(b, "phone");
        });
        s.on(M + "app/auth/v5.9.1/currUser", AUTH, r -> {
            JsonObject u = userInfo(r.session);
            u.add("id", r.session.doctor.get("doctorId"));
            return u;
        });
        s.on(M + "app/auth/v5.9.1/unbind", AUTH, r -> {
            db.remove("meetBindings", db.where("meetBindings", "doctorId", r.session.doctorId()));
            db.remove("meetBindings", db.where("meetBindings", "token", r.session.token));
            s.logout(r.session.token);
            return "success";
        });

        // ---- uploads, kept and served back under /files/
        StubServer.Handler upload = r -> {
            if (r.parts.isEmpty()) {
                throw new StubServer.Fail(1, "没有文件");
            }
            StubServer.StoredFile p = r.parts.get(0);
            StubServer.StoredFile f = s.keep(p.name, p.contentType, p.bytes);
            JsonObject out = new JsonObject();
            out.addProperty("domain", "http://" + s.getHost());
            out.addProperty("fileId", f.id);
            out.addProperty("id", f.id);
            out.addProperty("fileUrl", s.fileUrl(f.id));
            out.addProperty("lastModified", String.valueOf(System.currentTimeMillis()));
            out.addProperty("size", f.bytes.length);
            return out;
        };
        s.on(T + "s3/upload", AUTH, upload);
        s.on(D + "base/fs/multiUpload", AUTH, upload);
    }

    static JsonObject doctorByPhone(Store db, String phone) {
        JsonObject d = db.first("doctors", "telephoneNumber", phone);
        if (d == null) {
            throw new StubServer.Fail(1, "该手机号未注册");
        }
        return d;
    }

    static JsonObject tenant(Store db, String tenantId) {
        JsonObject t = db.first("tenants", "tenantId", tenantId);
        if (t == null) {
            throw new StubServer.Fail(1, "租户不存在");
        }
        return t;
    }

    /** The tenant's host: its own domain if the data gives one, else this server. */
    static String domain(StubServer s, JsonObject tenant) {
        String d = Store.str(tenant, "defaultDomainName");
        return d == null || d.isEmpty() ? s.getHost() : d;
    }

    static JsonObject tenantInfo(StubServer s, JsonObject tenant) {
        JsonObject out = tenant.deepCopy();
        out.addProperty("defaultDomainName", domain(s, tenant));
        return out;
    }

    static JsonObject keyValue(Store db, StubServer.Req r) {
        String key = r.need("key");
        String tenantId = r.p("tenantId");
        JsonObject kv = tenantId == null ? null : db.first("keyValues", "key", key, "tenantId", tenantId);
        if (kv == null) {
            kv = db.first("keyValues", "key", key);
        }
        if (kv == null) {
            throw new StubServer.Fail(1, "未配置" + key);
        }
        return kv;
    }

    /** Whether the password the app sent (as it sends it: MD5 or the login page's form) is the one kept. */
    static boolean samePassword(JsonObject doctor, String sent) {
        return sent != null && sent.equals(Store.str(doctor, "password"));
    }

    /**
     * What the account application does next for this phone: 1 no account yet, 2 an account not
     * yet certified, 3 certification in review, 4 certification refused, 5 certified.
     */
    static int registerType(JsonObject doctor) {
        if (doctor == null) {
            return 1;
        }
        int cerStatus = doctor.has("cerStatus") ? doctor.get("cerStatus").getAsInt() : 1;
        return cerStatus == 5 ? 5 : cerStatus == 2 ? 3 : cerStatus == 3 ? 4 : 2;
    }

    /** The user record the app stores: the doctor's fields without the password, plus the token. */
    static JsonObject userInfo(StubServer.Session session) {
        JsonObject u = session.doctor.deepCopy();
        u.remove("password");
        u.addProperty("token", session.token);
        if (!session.tenantId.isEmpty()) {
            u.addProperty("tenantId", session.tenantId);
        }
        return u;
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
