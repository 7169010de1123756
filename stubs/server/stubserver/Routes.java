/*
 * Stand-in for the app's REST backend (not part of the app): the table from path to handler for
 * everything past the login. Families of endpoints share generic handlers on a named collection of
 * the Store: list / page (with the request's fields as filter, scoped to the logged-in doctor where
 * the records carry doctorId), get by key (path variable, query or body), add, update, delete,
 * count, and one per-doctor record (settings) read and saved.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the endpoints past login on StubServer, mostly through generic handler builders such
 * as list, page, get, add, update, one and save. Their scoped search adds a doctorId taken from
 * the path tail or the session unless the request gives one, and never does so for doctors, so
 * records are per doctor by default.
 */
final class Routes {

    private static final String L = LoginRoutes.L;
    private static final String D = LoginRoutes.D;
    private static final String C = LoginRoutes.C;
    private static final String T = LoginRoutes.T;
    private static final String M = LoginRoutes.M;
    private static final String K = "api-ih/market/";
    private static final String A = "api/";
    private static final String R = "api/arrange/";
    private static final String GA = "api/global-api/";
    private static final boolean OPEN = LoginRoutes.OPEN;
    private static final boolean AUTH = LoginRoutes.AUTH;

    private final StubServer s;
    private final Store db;

    private Routes(StubServer s) {
        this.s = s;
        this.db = s.store;
    }

    static void register(StubServer s) {
        new Routes(s).all();
    }

    private void all() {
        // ---- home, on opening
        on(D + "docAccount/v1.1/searchDocAccountTenants", r -> {
            JsonObject d = r.session.doctor;
            JsonObject out = LoginRoutes.userInfo(r.session);
            out.addProperty("tenantPoolDomainName", s.getHost());
            if (!d.has("cerStatus")) {
                out.addProperty("cerStatus", 1);
            }
            return out;
        });
        on(D + "platformCore/getAppMenusByDoctorId", list("menus"));
        on(L + "titan-mall/doctor/shop/defaultToken", r -> {
            JsonObject shop = db.first("shops", "doctorId", r.session.doctorId());
            if (shop == null) {
                throw new StubServer.Fail(1, "暂无店铺");
            }
            return Store.str(shop, "id");
        });
        on(D + "drugstore/getMyDrugStore", list("drugstores"));
        on(D + "doctorMySet/queryDoctorMySet", one("doctorSettings"));
        on(D + "doctorMySet/saveDoctorMySet", save("doctorSettings", "success"));
        on(C + "config/getDoctorConfig", one("doctorConfigs"));
        on(C + "titan-cms-speed/getOverTimeOrderCount", count("arranges", "overTime", "1"));
        on(D + "arrange/v4.11.1/arrange/statistics", r -> {
            JsonObject out = new JsonObject();
            List<JsonObject> mine = scoped("arranges", r);
            out.addProperty("num", mine.size());
            out.addProperty("imageTextNum", countWhere(mine, "visitType", "5"));
            out.addProperty("videoNum", countWhere(mine, "visitType", "6"));
            out.addProperty("fastNum", countWhere(mine, "visitType", "8"));
            return out;
        });
        on(D + "arrange/v4.11.1/arrange/statisticsByDate", r -> {
            List<JsonObject> mine = scoped("arranges", r);
            List<String> dates = new ArrayList<>();
            for (JsonObject a : mine) {
                String day = Store.str(a, "date");
                if (day != null && !dates.contains(day)) {
                    dates.add(day);
                }
            }
            Collections.sort(dates);
            JsonArray out = new JsonArray();
            for (String day : dates) {
                JsonObject c = new JsonObject();
                c.addProperty("date", day);
                c.addProperty("count", countWhere(mine, "date", day));
                out.add(c);
            }
            return out;
        });
        on(D + "home/v1.1/pendingPatients", list("arranges", "appointmentState", "0"));

        // ---- patients and groups
        on(L + "c-union/doctor/patient/searchList", r -> {
            List<JsonObject> all = byLetter(named(grouped(r), r.p("patientParam")));
            int from = Store.intOf(r.params(), -1, "offset");
            if (from < 0) {
                return paged(all, r.params());
            }
            JsonArray rows = new JsonArray();
            int to = Math.min(all.size(), from + Store.intOf(r.params(), all.size(), "pageSize"));
            for (int i = from; i < to; i++) {
                JsonObject row = all.get(i).deepCopy();
                row.addProperty("offset", i);
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("resultList", rows);
            out.addProperty("totalCount", all.size());
            return out;
        });
        on(L + "c-union/doctor/patient/searchListLetter", r -> {
            List<JsonObject> all = byLetter(grouped(r));
            JsonArray letters = new JsonArray();
            JsonObject last = null;
            for (int i = 0; i < all.size(); i++) {
                String letter = Store.str(all.get(i), "letter");
                if (last == null || !Store.str(last, "orderNum").equals(letter)) {
                    last = new JsonObject();
                    last.addProperty("orderNum", letter);
                    last.addProperty("offset", i);
                    last.addProperty("number", 0);
                    letters.add(last);
                }
                last.addProperty("number", last.get("number").getAsInt() + 1);
            }
            JsonObject out = new JsonObject();
            out.add("resultList", letters);
            out.addProperty("totalCount", all.size());
            return out;
        });
        on(L + "c-union/doctor/patient/searchFollowList", list("patients", "follow", "1"));
        on(L + "c-union/doctor/group/createGroupPatientByPatient", r -> regroup(r, true));
        on(L + "c-union/doctor/group/delGroupPatient", r -> regroup(r, false));
        on(D + "c-union/v1.0/union/doctor/member/searchFuzzyTitan", pageNo("patients"));
        on(D + "c-union/v1.0/union/doctor/patient/getLessById", get("patients", "patientId", "id"));
        on(D + "counsel/v1.1/getPatientListByDoc", page("consultations"));
        on(D + "v1.1/queryMainDiagnoses", list("diagnoses"));
        on(D + "medicalRecord/v1.0/doctor/medicalRecord/getByCodeAndVisitId", get("medicalRecords", "visitId", "code"));

        // ---- image-text consultations (counsel orders, key orderNo)
        // accepted: 0x13 (TeletextOrderInfo.status: immediate reception, accepted), which no check reads as ended
        on(D + "counsel/v1.1/accept", update("consultations", "orderNo", "status", "19"));
        on(D + "counsel/v1.1/reject", update("consultations", "orderNo", "status", "4"));
        on(D + "counsel/v1.1/finish", update("consultations", "orderNo", "status", "5"));
        on(D + "counsel/v1.1/counselDetail/{}", get("consultations", "orderNo"));
        on(D + "counsel/v1.1/orderPageByDoc", page("consultations"));
        on(D + "counsel/v1.1/orderPageByDocAndPatient", page("consultations"));
        on(D + "counsel/v1.1/getGraphicInquiriesList", page("consultations"));
        on(D + "counsel/v1.1/createByDoc", add("consultations", "orderNo"));
        on(D + "counsel/v4.11.1/order/docEntryIM", get("consultations", "orderNo"));
        on(D + "counsel/v4.11.1/reopenIm", r -> {
            JsonObject c = findBy("consultations", "visitNumber", r, "visitNumber");
            c.addProperty("status", "19");
            return bump(c, "delayCount", 1);
        });
        on(D + "cms/v1.1/getPreConsultationList", list("preConsultations"));
        on(D + "cms/v1.1/getPreConsultationDetail", get("preConsultations", "id"));
        on(D + "survey/v1.0/getAnswerNumBySurveyId", count("surveyAnswers"));
        on(D + "cms/v1.1/getServiceItem", r -> {
            JsonObject out = new JsonObject();
            JsonObject wide = price(r, null);
            JsonObject own = r.p("patientId") == null ? null : price(r, r.p("patientId"));
            Store.merge(out, wide == null ? new JsonObject() : wide);
            Store.merge(out, own == null ? new JsonObject() : own);
            return out;
        });
        StubServer.Handler setPrice = r -> {
            JsonObject p = price(r, r.p("patientId"));
            if (p == null) {
                p = db.add("servicePrices", stamp(new JsonObject(), "id", r));
            }
            Store.merge(p, r.body, "doctorId", "id");
            return p;
        };
        on(D + "cms/v2.0/setDoctorByApp", setPrice);
        on(D + "cms/v2.0/setPatientByApp", setPrice);
        on(D + "doctorQuickReply/replyList", page("quickReplies"));

        // ---- video inquiries / appointments (arranges, key visitNumber)
        // the quick-inquiry grab list names no doctor (no resourceId): the department's inquiries of any doctor
        on(C + "queryArrangeList", r -> paged(r.body.has("resourceId") ? scoped("arranges", r) : scoped("arranges", r, "doctorId", ""), r.params()));
        on(C + "titan-cms-speed/searchOverTimeOrderList", page("arranges", "overTime", "1"));
        on(C + "admin/getGroupId/{}", get("arranges", "visitNumber"));
        on(D + "arrange/v1.0/appointment/getByVisitNumber", get("arranges", "visitNumber"));
        on(D + "arrange/v4.11.1/appointment/detail", get("arranges", "visitNumber", "id"));
        on(D + "cms/assisted/finishIm", update("arranges", "visitNumber", "appointmentState", "3"));
        on(D + "queue/v1.0/doctor/triage/getUnVisitPatient", page("arranges", "appointmentState", "0"));
        on(D + "queue/v1.0/doctor/triage/getPatientVisitRecord", page("visitRecords"));
        on(D + "queue/v1.0/doctor/triage/getVisitRecordByVisitNumbers", r -> {
            JsonObject out = new JsonObject();
            out.add("data", Store.array(scoped("visitRecords", r)));
            return out;
        });
        on(D + "arrange/v1.0/appt/registration/queryListPerDayByDoctor", list("registrations"));
        on(R + "appt/third-party/searchRegister", list("registrations"));
        on(C + "titan-cms-speed/race_detail", get("raceOrders", "id"));
        on(C + "titan-cms-speed/race_answer", r -> {
            JsonObject o = find("raceOrders", r, "id");
            String taker = Store.str(o, "doctorId");
            if (taker != null && !taker.isEmpty() && !taker.equals(r.session.doctorId())) {
                throw new StubServer.Fail(1, "该订单已被抢");
            }
            o.addProperty("doctorId", r.session.doctorId());
            return o;
        });

        // ---- videos and live streams
        on(D + "v4.1/video/authorList", r -> paged(scoped("videos", r, "doctorId", r.p("authorId") != null ? r.p("authorId") : r.session.doctorId()), r.params()));
        on(D + "v4.1/video/classList", list("videoClasses"));
        on(D + "v4.1/video/getStatusOfVideo", r -> videoStatus(r, video(r)));
        on(D + "v4.1/video/delete", r -> {
            db.remove("videos", Collections.singletonList(video(r)));
            return praiseCount(r);
        });
        on(D + "v4.1/video/shareVideoNumRecord", r -> videoStatus(r, bump(video(r), "forwardCount", 1)));
        on(D + "v4.1/video/thumbsUpOrNot", r -> {
            JsonObject v = video(r);
            String id = Store.str(v, "id");
            List<JsonObject> mine = db.where("thumbs", "videoId", id, "userId", r.session.doctorId());
            if (mine.isEmpty()) {
                JsonObject t = new JsonObject();
                t.addProperty("id", db.newId("th"));
                t.addProperty("videoId", id);
                t.addProperty("userId", r.session.doctorId());
                t.addProperty("doctorId", Store.str(v, "doctorId"));
                t.addProperty("read", "0");
                db.add("thumbs", t);
                return videoStatus(r, bump(v, "awesomeCount", 1));
            }
            db.remove("thumbs", mine);
            return videoStatus(r, bump(v, "awesomeCount", -1));
        });
        on(D + "v4.1/video/getThumbsList", page("thumbs"));
        on(D + "v4.1/video/getAllThumbsBeingRead", r -> praiseCount(r));
        on(D + "v4.1/video/deleteMessagesBeingRead", r -> {
            for (JsonObject t : db.where("thumbs", "doctorId", r.session.doctorId())) {
                t.addProperty("read", "1");
            }
            return praiseCount(r);
        });
        on(D + "recipe/getRecipeAuditList", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("totalCount", scoped("recipeAudits", r).size());
            return out;
        });
        on(A + "sob/auditRecipe/visitList", list("recipeAudits"));
        StubServer.Handler signature = r -> {
            JsonObject out = new JsonObject();
            out.addProperty("id", db.newId("up"));
            out.addProperty("signature", "sig-" + java.util.UUID.randomUUID());
            return out;
        };
        on(D + "v4.1/video/uploadBefore", r -> {
            JsonObject v = r.p("id") == null ? db.add("videos", stamp(new JsonObject(), "id", r))
                    : findBy("videos", "id", r, "id");
            Store.merge(v, r.body, "id", "doctorId", "createTime");
            JsonObject out = (JsonObject) signature.handle(r);
            out.add("id", v.get("id"));
            return out;
        });
        on(D + "doctor/imVideoSignature", signature);
        on(D + "doctor/media/save", add("media", "id"));
        on(D + "v4.1/live/getAppId", r -> Store.str(keyValue("LIVE_APP_ID"), "value"));
        on(D + "v4.1/live/startLive", update("lives", "id", "status", "1"));
        on(D + "v4.1/live/endLive", update("lives", "id", "status", "4"));
        on(D + "v4.1/live/getRecordForDoctorBeingLive", r -> {
            List<JsonObject> on = db.where("lives", "doctorId", r.session.doctorId(), "status", "1");
            return on.isEmpty() ? new JsonObject() : on.get(0);
        });
        on(D + "v4.1/live/getDurationAndNumberOfViewers", get("lives", "id"));
        on(D + "v4.1/live/getLiveInformation", get("lives", "roomId"));
        on(D + "v4.1/live/getLiveRecordListForDoctor", page("lives"));
        on(D + "v4.1/live/getWeChatUrl", get("lives", "id", "roomId"));
        on(D + "cms/v1.1/getShortVideoAllow", one("permissions"));
        on(D + "cms/v1.1/getGoodsAllow", field("permissions", "goods"));
        on(D + "cms/v1.1/getIHAllow", one("permissions"));
        on(D + "cms/v1.1/getPreConsultationAllow", field("permissions", "preConsultation"));
        on(C + "admin/v1.1/checkDoctorPrescription", field("permissions", "prescription"));

        // ---- mall
        on(L + "titan-mall/doctor/spu/recommendList", page("products"));
        on(L + "titan-mall/doctor/spu/list", r -> {
            List<JsonObject> liked = new ArrayList<>();
            for (JsonObject f : db.where("favourites", "doctorId", r.session.doctorId())) {
                JsonObject p = db.first("products", "id", Store.str(f, "spuId"));
                if (p != null && !named(Collections.singletonList(p), r.p("keyword")).isEmpty()) {
                    liked.add(p);
                }
            }
            return paged(liked, r.params());
        });
        on(L + "titan-mall/doctor/spu/getById", get("products", "id"));
        on(L + "titan-mall/doctor/spu/getSpuInfoById", get("products", "id"));
        on(L + "titan-mall/doctor/spu/collect", r -> {
            String id = Store.str(find("products", r, "id"), "id");
            if (db.where("favourites", "doctorId", r.session.doctorId(), "spuId", id).isEmpty()) {
                JsonObject f = new JsonObject();
                f.addProperty("doctorId", r.session.doctorId());
                f.addProperty("spuId", id);
                db.add("favourites", f);
            }
            return collectInfo(r, id);
        });
        on(L + "titan-mall/doctor/spu/cancelCollect", r -> {
            String id = r.need("id");
            db.remove("favourites", db.where("favourites", "doctorId", r.session.doctorId(), "spuId", id));
            return collectInfo(r, id);
        });
        on(L + "titan-mall/doctor/spu/checkIsCollectBySpuId", r -> collectInfo(r, r.need("id")));
        on(D + "cms/v1.1/recommendedProducts", add("sentMessages", "id"));

        // ---- messages, IM groups, teams, live sessions
        on(D + "doctor/getImRecordList", page("imRecords"));
        on(D + "doctor/getGroupMember2/{}", r -> {
            JsonObject out = new JsonObject();
            for (JsonObject m : db.where("groupMembers", "groupId", r.tail)) {
                out.add(Store.str(m, "imId"), m);
            }
            return out;
        });
        on(D + "followUp/v1.0/getThcToken", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("token", r.session.token);
            return out;
        });
        for (String path : new String[] {"doctor/sendToMember", "doctor/sendRemindPatientMsg",
                "doctor/weChatMessage/send", "cms/v1.1/recommendDoctorCard", "titan-doctor/v1.0/message/sendToDoctor"}) {
            on(D + path, add("sentMessages", "id"));
        }
        on(D + "patientUnreadTime", save("unreadTimes", "success"));
        on(A + "titan-doctor/patientUnreadTime", save("unreadTimes", "success"));
        on(D + "doctor/registerPush", save("pushRegistrations", "success"));
        on(D + "doctor/removePush", r -> {
            db.remove("pushRegistrations", db.where("pushRegistrations", "doctorId", r.session.doctorId()));
            return "success";
        });
        StubServer.Handler liveSession = r -> {
            JsonObject l = new JsonObject();
            Store.merge(l, r.body);
            l.addProperty("roomID", Store.str(r.body, "roomID") != null ? Store.str(r.body, "roomID")
                    : String.valueOf(100000 + db.coll("liveSessions").size()));
            l.addProperty("groupId", Store.str(r.body, "groupId") != null ? Store.str(r.body, "groupId") : db.newId("grp"));
            l.addProperty("fromAccount", Store.str(r.session.doctor, "imId"));
            l.addProperty("liveUserSig", Store.str(r.session.doctor, "liveSig"));
            l.addProperty("state", "1");
            return db.add("liveSessions", l);
        };
        on(D + "doctor/createLiveSession", liveSession);
        on(D + "doctor/createMultiplePersonLiveSession", liveSession);
        on(D + "doctor/inviateMember", updateBy("liveSessions", "roomID", "roomId"));
        on(D + "doctor/checkMultiPersonSessionRoomState", r -> findBy("liveSessions", "roomID", r, "roomId"));
        on(D + "doctor/changeLiveState", updateBy("liveSessions", "roomID", "roomId"));
        on(D + "doctor/multiPersonDisconnectedLive", updateBy("liveSessions", "roomID", "roomId"));
        on(D + "doctor/checkTalk", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("reject", !db.where("talkBlocks", "doctorId", r.session.doctorId(),
                    "patientId", r.need("patientId")).isEmpty());
            return out;
        });
        on(D + "doctor/getImMultiPersonSig", r -> Store.str(r.session.doctor, "liveSig"));
        on(D + "cms/team/getTeamIdByGroupId", r -> findBy("teams", "groupId", r, "id", "groupId"));
        on(C + "team/getById", get("teams", "id"));
        on(C + "plan/getTeamMemberByGroupId", r -> findBy("teams", "groupId", r, "id", "groupId"));
        on(C + "plan/getTeamMemberExtendInfoByGroupId", r -> findBy("teams", "groupId", r, "id", "groupId"));
        on(C + "member/getByDoctorId", r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject m : db.where("groupMembers", "doctorId", r.need("doctorId"))) {
                ids.add(m.get("groupId"));
            }
            return ids;
        });
        on(C + "outsideMember/addTeamOutsideMember", r -> {
            JsonObject t = find("teams", r, "id", "teamId", "groupId");
            JsonArray members = t.has("memberInfoList") ? t.getAsJsonArray("memberInfoList") : new JsonArray();
            for (JsonObject a : accounts(r)) {
                JsonObject m = new JsonObject();
                Store.merge(m, a, "id", "teamId", "groupId", "imAccountName");
                if (a.has("imAccountName")) {
                    m.add("memberName", a.get("imAccountName"));
                }
                members.add(m);
            }
            t.add("memberInfoList", members);
            return t;
        });
        on(C + "outsideMember/deleteTeamOutsideMember", r -> {
            JsonObject t = find("teams", r, "id", "teamId", "groupId");
            List<String> who = new ArrayList<>();
            for (JsonObject a : accounts(r)) {
                for (String k : new String[] {"imAccountId", "doctorId", "memberId", "userId"}) {
                    if (Store.str(a, k) != null) {
                        who.add(Store.str(a, k));
                    }
                }
            }
            JsonArray kept = new JsonArray();
            for (JsonElement m : t.has("memberInfoList") ? t.getAsJsonArray("memberInfoList") : new JsonArray()) {
                JsonObject o = m.getAsJsonObject();
                if (!who.contains(Store.str(o, "imAccountId")) && !who.contains(Store.str(o, "doctorId"))
                        && !who.contains(Store.str(o, "memberId")) && !who.contains(Store.str(o, "userId"))) {
                    kept.add(o);
                }
            }
            t.add("memberInfoList", kept);
            return t;
        });
        on(C + "outsideMember/transferCaptainRight", r -> {
            JsonObject t = find("teams", r, "id", "teamId", "groupId");
            t.addProperty("captainId", r.need("doctorId", "memberId", "userId", "captainId"));
            return t;
        });
        on(C + "member/setMemberNickName", r -> {
            List<JsonObject> m = db.where("groupMembers", "groupId", r.need("groupId"), "doctorId", r.session.doctorId());
            if (m.isEmpty()) {
                throw new StubServer.Fail(1, "不在该群");
            }
            m.get(0).addProperty("nick", r.need("nickName", "name"));
            return m.get(0);
        });

        // ---- doctors, invitations, settings of the mine tab
        on(C + "titanDoctor/searchTitanDoctor", r -> {
            List<JsonObject> cards = view("doctors", scoped("doctors", r));
            for (JsonObject d : cards) {
                d.add("name", d.get("displayName"));
                d.add("id", d.get("doctorId"));
                d.add("imAccountId", d.get("imId"));
            }
            return paged(cards, r.params());
        });
        on(D + "platformCore/v1.1/staffRecord/getStaffRecordVoInfoForService", r -> staff(r));
        on(C + "platformCore/staffRecord/findStaffListAndAccountByIds", r -> staff(r));
        on(D + "docAccount/searchCommunicateList", r -> representedCounts(r));
        on(D + "docAccount/searchCommunicateDocList", r -> paged(represented(r), r.params()));
        on(D + "docAccount/v1.1/getDocInvitationDoc", one("invitations"));
        on(D + "doctor-invite-code/invite-member-info", one("invitations"));
        on(D + "doctorInvite/getPublicQrCodeUrl", field("invitations", "qrCodeUrl"));
        on(D + "docAccount/v1.1/getDocInvitationDocHis", page("invitedDoctors"));
        on(D + "doctorInvite/list", page("invitedPatients"));
        on(C + "admin/v1.1/getServiceItem/{}", list("serviceItems"));
        on(C + "admin/v1.1/getDoctorAcceptList", list("serviceItems"));
        on(C + "admin/v1.1/openDcotorAccept", r -> {
            JsonObject item = db.first("serviceItems", "doctorId", r.need("doctorId"), "type", r.need("type"));
            if (item == null) {
                throw new StubServer.Fail(1, "无该接诊服务");
            }
            item.addProperty("accept", Boolean.parseBoolean(r.p("open")));
            return item;
        });
        on(C + "titanDoctor/getDoctorBookConfig", bookState("innerOpenState"));
        on(C + "titanDoctor/searchDoctorBookList", list("bookings"));
        on(C + "config/getGlobalConfig", r -> {
            JsonObject c = db.first("bookConfigs", "doctorId", r.need("id", "doctorId"), "code", r.need("code"));
            return c == null ? null : "1".equals(Store.str(c, "referralOpenState")) ? "1" : "0";
        });
        on(C + "config/getVideoVisitTimeRemindSet", one("doctorConfigs"));
        on(C + "config/getSuperviseOrder", list("superviseOrders"));
        on(C + "config/createOrUpdateSuperviseOrder", r -> {
            JsonArray items = r.body.has("list") ? r.body.getAsJsonArray("list") : new JsonArray();
            if (items.size() == 0) {
                items.add(r.body);
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                String type = Store.str(item, "type");
                JsonObject old = type == null ? null : db.first("superviseOrders", "doctorId", r.session.doctorId(), "type", type);
                if (old == null) {
                    old = stamp(new JsonObject(), "id", r);
                    db.add("superviseOrders", old);
                }
                Store.merge(old, item, "id");
            }
            return Store.array(db.where("superviseOrders", "doctorId", r.session.doctorId()));
        });
        on(C + "titan-cms-bind-group/getBind", r -> {
            JsonObject b = db.first("bindGroups", "doctorId", r.session.doctorId(), "ihcGroupId", r.need("ihcGroup"));
            if (b == null) {
                throw new StubServer.Fail(1, "未绑定图文问诊");
            }
            return b;
        });
        on(C + "titan-cms-bind-group/bind", r -> {
            String group = r.need("ihcGroupId");
            JsonObject b = db.first("bindGroups", "doctorId", r.session.doctorId(), "ihcGroupId", group);
            if (b == null) {
                JsonObject inquiry = stamp(new JsonObject(), null, r);
                inquiry.addProperty("orderNo", db.newId(r.session.tenantId + "G"));
                inquiry.addProperty("patientId", r.need("patientId"));
                inquiry.addProperty("status", "19");
                db.add("consultations", inquiry);
                JsonObject p = db.first("patients", "patientId", r.need("patientId"));
                b = stamp(new JsonObject(), "id", r);
                Store.merge(b, r.body);
                b.add("visitGroup", inquiry.get("orderNo"));
                b.add("patientName", p == null ? null : p.get("patientName"));
                db.add("bindGroups", b);
            }
            return b;
        });
        on(C + "counsel/getMobileBackInfo", one("mobilePackages"));
        on(C + "admin/v2.0/meeting", add("meetings", "id"));
        on(D + "platformCore/v1.1/valueSet/getValueListBySetCode", page("valueSets"));
        on(L + "titan-doctor/cms/v1.1/getDoctorAgreementMaterialConfig", OPEN, firstOf("agreements"));
        on(L + "titan-cms/config/getAppAgreementConfig", OPEN, firstOf("agreements"));
        on(L + "platform-extend/msg/doctor/notice/searchNew", r -> {
            List<JsonObject> n = scoped("notices", r);
            if (n.isEmpty()) {
                throw new StubServer.Fail(1, "暂无消息");
            }
            JsonObject latest = n.get(n.size() - 1).deepCopy();
            latest.addProperty("unreadCount", countWhere(n, "read", "0"));
            return latest;
        });

        // ---- certification (registration's second step)
        on(A + "titan-doctor/hospital/searchHospitalByRes", page("hospitals"));
        on(A + "thc-platform-core/area/getAllAreaCodes", OPEN, list("areas"));
        on(D + "docAccount/getNationalSections", OPEN, list("sections"));
        on(D + "docAccount/v1.1/getTitleCodeTwo", OPEN, list("titles"));
        on(D + "docAccount/v1.1/applyCertDoctor", r -> {
            JsonObject c = mine("certifications", r);
            Store.merge(c, r.body, "doctorId", "id");
            r.session.doctor.addProperty("cerStatus", 2);
            return Store.str(c, "id");
        });
        on(D + "docAccount/v1.1/getDocAccountByApp", one("certifications"));
        on(D + "docAccount/v1.1/getCertDoctorByApp", pageNo("certifications"));

        // ---- care plans (market)
        on(K + "planInstanceTask/searchTask", page("planTasks"));
        on(D + "market/v4.1/scheduledtask/instance/search", page("planTasks"));
        on(K + "planOrder/getPlanOrderByDoctorId", r -> {
            JsonObject out = new JsonObject();
            for (String[] kind : new String[][] {{"IHC", "planIHCList"}, {"SP", "planSPLIst"}, {"SM", "planSMList"}}) {
                JsonArray plans = new JsonArray();
                for (JsonObject p : scoped("planOrders", r, "planType", kind[0])) {
                    JsonObject item = p.deepCopy();
                    item.addProperty("participantsNum", db.where("planPatients", "planId", Store.str(p, "planId")).size());
                    plans.add(item);
                }
                out.add(kind[1], plans);
            }
            return out;
        });
        on(K + "planOrder/searchPatientsByPlanId", r -> {
            List<JsonObject> all = scoped("planPatients", r);
            JsonObject out = new JsonObject();
            out.add("patients", Store.array(Store.page(all, r.params())));
            out.addProperty("totalCount", all.size());
            return out;
        });
        on(K + "planOrder/getAvgTimeByMonth", r -> avgPerMonth(scoped("planVisits", r)));
        on(K + "planTemplate/getById", get("planTemplates", "id"));
        on(K + "planOrderCount/countByOrderId", count("planTasks"));

        // ---- global-api extras, identity, speech, meeting IM
        on(GA + "global-platform-extend/voice/getTenantAccountBalance", r ->
                Store.str(LoginRoutes.tenant(db, r.session.tenantId), "balance"));
        on(GA + "global-platform-extend/apn/axb/set", r -> {
            String a = r.need("aNumber");
            String b = r.need("bNumber");
            List<JsonObject> same = db.where("phoneBindings", "aNumber", a, "bNumber", b);
            JsonObject binding = same.isEmpty() ? null : same.get(0);
            if (binding == null) {
                binding = stamp(new JsonObject(), "serialNumber", r);
                binding.addProperty("xNumber", middleNumber(a, b));
                db.add("phoneBindings", binding);
            }
            Store.merge(binding, r.body, "xNumber");
            return binding;
        });
        on(D + "global-api/global-platform-extend/voice/saveVoiceToTextRecord", add("voiceRecords", "id"));
        on(T + "identity/willing", r -> {
            JsonObject f = stamp(new JsonObject(), "bizId", r);
            Store.merge(f, r.body);
            String back = r.need("redirectUrl").replace("</", "<\\/");
            String page = "<html><head><title>人脸核身</title></head><body>核身中…<script>location.replace("
                    + StubServer.GSON.toJson(back) + ");</script></body></html>";
            f.addProperty("url", s.fileUrl(s.keep("face.html", "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8)).id));
            f.addProperty("shortUrl", Store.str(f, "url"));
            return db.add("faceChecks", f);
        });
        on(T + "identity/queryWillingStatus", r -> {
            JsonObject f = findBy("faceChecks", "bizId", r, "bizId");
            JsonObject d = r.session.doctor;
            String name = d.has("name") ? Store.str(d, "name") : Store.str(d, "displayName");
            boolean same = Store.str(f, "name") != null && Store.str(f, "name").equals(name)
                    && Store.str(f, "idNumber") != null && Store.str(f, "idNumber").equalsIgnoreCase(Store.str(d, "cardNumber"));
            JsonObject out = new JsonObject();
            out.addProperty("status", same ? 1 : 2);
            return out;
        });
        on(M + "common/im/v5.9.1/currUserIm", r -> {
            JsonObject out = new JsonObject();
            out.add("imAccount", r.session.doctor.get("imId"));
            out.add("userSig", r.session.doctor.get("imSig"));
            return out;
        });
        on(M + "common/user/v5.9.1/getByImAccount", r -> {
            JsonObject d = db.first("doctors", "imId", r.need("imAccount"));
            if (d == null) {
                throw new StubServer.Fail(1, "用户不存在");
            }
            JsonObject out = LoginRoutes.userInfo(new StubServer.Session("", d));
            out.remove("token");
            out.add("id", d.get("doctorId"));
            out.add("name", d.get("displayName"));
            return out;
        });

        // ---- older logout and the tenant switch (the older logins are in LoginRoutes)
        on(L + "titan-doctor/doctorLogin/v1.0/logout", r -> {
            s.logout(r.session.token);
            return "success";
        });
        on(L + "titan-doctor/doctorLogin/v2.0/changeTenant", r -> {
            String tenantId = r.need("tenantId");
            JsonObject d = db.first("doctors", "telephoneNumber", Store.str(r.session.doctor, "telephoneNumber"),
                    "tenantId", tenantId);
            if (d == null) {
                throw new StubServer.Fail(1, "该机构下无此账号");
            }
            JsonObject out = LoginRoutes.userInfo(s.login(d));
            out.add("tenantName", LoginRoutes.tenant(db, tenantId).get("tenantName"));
            return out;
        });
    }

    // ---- generic handlers

    private void on(String path, StubServer.Handler h) {
        s.on(path, AUTH, h);
    }

    private void on(String path, boolean isOpen, StubServer.Handler h) {
        s.on(path, isOpen, h);
    }

    /** The records of coll matching the request (and the fixed field/value pairs). */
    private StubServer.Handler list(String coll, String... fixed) {
        return r -> Store.array(view(coll, scoped(coll, r, fixed)));
    }

    /** {"resultList": one page, "totalCount": all matches}. */
    private StubServer.Handler page(String coll, String... fixed) {
        return r -> paged(view(coll, scoped(coll, r, fixed)), r.params());
    }

    /** Like page, for a request that sends its page number (from 1) as offset. */
    private StubServer.Handler pageNo(String coll) {
        return r -> {
            JsonObject c = r.params();
            c.add("pageNo", c.remove("offset"));
            return paged(view(coll, scoped(coll, r)), c);
        };
    }

    private StubServer.Handler count(String coll, String... fixed) {
        return r -> String.valueOf(scoped(coll, r, fixed).size());
    }

    private StubServer.Handler get(String coll, String... keys) {
        return r -> view(coll, find(coll, r, keys));
    }

    private StubServer.Handler firstOf(String coll) {
        return r -> {
            JsonArray a = db.coll(coll);
            if (a.size() == 0) {
                throw new StubServer.Fail(1, "暂无数据");
            }
            return a.get(0);
        };
    }

    /** Adds the request body as a record, with a new key, the doctor and the time. */
    private StubServer.Handler add(String coll, String key) {
        return r -> {
            JsonObject rec = new JsonObject();
            Store.merge(rec, r.body);
            stamp(rec, key, r);
            return db.add(coll, rec);
        };
    }

    /** Finds the record by key, copies the request's fields into it, then sets the fixed pairs. */
    private StubServer.Handler update(String coll, String key, String... sets) {
        return r -> {
            JsonObject rec = find(coll, r, key);
            Store.merge(rec, r.body, key);
            for (int i = 0; i + 1 < sets.length; i += 2) {
                if (sets[i] != null) {
                    rec.addProperty(sets[i], sets[i + 1]);
                }
            }
            return rec;
        };
    }

    private StubServer.Handler delete(String coll, String... keys) {
        return r -> {
            db.remove(coll, Collections.singletonList(find(coll, r, keys)));
            return "success";
        };
    }

    /** The logged-in doctor's own record of coll (created empty on first read). */
    private StubServer.Handler one(String coll) {
        return r -> mine(coll, r);
    }

    /** One field of the doctor's own record of coll, as text. */
    private StubServer.Handler field(String coll, String name) {
        return r -> {
            String v = Store.str(mine(coll, r), name);
            return v == null ? "0" : v;
        };
    }

    /** Saves the request's fields into the doctor's own record of coll; answers it or the given text. */
    private StubServer.Handler save(String coll, String answer) {
        return r -> {
            JsonObject rec = mine(coll, r);
            Store.merge(rec, r.body, "doctorId");
            return answer == null ? rec : answer;
        };
    }

    /** The records with the word in one of their texts (all of them for no word). */
    private static List<JsonObject> named(List<JsonObject> records, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records) {
            for (java.util.Map.Entry<String, JsonElement> e : rec.entrySet()) {
                if (word == null || e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(word)) {
                    out.add(rec);
                    break;
                }
            }
        }
        return out;
    }

    /** Puts the doctor's named patients (patientIds) into the request's group, or takes them out. */
    private Object regroup(StubServer.Req r, boolean add) {
        String groupId = r.need("groupId");
        JsonArray ids = r.body.has("patientIds") ? r.body.getAsJsonArray("patientIds") : new JsonArray();
        List<JsonObject> patients = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject p = db.first("patients", "patientId", Store.text(id), "doctorId", r.session.doctorId());
            if (p == null) {
                throw new StubServer.Fail(1, "患者不存在");
            }
            patients.add(p);
        }
        for (JsonObject p : patients) {
            JsonArray had = new JsonArray();
            if (p.has("groupId") && p.get("groupId").isJsonArray()) {
                had = p.getAsJsonArray("groupId");
            } else if (p.has("groupId")) {
                had.add(p.get("groupId"));
            }
            JsonArray groups = new JsonArray();
            for (JsonElement g : had) {
                if (!groupId.equals(Store.text(g))) {
                    groups.add(g);
                }
            }
            if (add) {
                groups.add(groupId);
            }
            p.add("groupId", groups);
        }
        return "success";
    }

    /** The doctors the request names in idList (doctors are keyed by doctorId), as staff records: id and name. */
    private JsonArray staff(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        if (r.body.has("idList")) {
            for (JsonElement id : r.body.getAsJsonArray("idList")) {
                out.addAll(view("doctors", db.where("doctors", "doctorId", Store.text(id))));
            }
        }
        for (JsonObject d : out) {
            d.add("id", d.get("doctorId"));
            if (!d.has("name")) {
                d.add("name", d.get("displayName"));
            }
        }
        return Store.array(out);
    }

    /** The representative's doctors (communications records by repId): of one status (0 = all), matching doctorValue. */
    private List<JsonObject> represented(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        String status = r.p("status");
        for (JsonObject d : named(communications(r), r.p("doctorValue"))) {
            if (status == null || "0".equals(status) || status.equals(Store.str(d, "status"))) {
                out.add(d);
            }
        }
        return out;
    }

    /** The representative's communications records (repId), of the request's tenant (else the session's) where they carry one. */
    private List<JsonObject> communications(StubServer.Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("repId", r.need("doctorId"));
        c.addProperty("tenantId", r.p("tenantId") != null ? r.p("tenantId") : r.session.tenantId);
        return db.search("communications", c);
    }

    /** The representative's doctor counts per status (-1 to certify, 1 in review, 2 certified, 3 refused) and phone. */
    private JsonObject representedCounts(StubServer.Req r) {
        List<JsonObject> all = communications(r);
        JsonObject rep = db.first("doctors", "doctorId", r.need("doctorId"));
        JsonObject c = new JsonObject();
        c.addProperty("totalNum", all.size());
        c.addProperty("notAuthenticationNum", countWhere(all, "status", "-1"));
        c.addProperty("notExamineNum", countWhere(all, "status", "1"));
        c.addProperty("authenticationNum", countWhere(all, "status", "2"));
        c.addProperty("rejectNum", countWhere(all, "status", "3"));
        c.addProperty("mobile", Store.str(rep, "telephoneNumber"));
        JsonArray list = new JsonArray();
        list.add(c);
        JsonObject out = new JsonObject();
        out.add("resultList", list);
        out.addProperty("totalCount", all.size());
        return out;
    }

    /** "1" or "0": one open state of the phone book record of the doctor the request names (id). */
    private StubServer.Handler bookState(String field) {
        return r -> "1".equals(Store.str(db.first("bookConfigs", "doctorId", r.need("id", "doctorId")), field)) ? "1" : "0";
    }

    /** Visits per month over the months the visits fall in (by date, else createTime), as text. */
    private static String avgPerMonth(List<JsonObject> visits) {
        List<String> months = new ArrayList<>();
        for (JsonObject v : visits) {
            String day = Store.str(v, "date") != null ? Store.str(v, "date") : Store.str(v, "createTime");
            String month = day == null || day.length() < 7 ? "" : day.substring(0, 7);
            if (!months.contains(month)) {
                months.add(month);
            }
        }
        double avg = months.isEmpty() ? 0 : (double) visits.size() / months.size();
        return avg == Math.rint(avg) ? String.valueOf((long) avg) : String.format(java.util.Locale.ROOT, "%.1f", avg);
    }

    private JsonObject mine(String coll, StubServer.Req r) {
        JsonObject rec = db.first(coll, "doctorId", r.session.doctorId());
        if (rec == null) {
            rec = stamp(new JsonObject(), "id", r);
            db.add(coll, rec);
        }
        return rec;
    }

    private List<JsonObject> scoped(String coll, StubServer.Req r, String... fixed) {
        JsonObject c = r.params();
        c.remove("pathId");
        if (!r.tail.isEmpty() && !c.has("doctorId")) {
            c.addProperty("doctorId", r.tail);
        }
        if (!c.has("doctorId") && r.session != null && !"doctors".equals(coll)) {
            c.addProperty("doctorId", r.session.doctorId());
        }
        for (int i = 0; i + 1 < fixed.length; i += 2) {
            c.addProperty(fixed[i], fixed[i + 1]);
        }
        return db.search(coll, c);
    }

    /** The doctor's patients; of the request's group only (a patient's groupId, one or a list) where it names one. */
    private List<JsonObject> grouped(StubServer.Req r) {
        String group = r.p("groupId");
        List<JsonObject> all = scoped("patients", r);
        all.removeIf(p -> group != null && !Store.matches(p.get("groupId"), group));
        return all;
    }

    private JsonObject find(String coll, StubServer.Req r, String... keys) {
        for (String k : keys) {
            String v = r.tail.isEmpty() ? r.p(k) : r.tail;
            if (v != null) {
                JsonObject rec = db.first(coll, k, v);
                if (rec != null) {
                    return rec;
                }
            }
        }
        throw new StubServer.Fail(1, "记录不存在");
    }

    private static JsonObject paged(List<JsonObject> all, JsonObject criteria) {
        JsonObject out = new JsonObject();
        out.add("resultList", Store.array(Store.page(all, criteria)));
        out.addProperty("totalCount", all.size());
        return out;
    }

    /** Doctors go out without their password. */
    private static List<JsonObject> view(String coll, List<JsonObject> records) {
        if (!"doctors".equals(coll)) {
            return records;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : records) {
            out.add(view(coll, d));
        }
        return out;
    }

    private static JsonObject view(String coll, JsonObject record) {
        if (!"doctors".equals(coll)) {
            return record;
        }
        JsonObject d = record.deepCopy();
        d.remove("password");
        return d;
    }

    private JsonObject stamp(JsonObject rec, String key, StubServer.Req r) {
        if (key != null && Store.str(rec, key) == null) {
            rec.addProperty(key, db.newId(""));
        }
        if (!rec.has("doctorId") && r.session != null) {
            rec.addProperty("doctorId", r.session.doctorId());
        }
        if (!rec.has("createTime")) {
            rec.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        return rec;
    }

    /** Patients in the order of their index letter ("#" last), then of their names. */
    private static List<JsonObject> byLetter(List<JsonObject> patients) {
        List<JsonObject> out = new ArrayList<>(patients);
        for (JsonObject p : out) {
            String l = Store.str(p, "letter");
            if (l == null || l.isEmpty()) {
                p.addProperty("letter", "#");
            }
        }
        out.sort((a, b) -> {
            String la = Store.str(a, "letter").replace("#", "~");
            String lb = Store.str(b, "letter").replace("#", "~");
            return la.equals(lb) ? String.valueOf(Store.str(a, "patientName")).compareTo(String.valueOf(Store.str(b, "patientName")))
                    : la.compareTo(lb);
        });
        return out;
    }

    /** The team members a request names: its imAccountInfoList, else the request itself. */
    private static List<JsonObject> accounts(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        if (r.body.has("imAccountInfoList")) {
            for (JsonElement e : r.body.getAsJsonArray("imAccountInfoList")) {
                out.add(e.getAsJsonObject());
            }
        } else {
            out.add(r.params());
        }
        return out;
    }

    /** The doctor's price record of the request's type: the doctor-wide one, or one patient's. */
    private JsonObject price(StubServer.Req r, String patientId) {
        for (JsonObject p : db.where("servicePrices", "doctorId", r.session.doctorId(), "type", r.p("type"))) {
            if (patientId == null ? Store.str(p, "patientId") == null : patientId.equals(Store.str(p, "patientId"))) {
                return p;
            }
        }
        return null;
    }

    private JsonObject keyValue(String key) {
        JsonObject kv = db.first("keyValues", "key", key);
        if (kv == null) {
            throw new StubServer.Fail(1, "未配置" + key);
        }
        return kv;
    }

    private JsonObject praiseCount(StubServer.Req r) {
        JsonObject out = new JsonObject();
        out.addProperty("beingReadMessageNum", db.where("thumbs", "doctorId", r.session.doctorId(), "read", "0").size());
        out.addProperty("totalCount", db.where("thumbs", "doctorId", r.session.doctorId()).size());
        return out;
    }

    private JsonObject collectInfo(StubServer.Req r, String spuId) {
        JsonObject out = new JsonObject();
        out.addProperty("id", spuId);
        out.addProperty("isCollect", db.where("favourites", "doctorId", r.session.doctorId(), "spuId", spuId).isEmpty() ? "0" : "1");
        return out;
    }

    private static JsonObject bump(JsonObject rec, String field, int by) {
        int n = Store.intOf(rec, 0, field);
        rec.addProperty(field, Math.max(0, n + by));
        return rec;
    }

    /** The record of coll whose field equals the first of the request's params that is given. */
    private JsonObject findBy(String coll, String field, StubServer.Req r, String... params) {
        JsonObject rec = db.first(coll, field, r.need(params));
        if (rec == null) {
            throw new StubServer.Fail(1, "记录不存在");
        }
        return rec;
    }

    /** Like update, for a record whose key field the request names otherwise (roomID sent as roomId). */
    private StubServer.Handler updateBy(String coll, String field, String param, String... sets) {
        return r -> {
            JsonObject rec = findBy(coll, field, r, param);
            Store.merge(rec, r.body, param, field);
            for (int i = 0; i + 1 < sets.length; i += 2) {
                rec.addProperty(sets[i], sets[i + 1]);
            }
            return rec;
        };
    }

    /** The video a request names by its id or its cloud file id (the player sends the file id as videoId). */
    private JsonObject video(StubServer.Req r) {
        String key = r.need("videoId", "id");
        for (String field : new String[] {"id", "videoId", "fileId"}) {
            JsonObject v = db.first("videos", field, key);
            if (v != null) {
                return v;
            }
        }
        throw new StubServer.Fail(1, "视频不存在");
    }

    /** Whether the doctor likes the video (statusCode 1) and its like and share counts. */
    private JsonObject videoStatus(StubServer.Req r, JsonObject v) {
        JsonObject out = new JsonObject();
        out.add("videoId", v.get("id"));
        out.addProperty("userId", r.session.doctorId());
        out.addProperty("statusCode", db.where("thumbs", "videoId", Store.str(v, "id"), "userId", r.session.doctorId()).isEmpty() ? 0 : 1);
        out.addProperty("thumbsNum", Store.intOf(v, 0, "awesomeCount"));
        out.addProperty("sharedNum", Store.intOf(v, 0, "forwardCount"));
        return out;
    }

    /** A middle number of the pool for the pair A-B: one no other binding of A or of B holds. */
    private String middleNumber(String a, String b) {
        for (JsonObject n : db.where("middleNumbers")) {
            String x = Store.str(n, "number");
            if (db.where("phoneBindings", "aNumber", a, "xNumber", x).isEmpty()
                    && db.where("phoneBindings", "bNumber", b, "xNumber", x).isEmpty()) {
                return x;
            }
        }
        throw new StubServer.Fail(1, "暂无可用的中间号");
    }

    private static int countWhere(List<JsonObject> records, String field, String value) {
        int n = 0;
        for (JsonObject r : records) {
            if (value.equals(Store.str(r, field))) {
                n++;
            }
        }
        return n;
    }
}
