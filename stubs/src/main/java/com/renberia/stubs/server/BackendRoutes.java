/*
 * Stands in for the QiWu backend: the table of endpoints (path -> handler) of the stand-in server,
 * one handler per endpoint family. See BackendServer.
 */
package com.renberia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import com.renberia.stubs.server.BackendServer.Req;

import static com.renberia.stubs.server.BackendServer.*;

class BackendRoutes {
    private final BackendServer s;
    /** Huawei accounts by the authorization code their sign-in gave. */
    private final Map<String, User> byHuawei = new java.util.concurrent.ConcurrentHashMap<>();

    BackendRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        // account
        s.on(this::guest, "POST /api/v2/sdk/user/guest/login");
        s.on(r -> { r.str("sn"); return null; }, "POST /api/v2/sdk/user/active");
        s.on(r -> sendSms(r, 6), "POST /api/v2/sdk/user/sms/captcha");
        s.on(this::phoneLogin, "POST /api/v2/sdk/user/phone/login", "POST /api/v2/sdk/user/phone/bind");
        s.on(r -> r.user().info, "GET /api/v2/sdk/user/info");
        s.on(this::nickname, "PUT /api/v2/sdk/user/nickname", "PUT /api/v2/sdk/user/info");
        s.on(r -> { s.drop(r.user()); return null; }, "POST /api/v2/sdk/user/logout", "DELETE /api/sdk/token");
        // the same account calls of the watch's older screens, under their names
        s.on(this::guest, "POST /api/sdk/token/guest");
        s.on(r -> phoneLogin(alias(r, "username", "phone", "smsCaptcha", "code")), "POST /api/sdk/token");
        s.on(r -> phoneLogin(alias(r, "userPhone", "phone", "smsCaptcha", "code")), "POST /api/v2/sdk/user/info");
        s.asData.add("/api/v2/sdk/user/info");
        s.on(this::refresh, "PUT /api/sdk/token");
        s.on(r -> sendSms(alias(r, "username", "phone"), 4), "POST /api/captcha/sms");
        s.on(this::watchChat, "POST /api/v2/sdk/chat");
        s.flat.add("/api/v2/sdk/chat");
        s.on(r -> { JsonElement c = s.data("asrConfigs", r.str("channel")); if (c == null) throw new Fail(NOT_FOUND, "没有这个渠道的语音设置：" + r.str("channel")); return c; },
                "GET /api/v2/cms/asr-configs");
        // the watch's older screens ask for the watch's newest version
        s.on(r -> { r.str("app-channel-id"); JsonObject v = s.data("watchVersion").getAsJsonObject();
                    return obj("version", v.get("version"), "version_allowed", v.get("version"), "url", v.get("url"), "description", v.get("description")); },
                "GET /api/v2/app/version");
        s.on(this::refresh, "POST /api/v2/sdk/user/token/refresh");
        s.on(r -> { r.user(); return null; }, "GET /api/v2/sdk/user/deactivate");
        s.on(this::deactivate, "POST /api/v2/sdk/user/deactivate");
        s.on(this::qrCode, "GET /api/v2/sdk/user/qrcode");
        s.on(this::qrScan, "GET /qr");
        s.on(this::qrPoll, "GET /api/sdk/token/web");
        // No phone number is fetched from Aliyun with a one-key login token. The request must
        // already carry a signed-in user, and that same user is signed in again.
        s.on(r -> login(r, r.user()), "GET /api/sdk/token/aliyun");
        // Unlike Huawei's sign-in, the authorization code is never exchanged with Huawei's
        // servers. Any code string is accepted, and the same string always gives the same account.
        s.on(r -> login(r, byHuawei.computeIfAbsent(r.str("code"), k -> s.newUser())), "POST /api/v2/sdk/user/huawei/login");
        s.on(r -> s.data("banners"), "GET /api/jiaoyou/v1/banner");
        s.on(r -> arr(r.user().record("teachItems").keySet()), "GET /api/v1/user/teach-items/completed");
        s.on(r -> { r.user().record("teachItems").addProperty(r.str("item"), true); return null; }, "POST /api/v1/user/teach-items/mark");
        // the watch maker's account: a token is bound only after token/new got the maker's sign-in code
        s.on(r -> bind(r, grant(r, r.str("code"))), "POST /api/jiaoyou/v1/okii/token/new");
        s.on(r -> grant(r, r.str("code")), "POST /api/jiaoyou/v1/okii/token");
        s.on(r -> grant(r, granted(r, "refreshToken", "xr-")), "POST /api/jiaoyou/v1/okii/token/refresh");
        s.on(r -> bind(r, obj("openId", "xo-" + granted(r, "accessToken", "xa-"))), "POST /api/jiaoyou/v1/okii/user-binding");
        s.on(r -> bind(r, null), "GET /api/jiaoyou/v1/okii/token/current");
        // chat / NLU
        s.on(this::chat, "POST /api/jiaoyou/v1/chat");
        // stories
        s.on(this::search, "POST /api/jiaoyou/v1/works/search");
        s.on(r -> works(r, w -> contains(r.list("botAccounts"), w, "botAccount", "workName")), "POST /api/jiaoyou/v1/works/search_by_id");
        s.on(r -> s.data("labels"), "GET /api/jiaoyou/v1/labels");
        s.on(r -> info(r, story(r.str("workName"))), "GET /api/jiaoyou/v1/work/info");
        s.on(this::npcImages, "GET /api/jiaoyou/v1/work/npc-images");
        s.on(this::labelClassify, "GET /api/v2/sdk/jiaoyou/works/label-classify");
        s.on(this::recommendList, "POST /api/v2/sdk/xwstory/work/recommend/list");
        s.on(this::recommend, "POST /api/v2/sdk/xwstory/work/recommend", "POST /api/v2/sdk/xwstory/work/recommend/state");
        s.on(r -> obj("data", works(r, w -> true)), "GET /api/rec/channel/works/v2");
        s.on(r -> obj("price", story(r.str("workName")).get("price")), "GET /api/jiaoyou/v1/flower/price");
        s.on(this::progressTable, "GET /api/v2/sdk/xwstory/workprocess/table");
        s.on(this::ending, "POST /api/v2/sdk/xwstory/workending/unlock", "POST /api/v2/sdk/novel/workprocess/unlock");
        // favourites, history, likes
        s.on(r -> list(r, r.user().fav, true), "GET /api/jiaoyou/v1/works/fav");
        s.on(r -> list(r, r.user().stored, true), "GET /api/jiaoyou/v1/works/stored");
        s.on(r -> list(r, r.user().fav, false), "GET /api/v2/sdk/novel/works/fav");
        s.on(r -> list(r, r.user().stored, false), "GET /api/v2/sdk/novel/works/stored");
        s.on(r -> mark(r, r.user().fav, true), "POST /api/jiaoyou/v1/works/fav");
        s.on(r -> mark(r, r.user().fav, false), "DELETE /api/jiaoyou/v1/works/fav");
        s.on(r -> unmarkAll(r, r.user().fav), "DELETE /api/v2/sdk/jiaoyou/works/multi/fav");
        s.on(r -> unmarkAll(r, r.user().stored), "DELETE /api/v2/sdk/jiaoyou/works/multi/store");
        s.on(r -> { mark(r, r.user().love, true); return like(r); }, "POST /api/sdk/statcenter/work/addLove");
        s.on(r -> mark(r, r.user().love, false), "POST /api/sdk/statcenter/work/cancelLove");
        s.on(r -> obj("exists", r.user().love.contains(story(r.str("workName")).get("workName").getAsString())), "POST /api/sdk/statcenter/work/checkLove");
        s.on(r -> obj("num", count(r, u -> u.love)), "POST /api/sdk/statcenter/work/countLove");
        s.on(r -> obj("num", count(r, u -> u.fav)), "POST /api/sdk/statcenter/work/countFavorite");
        // profile and other posted records: a GET shows the data file's page with what was posted over it
        s.on(this::guideProfile, "POST /api/v2/sdk/jiaoyou/newuser-guide/profile");
        s.on(r -> show(r, "portrait"), "GET /api/v2/sdk/jiaoyou/portrait/user");
        s.on(r -> save(r, "portrait"), "POST /api/v2/sdk/jiaoyou/portrait/user");
        s.on(this::novelUser, "GET /api/v2/sdk/novel/user");
        s.on(r -> save(r, "novelUser"), "POST /api/v2/sdk/novel/user");
        s.on(r -> show(r, "virtualPartner"), "GET /api/v2/sdk/xwstory/virtual/partner");
        s.on(r -> save(r, "virtualPartner"), "POST /api/v2/sdk/xwstory/virtual/partner");
        s.on(r -> obj("nickname", pick(s.data("pages", "virtualNames").getAsJsonArray()), "read", 0), "POST /api/v2/sdk/xwstory/virtual/nikename");
        s.on(this::createRole, "POST /api/v2/sdk/xwstory/role");
        s.on(this::role, "GET /api/v2/sdk/xwstory/role");
        s.on(this::roleCreatePage, "GET /api/v2/sdk/xwstory/role/creation/pageinfo");
        s.on(r -> obj("myRoles", arr(r.user().record("roles").asMap().values()), "systemRoles", roles()), "GET /api/v2/sdk/xwstory/role/star");
        s.on(this::searchSchools, "POST /api/v2/sdk/xwstory/class/schools/search");
        s.on(this::joinSchool, "POST /api/v2/sdk/xwstory/school");
        s.on(this::school, "GET /api/v2/sdk/xwstory/user/schoolinfo", "GET /api/v2/sdk/xwstory/school/share");
        s.on(this::share, "POST /api/v2/sdk/xwstory/school/share");
        s.on(r -> { r.user().info.addProperty("area", r.str("area")); return null; }, "POST /api/v2/sdk/jiaoyou/achievement/user/area");
        s.on(this::invite, "GET /api/v2/sdk/jiaoyou/invite-activity");
        s.on(this::inviteCode, "POST /api/v2/sdk/jiaoyou/invite-activity/code");
        s.on(this::inviteReward, "GET /api/v2/sdk/jiaoyou/invite-activity/reward");
        // sign-in
        s.on(this::watchSignIn, "GET /api/v2/sdk/jiaoyou/sign-in");
        s.on(this::watchSignInReward, "GET /api/v2/sdk/jiaoyou/sign-in/reward");
        s.on(r -> phoneSignIn(r, false), "GET /api/v2/sdk/novel/sign-in/query");
        s.on(r -> phoneSignIn(r, true), "POST /api/v2/sdk/novel/sign-in/normal");
        s.on(this::signMissedDay, "POST /api/v2/sdk/novel/sign-in/passed");
        s.on(this::phoneSignInReward, "POST /api/v2/sdk/novel/sign-in/reward");
        // tasks, vitality points, reading time
        s.on(r -> obj("score", r.user().score), "GET /api/v2/sdk/jiaoyou/rewards/user_info");
        s.on(r -> tasks(r, "vitality"), "GET /api/v2/sdk/jiaoyou/rewards/tasks");
        s.on(r -> { receive(r, r.str("taskId"), "vitality"); return null; }, "GET /api/v2/sdk/jiaoyou/rewards/receive_rewards");
        s.on(this::receiveAll, "GET /api/v2/sdk/jiaoyou/rewards/receive_all");
        s.on(r -> { finish(r, "share"); return null; }, "POST /api/v2/sdk/jiaoyou/rewards/share_once", "POST /api/v2/sdk/jiaoyou/achievement/shareOnce");
        s.on(r -> { finish(r, "ad"); return null; }, "POST /api/v2/sdk/jiaoyou/rewards/finish_ad");
        s.on(this::useTime, "POST /api/v2/sdk/jiaoyou/rewards/usetime", "POST /api/v2/sdk/novel/task/usetime", "POST /api/v2/sdk/xwstory/readingExtraLogic/report");
        s.on(this::exchangeVip, "POST /api/v2/sdk/jiaoyou/rewards/exchange_vip");
        s.on(r -> spend(r, price("work"), "works", 1), "POST /api/v2/sdk/jiaoyou/rewards/exchange_work");
        s.on(r -> spend(r, r.num("count") * price("flower"), "flowers", r.num("count")), "POST /api/v2/sdk/jiaoyou/rewards/send_flowers");
        s.on(r -> spend(r, r.num("consume"), "consumed", r.num("consume")), "POST /api/v2/sdk/jiaoyou/rewards/consume_reward");
        s.on(r -> s.data("rewards", "exchange"), "GET /api/v2/sdk/jiaoyou/rewards/exchange_price");
        s.on(r -> s.data("rewards", "weixin"), "GET /api/v2/sdk/jiaoyou/rewards/get_weixin");
        s.on(this::friends, "GET /api/v2/sdk/jiaoyou/rewards/invitation_list");
        s.on(r -> tasks(r, "achievement"), "GET /api/v2/sdk/jiaoyou/achievement/tasks");
        s.on(r -> obj("score", r.user().score, "ico", "/res/img/medal.png"), "GET /api/v2/sdk/jiaoyou/achievement/user");
        s.on(r -> receive(r, r.str("taskId"), "achievement"), "POST /api/v2/sdk/jiaoyou/achievement/receiveRewards");
        s.on(r -> tasks(r, "novel"), "GET /api/v2/sdk/novel/task");
        s.on(r -> tasks(r, "achieve"), "GET /api/v2/sdk/novel/task/achieve");
        s.on(r -> receive(r, r.str("taskId"), "novel", "achieve"), "POST /api/v2/sdk/novel/task/receive");
        s.on(r -> obj("task", claimable(r, "novel"), "achieve", claimable(r, "achieve")), "GET /api/v2/sdk/novel/task/receive");
        s.on(r -> { finish(r, "open"); return null; }, "POST /api/v2/sdk/novel/app/open");
        s.on(this::welfare, "GET /api/v2/sdk/novel/task/welfare");
        s.on(r -> { r.user().record("adEvents").add(String.valueOf(r.user().record("adEvents").size()), r.params); return arr(r.user().record("adEvents").keySet()); },
                "POST /api/xiaowu/ad/data/v2");
        // rankings
        s.on(this::ranking, "POST /api/v2/sdk/jiaoyou/ranking/top", "POST /api/jiaoyou/v2/okii/ranking/friends/top",
                "POST /api/jiaoyou/v2/okii/ranking/friends", "GET /api/v2/sdk/jiaoyou/achievement/rank/page",
                "GET /api/v2/sdk/jiaoyou/achievement/rank/area/page", "GET /api/jiaoyou/v2/okii/ranking/school/page",
                "GET /api/v2/sdk/xwstory/school/read/rank/page", "GET /api/v2/sdk/novel/rank", "GET /api/v2/sdk/novel/rank/page");
        s.on(this::rankIndex, "GET /api/v2/sdk/jiaoyou/achievement/rank/index");
        // orders and payment: nothing is ever paid here
        s.on(this::skillOrder, "POST /api/v2/sdk/order/skill");
        s.on(r -> order(r, r.str("goodsName"), times(r.str("unitPrice"), r.num("number", 1)), false), "POST /api/v2/sdk/order/goods");
        s.on(r -> r.has("orderId") ? findOrder(r, r.str("orderId")) : skillOrder(r), "GET /api/v2/sdk/order/skill");
        s.on(this::orders, "GET /api/v2/sdk/order");
        s.on(r -> new JsonPrimitive(prepay(r)), "GET /api/v2/payment/alipay/prepay");
        // WeChat's answer is its prepay record: the code to draw is in the JSON text of its xml field
        s.on(r -> obj("xml", obj("codeUrl", prepay(r)).toString()), "GET /api/v2/payment/wxpay/prepay");
        s.on(this::confirm, "GET /api/v2/sdk/order/pay/confirm", "POST /api/jiaoyou/v1/okii/pay/state", "GET /api/v2/sdk/jiaoyou/xiaoxun/pay/state");
        s.on(this::consumeHuawei, "POST /api/v2/sdk/payment/huawei/consume");
        s.on(r -> confirmBy(r, "watchId"), "GET /api/v2/sdk/jiaoyou/sg/pay/state");
        s.on(r -> new JsonPrimitive(findOrder(r, r.str("orderId")).get("orderId").getAsString() + ":" + r.str("totalFee")), "POST /api/jiaoyou/v1/okii/pay/check-code");
        s.on(r -> new JsonPrimitive(r.base + "/res/pay.html?order=" + beanOrder(r, r.str("skillPayData")).getAsString() + "&watch=" + r.str("watchId")), "POST /api/v2/sdk/jiaoyou/sg/pay/url");
        s.on(r -> new JsonPrimitive(r.base + "/res/pay.html?orders=" + r.str("orders")), "GET /api/v2/sdk/payment/web/h5page/aggregation");
        s.on(r -> obj("vip", vipSeconds(r.user), "vipEndTime", vipUntil(r.user), "state", 0), "GET /api/v2/sdk/jiaoyou/user/status");
        s.on(r -> obj("vipStatus", "", "sVip", 0, "storyVip", 0, "broadcastVip", 0, "characterVip", 0), "GET /api/v2/sdk/user/info/vip");
        s.on(this::skillPack, "GET /api/v2/sdk/skill-pack/pay/chat");
        s.on(r -> obj("cardTimes", r.str("cardTimes"), "price", s.data("pay", "cardPrice")), "GET /api/v2/sdk/skill-pack/price/info");
        s.on(r -> s.data("pay", "products"), "GET /api/v2/sdk/zhangyu/product");
        s.on(r -> obj("mark", 2, "stateCode", "UNPAID", "title", r.str("ticket")), "GET /api/v2/sdk/captcha/action");
        s.on(r -> obj("ticket", "T" + r.str("orders"), "url", r.base + "/res/pay.html?orders=" + r.str("orders"), "expires", System.currentTimeMillis() + 300000),
                "GET /api/sdk/binding/wechat/getTicket");
        s.on(r -> obj("stateCode", 0, "mainUrl", "", "ticket", r.str("ticket")), "GET /api/sdk/binding/wechat/queryState");
        s.on(r -> payPage(r), "GET /api/v2/sdk/jiaoyou/dispatch/app/hints");
        s.on(r -> s.data("pages", "payButtons"), "GET /api/v2/sdk/jiaoyou/skill-vip/btns/setting");
        s.on(r -> obj("unlockSkillsDaily", arr(r.user().record("unlock").keySet()), "unlockSkillsWeekly", arr(r.user().record("unlock").keySet()),
                "maxUnlockSkillsDaily", 3, "maxUnlockSkillsWeekly", 10), "GET /api/v2/sdk/jiaoyou/user/ad/unlock-record");
        s.on(this::unlockWork, "POST /api/v2/sdk/jiaoyou/skill/unlock");
        // feedback
        s.on(this::submitFeedback, "POST /api/v2/sdk/feedback");
        s.on(this::uploadFeedbackImages, "POST /api/v2/sdk/feedback/upload");
        s.on(this::feedbackList, "GET /api/v2/sdk/feedback/list");
        s.on(r -> findFeedback(r), "GET /api/v2/sdk/feedback");
        // hints, dispatch and the config host
        s.on(this::dispatch, "POST /api/jiaoyou/v1/dispatch");
        s.on(r -> hint(r, "hints"), "GET /api/app/hint");
        s.on(r -> hint(r, "botHints"), "GET /api/app/bot/hint");
        s.on(r -> hint(r, "adHints"), "GET /api/ad/v2/interactnovel/config/encourage");
        s.on(r -> s.data("adConfigs", "splash"), "GET /api/ad/v2/interactnovel/config/splash");
        s.on(r -> s.data("adConfigs", "chat"), "GET /api/ad/v2/interactnovel/config/chat");
        s.on(this::config, "GET /res/config/api/*");
        s.on(r -> s.data("pages", "guide"), "GET /res/config/api/user_image");
        s.on(r -> s.data("pages", "guide"), "GET /api/v2/sdk/jiaoyou/newuser-guide/setting");
        s.on(r -> obj("url", s.data("hints", "agreement", "user", "url")), "GET /api/v2/sdk/jiaoyou/newuser-guide/protocol");
        // pages whose content is the data file's, per user where the app changes it
        for (String[] p : new String[][]{{"explore", "GET /api/v2/sdk/jiaoyou/explore/buttons"},
                {"dayStatus", "GET /api/v2/sdk/skill-pack/day/status"}, {"configSetting", "GET /api/v2/sdk/xwstory/config/xwstoryKeyTriggers"},
                {"currency", "GET /api/v2/sdk/novel/currency/setting"}, {"crystal", "GET /api/v2/sdk/novel/crystal/setting"}}) {
            for (int i = 1; i < p.length; i++) s.on(r -> show(r, p[0]), p[i]);
        }
        s.on(r -> { JsonObject p = show(r, "cardPage"); p.addProperty("powerValue", r.user().score); p.addProperty("read", r.user().score); return p; },
                "GET /api/v2/sdk/xwstory/card/take/pageinfo", "GET /api/v2/sdk/novel/card/take/pageinfo", "GET /api/v2/sdk/xwstory/user/value");
        s.on(this::readNews, "GET /api/v2/sdk/xwstory/school/read/newspaper");
        s.on(this::level, "GET /api/v2/sdk/novel/rank/user");
        s.on(this::energy, "GET /api/v2/sdk/xwstory/user/workprocess/chatnum", "POST /api/v2/sdk/xwstory/user/workprocess/chatnum");
        s.on(this::boxes, "GET /api/v2/sdk/novel/user/workprocess/box");
        s.on(this::unlockBox, "POST /api/v2/sdk/novel/user/workprocess/boxes/unlock");
        s.on(this::reportVideo, "POST /api/v2/sdk/novel/frontend/finish");
        s.on(this::trades, "GET /api/v2/sdk/novel/user/currency/trade");
        s.on(r -> obj("userVirtualCerts", kept(wallet(r.user()).getAsJsonArray("certs"), r, "certType")), "GET /api/v2/sdk/novel/user/currency/certs");
        // cards
        s.on(this::drawCard, "POST /api/v2/sdk/xwstory/card/take/v2", "POST /api/v2/sdk/novel/card/take");
        s.on(this::cards, "GET /api/v2/sdk/xwstory/user/cards", "GET /api/v2/sdk/novel/user/cards");
        s.on(this::draws, "GET /api/v2/sdk/novel/card/take/records");
        s.on(r -> card(r.str("cardId")), "GET /api/v2/sdk/xwstory/card/info");
        s.on(r -> { r.user().record("cardVisits").addProperty(card(r.str("cardId")).get("id").getAsString(), true); return null; },
                "POST /api/v2/sdk/xwstory/user/card/visit", "POST /api/v2/sdk/novel/user/card/visit");
        s.on(this::cardChat, "POST /api/v2/sdk/xwstory/character");
        // sharing
        s.on(r -> shareCard(r, "achievement"), "POST /api/jiaoyou/v2/okii/achievement/share");
        s.on(r -> shareCard(r, "card"), "POST /api/v2/sdk/xwstory/share/card");
        s.on(this::shareLike, "POST /api/v2/sdk/xwstory/school/share/like");
        s.on(this::shareLikeNotes, "GET /api/v2/sdk/xwstory/school/share/like/notification");
        s.on(r -> obj("title", s.data("words", "invite"), "content", r.str("type"), "qrCodeUrl", r.base + "/qr?invite=" + r.user().info.get("inviteCode").getAsString()),
                "GET /api/v2/sdk/jiaoyou/invite-activity-qrcode");
        // danmu: posted lines kept per work
        s.on(this::postDanmu, "POST /api/v2/sdk/novel/danmu");
        s.on(r -> danmuPool(r, story(r.str("workName")).get("workName").getAsString()), "GET /api/v2/sdk/novel/danmu");
        s.on(this::likeDanmu, "POST /api/v2/sdk/novel/danmu/like");
        s.on(this::reportDanmu, "POST /api/v2/sdk/novel/danmu/report");
        s.on(r -> s.data("pages", "danmuSetting"), "GET /api/v2/sdk/novel/danmu/channel/setting");
        // co-created stories
        s.on(this::createUgc, "POST /api/v2/sdk/xwstory/aigc/watch-story/jobs");
        s.on(this::ugcList, "GET /api/v2/sdk/xwstory/aigc/watch-story/user/creation");
        s.on(r -> ugc(r, r.str("workId")), "GET /api/v2/sdk/xwstory/aigc/watch-story/work/detail");
        s.on(r -> obj("banner", s.data("ugc", "banner")), "GET /api/v2/sdk/xwstory/aigc/watch-story/banner");
        s.on(this::ugcSections, "GET /api/v2/sdk/xwstory/aigc/watch-story/recommend");
        s.on(r -> ugcSection(r, r.num("type"), r.num("pageNo"), r.num("pageSize")), "GET /api/v2/sdk/xwstory/aigc/watch-story/recommend/type");
        s.on(this::ugcPraise, "POST /api/v2/sdk/xwstory/aigc/watch-story/work/praise");
        // Here too the code is not exchanged with Huawei, so any code signs in. The same code
        // gives the same account again, but these accounts are kept in byCode under a "huawei:"
        // key, apart from those of POST huawei/login.
        s.on(r -> { login(r, s.byCode.computeIfAbsent("huawei:" + r.str("code"), k -> s.newUser())); return null; }, "GET /api/sdk/token/huawei");
        // radio pages: each story is one series holding one work
        s.on(r -> radioPage(r, r.has("labels") ? r.list("labels") : new JsonArray()), "GET /api/v2/sdk/xwstory/broadcast", "POST /api/v2/sdk/xwstory/broadcast/search");
        s.on(r -> obj("records", radio(r, w -> r.user().record("radioFav").has(id(w)))), "GET /api/v2/sdk/xwstory/broadcast/fav");
        s.on(r -> radio(r, w -> r.user().record("radioFav").has(id(w))), "GET /api/v2/sdk/xwstory/broadcast/v2/series/favorite");
        s.on(r -> radioMark(r, "radioFav", "collectionId", "favorite"), "POST /api/v2/sdk/xwstory/broadcast/fav");
        s.on(r -> radioMark(r, "radioLike", "collectionId", "favorite"), "POST /api/v2/sdk/xwstory/broadcast/praise");
        s.on(r -> radioMark(r, "radioFav", "workId", "favorite"), "POST /api/v2/sdk/xwstory/broadcast/v2/series/favorite");
        s.on(r -> radioMark(r, "radioLike", "workId", "like"), "POST /api/v2/sdk/xwstory/broadcast/v2/series/like");
        s.on(this::radioHome, "GET /api/v2/sdk/xwstory/broadcast/home");
        s.on(r -> obj("firstLabels", labelItems(), "subLabels", labelItems()), "GET /api/v2/sdk/xwstory/broadcast/setting");
        s.on(r -> labelItems(), "GET /api/v2/sdk/xwstory/broadcast/v2/tag/list");
        s.on(this::radioDept, "GET /api/v2/sdk/xwstory/broadcast/side/dept");
        s.on(r -> { r.str("side"); return radio(r, w -> !r.user().record("radioFav").has(id(w))); }, "GET /api/v2/sdk/xwstory/broadcast/side/recommend");
        s.on(r -> radio(r, w -> true), "GET /api/v2/sdk/xwstory/broadcast/v2/series/list");
        s.on(r -> radioWork(story(r.str("seriesId")), r.user), "GET /api/v2/sdk/xwstory/broadcast/v2/series");
        s.on(r -> radioWork(story(r.str("id")), r.user), "GET /api/v2/sdk/xwstory/broadcast/v2/work");
        s.on(this::radioList, "GET /api/v2/sdk/xwstory/broadcast/v2/work/list");
        s.on(r -> { r.user().record("radioHeard").addProperty(id(story(r.str("workId"))), r.num("segment")); return null; }, "POST /api/v2/sdk/xwstory/broadcast/listening");
        s.on(r -> { String id = id(story(r.str("collectionId"))); JsonElement n = r.user().record("radioHeard").get(id); return obj("workId", id, "segment", n == null ? 0 : n); },
                "GET /api/v2/sdk/xwstory/user/broadcast/history");
        s.on(this::radioReward, "POST /api/v2/sdk/xwstory/broadcast/v2/works/gainReward");
        s.on(r -> { String item = story(r.str("workId")).get("workName").getAsString() + ":" + r.str("optionText");
                    return obj("orderId", order(r, item, r.str("paymentAmount"), true), "paid", false); },
                "POST /api/v2/sdk/xwstory/broadcast/v2/works/gamePayment");
        s.on(r -> { JsonObject w = story(r.str("workId")); return obj("workId", id(w), "scene", w.getAsJsonArray("lines").get(0)); },
                "POST /api/v2/sdk/xwstory/broadcast/v2/works/queryStartScene");
        s.on(r -> { r.str("type"); r.user().record("workStats").add(r.path.substring(r.path.lastIndexOf('/') + 1) + r.user().record("workStats").size(), r.params); return null; },
                "POST /api/sdk/statcenter/work/quantity", "POST /api/sdk/statcenter/work/progress", "POST /api/sdk/statcenter/work/finish",
                "POST /api/sdk/statcenter/work/selection", "POST /api/sdk/statcenter/work/end");
        // more of the watch's pages
        s.on(r -> { JsonElement g = s.data("scenes", r.str("scene")); if (g == null) throw new Fail(NOT_FOUND, "没有这个场景：" + r.str("scene")); return g; },
                "GET /api/v2/guide/app/channels/sceneLayout");
        s.on(r -> { String id = order(r, r.str("skillTypeId"), cardPrice(s.data("pay", "cardTime").getAsString()), false).getAsString(); r.str("watchId");
                    return obj("ticket", id, "url", r.base + "/res/pay.html?order=" + id, "expires", System.currentTimeMillis() + 300000); },
                "GET /api/v2/sdk/captcha/action/ticket");
        s.on(r -> obj("url", r.base + "/res/pay.html?order=" + findOrder(r, r.str("orderId")).get("orderId").getAsString() + "&payType=" + r.str("payType")),
                "GET /api/v2/sdk/payment/web/h5page");
        s.on(this::questionRule, "GET /api/v2/sdk/channel-qa");
        s.on(this::question, "GET /api/v2/sdk/xwstory/card/qa");
        s.on(this::answer, "POST /api/v2/sdk/xwstory/card/qa/answer");
        s.on(r -> tasks(r, "achievement"), "GET /api/v2/sdk/jiaoyou/achievement/achieTasks");
        s.on(r -> obj("newAchievement", claimable(r, "achievement")), "GET /api/v2/sdk/jiaoyou/achievement/new");
        s.on(r -> obj("audio_url", "", "video_url", "", "count", claimable(r, "achievement")), "GET /api/v2/sdk/jiaoyou/achievement/newAchievement");
        s.on(r -> { r.str("appId"); return ranking(r); }, "GET /api/v2/sdk/jiaoyou/achievement/rank/area/top");
        s.on(this::exploreMessages, "GET /api/v2/sdk/jiaoyou/explore-message/new");
        s.on(this::workState, "GET /api/v2/sdk/jiaoyou/work/state", "GET /api/v2/sdk/xwstory/user/workprocess");
        s.on(r -> { unlockWork(r); return workState(r); }, "GET /api/v2/sdk/jiaoyou/work/unlock");
        s.on(r -> { r.user().progress.merge(story(r.str("workName")).get("workName").getAsString(), r.num("plotNum"), Math::max); return workState(r); },
                "POST /api/v2/sdk/xwstory/workprocess/unlock");
        s.on(this::device, "GET /api/v2/sdk/user/device");
        s.on(r -> { JsonObject c = ((JsonObject) drawCard(r)).getAsJsonArray("cards").get(0).getAsJsonObject().deepCopy(); c.addProperty("rewardScore", "0"); return c; },
                "POST /api/v2/sdk/xwstory/card/take");
        s.on(r -> { r.user().records.remove("virtualPartner"); return show(r, "virtualPartner"); }, "POST /api/v2/sdk/xwstory/character/virtual");
        s.on(r -> { JsonObject v = r.user().record("virtualPartner"); v.addProperty("chats", v.has("chats") ? v.get("chats").getAsInt() + 1 : 1); return v; },
                "POST /api/v2/sdk/xwstory/virtual/chat");
        s.on(r -> obj("powerValue", r.user().score), "GET /api/v2/sdk/xwstory/user/power");
        s.on(r -> show(r, "energy"), "GET /api/v2/sdk/xwstory/power/setting");
        s.on(this::likeRole, "POST /api/v2/sdk/xwstory/role/like");
        s.on(r -> { finish(r, "share"); return s.data("words", "shareStory"); },
                "POST /api/v2/sdk/xwstory/share/story");
        s.on(r -> { r.user().info.add("nickName", pick(s.data("pages", "virtualNames").getAsJsonArray())); return r.user().info; }, "POST /api/v2/sdk/xwstory/user/nikename/random");
        s.on(r -> { List<JsonObject> out = new ArrayList<>(); r.user().record("endings").entrySet().forEach(e -> out.add(obj("workName", e.getKey(), "plotNum", e.getValue())));
                    return obj("records", arr(out)); }, "GET /api/v2/sdk/xwstory/user/workendings");
        s.on(r -> endingState(r, null), "GET /api/v2/sdk/xwstory/workending/state");
        s.on(r -> endingState(r, story(r.str("workName")).get("workName").getAsString()), "GET /api/v2/sdk/xwstory/workending/detail");
    }

    // ---- account ----

    private JsonElement login(Req r, User u) {
        return s.issue(r, u).info;
    }

    /** The same device serial signs in as the same guest. */
    private JsonElement guest(Req r) {
        String sn = r.has("sn") ? r.str("sn") : r.headers.get("sn");
        if (sn == null || sn.isEmpty()) throw new Fail(BAD_PARAM, "缺少参数 sn");
        return login(r, s.bySn.computeIfAbsent(sn, k -> s.newUser()));
    }

    private JsonElement deactivate(Req r) {
        User u = r.user();
        if (!new JsonPrimitive(phone(r)).equals(u.info.get("userPhone"))) throw new Fail(BAD_PARAM, "手机号不是这个账号的");
        if (!r.str("code").equals(s.smsCodes.remove(phone(r)))) throw new Fail(CAPTCHA_WRONG, "验证码错误");
        s.byPhone.remove(phone(r));
        s.bySn.values().remove(u);
        s.drop(u);
        return null;
    }

    /** The older login screen takes 4-digit codes, the SDK's 6. */
    private JsonElement sendSms(Req r, int digits) {
        String phone = phone(r);
        // Unlike a real SMS captcha service, no message reaches the phone. The code is only kept
        // in smsCodes, keyed by the number, and printed to standard output, so a tester reads it
        // from the server's console.
        String code = String.format("%0" + digits + "d", ThreadLocalRandom.current().nextInt((int) Math.pow(10, digits)));
        s.smsCodes.put(phone, code);
        System.out.println("sms " + phone + " " + code);
        return null;
    }

    private JsonElement phoneLogin(Req r) {
        String phone = phone(r);
        if (!r.str("code").equals(s.smsCodes.get(phone))) throw new Fail(CAPTCHA_WRONG, "验证码错误");
        boolean bind = r.path.endsWith("/bind") || r.path.endsWith("/user/info");
        if (bind && s.byPhone.containsKey(phone) && s.byPhone.get(phone) != r.user()) throw new Fail(PHONE_TAKEN, "这个手机号已经绑定了别的账号");
        s.smsCodes.remove(phone);
        User u = bind ? r.user() : s.byPhone.getOrDefault(phone, s.newUser());
        u.info.addProperty("userPhone", phone);
        u.info.addProperty("newUser", !s.byPhone.containsKey(phone));
        s.byPhone.put(phone, u);
        return login(r, u);
    }

    /** A Huawei purchase reported for one of the user's orders: it must name that order, and since no
     *  purchase signature can be checked here, the order stays unpaid. */
    private JsonElement consumeHuawei(Req r) {
        String orderId = findOrder(r, r.str("devpayload")).get("orderId").getAsString();
        JsonElement purchase;
        try {
            purchase = JsonParser.parseString(r.str("inAppPurchaseData"));
        } catch (RuntimeException e) {
            throw new Fail(BAD_PARAM, "inAppPurchaseData 不是 JSON");
        }
        JsonElement payload = purchase.isJsonObject() ? purchase.getAsJsonObject().get("developerPayload") : null;
        if (payload == null || !orderId.equals(payload.getAsString())) throw new Fail(BAD_PARAM, "这笔购买不是订单 " + orderId + " 的");
        r.str("inAppDataSignature");
        throw new Fail(BAD_PARAM, "购买签名无法验证，订单 " + orderId + " 仍未支付");
    }

    private static String phone(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_PARAM, "手机号格式不正确");
        return phone;
    }

    private JsonElement nickname(Req r) {
        String name = r.str(r.has("nickName") ? "nickName" : "nickname").trim();
        if (name.isEmpty() || name.length() > 16) throw new Fail(BAD_PARAM, "昵称须为1到16个字");
        r.user().info.addProperty("nickName", name);
        return r.user().info;
    }

    private JsonElement refresh(Req r) {
        User u = s.byRefresh.get(r.str("refreshToken"));
        if (u == null) throw new Fail(REFRESH_INVALID, "登录已过期，请重新登录");
        return login(r, u);
    }

    private JsonElement qrCode(Req r) {
        String ticket = java.util.UUID.randomUUID().toString();
        s.tickets.put(ticket, new User(""));
        return obj("ticket", ticket, "url", r.base + "/qr?ticket=" + ticket,
                "expires", System.currentTimeMillis() + 300000);
    }

    /** Opening the QR code's URL stands for the phone app scanning it: the ticket gets a signed-in user. */
    private JsonElement qrScan(Req r) {
        String ticket = r.str("ticket");
        if (!s.tickets.containsKey(ticket)) throw new Fail(NOT_FOUND, "二维码无效");
        User u = s.newUser();
        u.info.addProperty("userPhone", "1" + u.id + "0000");
        s.tickets.put(ticket, u);
        return obj("scanned", true);
    }

    private JsonElement qrPoll(Req r) {
        User u = s.tickets.get(r.str("ticket"));
        if (u == null) throw new Fail(NOT_FOUND, "二维码无效");
        if (u.id.isEmpty()) throw new Fail(QR_WAITING, "等待扫码");
        s.tickets.remove(r.str("ticket"));
        login(r, u);
        return null;
    }

    /** The older screens' names for the same values. */
    private static Req alias(Req r, String... names) {
        for (int i = 0; i < names.length; i += 2) if (r.has(names[i])) r.params.add(names[i + 1], r.params.get(names[i]));
        return r;
    }

    /** The watch maker's tokens for a sign-in code, derived from the code. */
    private static JsonObject grant(Req r, String code) {
        // Unlike an OAuth token exchange, appId and appSecret only have to be present and are
        // never checked. The tokens are just the code with a prefix, so any code succeeds: code
        // "abc" gives accessToken "xa-abc", refreshToken "xr-abc" and openId "xo-abc".
        r.str("appId");
        r.str("appSecret");
        return obj("accessToken", "xa-" + code, "refreshToken", "xr-" + code, "openId", "xo-" + code);
    }

    private static String granted(Req r, String key, String prefix) {
        if (!r.str(key).startsWith(prefix)) throw new Fail(BAD_PARAM, "无效的 " + key);
        return r.str(key).substring(prefix.length());
    }

    private JsonElement bind(Req r, JsonObject binding) {
        if (binding != null) r.user().records.put("okiiToken", binding);
        JsonObject bound = r.user().records.get("okiiToken");
        if (bound == null) throw new Fail(NOT_FOUND, "这个账号还没有绑定手表账号");
        return bound;
    }

    // ---- chat ----

    /**
     * Answers the user's line with the next line of the story the user is in; a line naming another story
     * switches to it, and a line asking for recommended works, the favourites, the history or the rank
     * gets the instruction the apps act on. A line with a scene names, as its picture, one of the media (a role's picture).
     */
    private JsonElement chat(Req r) {
        User u = r.user();
        String text = r.str("text");
        // No language understanding takes place here. instruction() looks only for fixed words in
        // the text, and a story is picked when its exact name appears anywhere in the line.
        String ask = instruction(text);
        if (ask != null) return instructed(u, ask);
        String work = r.has("workName") ? r.str("workName") : r.has("botAccount") ? r.str("botAccount") : null;
        for (JsonElement w : stories()) {
            if (text.contains(w.getAsJsonObject().get("workName").getAsString())) work = w.getAsJsonObject().get("workName").getAsString();
        }
        if (work == null) work = u.work;
        if (work == null) throw new Fail(BAD_PARAM, "缺少参数 workName");
        JsonObject story = story(work);
        String name = story.get("workName").getAsString();
        boolean switched = u.work != null && !name.equals(u.work);
        boolean fresh = !name.equals(u.work) || "true".equals(r.opt("new_session", "false"));
        u.work = name;
        u.stored.remove(name);
        u.stored.add(name);
        JsonArray lines = story.getAsJsonArray("lines");
        int at = fresh ? 0 : u.progress.getOrDefault(name, 0);
        // a VIP work plays its opening line as a trial; later turns stay put until the user unlocked it
        boolean locked = !fresh && story.getAsJsonArray("labels").contains(new JsonPrimitive("VIP")) && !u.record("unlock").has(name);
        JsonObject line = locked ? obj("npc", story.getAsJsonArray("roles").get(0).getAsJsonObject().get("name"), "text", s.data("words", "lockedLine"))
                : lines.get(Math.min(at, lines.size() - 1)).getAsJsonObject();
        if (!locked) u.progress.put(name, Math.min(at + 1, lines.size()));
        JsonArray messages = new JsonArray();
        messages.add(obj("text", line.get("text"), "textVoiceUrl", "", "speakerType", "NPC", "speakerInfo", line.get("npc"),
                "type", "TEXT", "dialogImgUrl", line.has("scene") ? line.get("scene") : story.get("image")));
        JsonObject intent = obj("data", obj("showedWorkName", name, "pageStatus", at + 1 >= lines.size() ? 4 : 3,
                "botStatus", switched ? "switch" : "NORMAL", "responseType", 0, "asr", "", "supplierDetail", obj("url", "", "model", "", "waitTime", 0),
                "plotPaths", arr(List.of(obj("plotNum", String.valueOf(at + 1), "workName", name))), "mediaList", media(story, r.base)));
        if (locked) {
            intent.getAsJsonObject("data").addProperty("responseType", 10009);
            intent.getAsJsonObject("data").add("data", obj("controlNodePay", obj("workName", name, "price", story.get("price").getAsDouble(),
                    "controlId", name + ":" + (at + 1), "description", String.format(s.data("words", "unlock").getAsString(), name))));
        }
        return obj("messages", messages, "intentData", intent.toString());
    }

    /** The instruction a line asks for, as the apps read it between ☛ and ☚: the works to recommend (by bot account), or a page to open. */
    private String instruction(String text) {
        if (text.contains("推荐")) {
            List<String> bots = new ArrayList<>();
            for (JsonElement w : stories()) bots.add(w.getAsJsonObject().get("botAccount").getAsString());
            return "推荐" + String.join(",", bots);
        }
        return text.contains("收藏") ? "打开我的收藏" : text.contains("存档") ? "打开我的存档" : text.contains("排行榜") ? "打开排行榜" : null;
    }

    /** An instruction line (npc 指令) in the intent's dialogue list and, as a line not spoken (OTHER), in the messages, said in the story the user is in, which stays where it was. */
    private static JsonElement instructed(User u, String ask) {
        JsonObject data = obj("botStatus", "NORMAL", "responseType", 0, "showedWorkName", u.work == null ? "" : u.work, "plotPaths", new JsonArray(),
                "dialogList", arr(List.of(obj("npcName", "指令", "text", "☛" + ask + "☚", "audioUrl", ""))));
        if (u.work != null) data.addProperty("pageStatus", 3);
        return obj("messages", arr(List.of(obj("text", "☛" + ask + "☚", "textVoiceUrl", "", "speakerType", "NPC", "speakerInfo", "指令", "type", "OTHER"))),
                "intentData", obj("data", data).toString());
    }

    /** The older chat screen's reply: the same next line (or instruction line), as a dialogue list that enters or leaves the work; its audio is a short silence. */
    private JsonElement watchChat(Req r) {
        String before = r.user().work;
        // a wish to send a flower: the whole-story pay answer (200101) of kind send-flower (10002) for the story the user is in
        if (before != null && r.str("msg").contains("送花")) return obj("title", before, "search_result_type", 200101, "responseType", 10002,
                "data", obj("title", before), "botStatus", "", "workStoryInfos", new JsonArray(), "dialogList", new JsonArray());
        JsonObject m = (JsonObject) chat(alias(r, "msg", "text"));
        JsonObject intent = JsonParser.parseString(m.get("intentData").getAsString()).getAsJsonObject().getAsJsonObject("data");
        if (intent.has("dialogList")) return obj("title", intent.get("showedWorkName"), "botStatus", "", "workStoryInfos", new JsonArray(), "dialogList", intent.get("dialogList"));
        JsonObject line = m.getAsJsonArray("messages").get(0).getAsJsonObject();
        String name = intent.get("showedWorkName").getAsString();
        String status = !name.equals(before) ? "enter" : intent.get("pageStatus").getAsInt() == 4 ? "exit" : "";
        return obj("title", name, "botStatus", status, "aipioneerUsername", story(name).get("authorName"), "workStoryInfos", new JsonArray(),
                "dialogList", arr(List.of(obj("id", name + "-" + r.user().progress.get(name), "npcName", line.get("speakerInfo"), "text", line.get("text"),
                        "audioUrl", r.base + "/api/guide/resources/voices/" + story(name).get("workId").getAsString() + "-" + r.user().progress.get(name) + ".mp3"))));
    }

    /** The story's role pictures as media ids and URLs, whole here as the envelope does not reach into the intent's JSON text. */
    private static JsonArray media(JsonObject story, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : story.getAsJsonArray("roles")) out.add(obj("id", e.getAsJsonObject().get("name"), "url", base + e.getAsJsonObject().get("image").getAsString()));
        return out;
    }

    // ---- stories ----

    private JsonArray stories() {
        return s.data.getAsJsonArray("stories");
    }

    private JsonObject story(String name) {
        for (JsonElement e : stories()) {
            JsonObject w = e.getAsJsonObject();
            if (name.equals(w.get("workName").getAsString()) || name.equals(w.get("workId").getAsString())
                    || name.equals(w.get("botAccount").getAsString())) return w;
        }
        throw new Fail(NOT_FOUND, "没有这个故事：" + name);
    }

    /** A story as the list and detail beans read it. */
    private JsonObject work(JsonObject w, User u) {
        String name = w.get("workName").getAsString();
        JsonObject o = obj("workName", name, "workId", w.get("workId"), "id", w.get("workId"), "botAccount", w.get("botAccount"),
                "image", w.get("image"), "workImg", obj("defaultImg", w.get("image")), "intro", w.get("intro"), "profile", w.get("intro"),
                "labels", w.get("labels"), "authorName", w.get("authorName"), "aipioneerUsername", w.get("authorName"),
                "flowerNum", w.get("flowerNum"), "gmtModified", w.get("gmtModified"), "applyTime", w.get("gmtModified"),
                "hot", w.get("flowerNum").getAsInt() + count(null, x -> x.love, name), "free", !w.getAsJsonArray("labels").contains(new JsonPrimitive("VIP")),
                "top", false, "tipUrl", "", "workType", 0, "episode", w.getAsJsonArray("lines").size(),
                "welcome", w.getAsJsonArray("lines").get(0).getAsJsonObject().get("text"),
                "favorite", u != null && u.fav.contains(name), "workUserLiked", u != null && u.love.contains(name),
                "workLikeCount", count(null, x -> x.love, name), "workEndingFinished", u != null
                        && u.progress.getOrDefault(name, 0) >= w.getAsJsonArray("lines").size());
        o.add("workAttr", obj("tipUrl", "", "labels", w.get("labels"), "intro", w.get("intro"), "profile", w.get("intro"),
                "episode", o.get("episode"), "updateEpisode", o.get("episode"), "welcome", o.get("welcome"), "seriesId", w.get("workId"),
                "recommendExtraUrl", ""));
        return o;
    }

    private JsonObject info(Req r, JsonObject w) {
        return work(w, r.user);
    }

    private JsonArray works(Req r, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stories()) if (keep.test(e.getAsJsonObject())) out.add(work(e.getAsJsonObject(), r.user));
        return out;
    }

    private static boolean contains(JsonArray values, JsonObject w, String... keys) {
        for (String k : keys) if (values.contains(w.get(k))) return true;
        return false;
    }

    private JsonElement search(Req r) {
        String text = r.opt("searchText", "");
        JsonArray labels = r.has("labels") ? r.list("labels") : new JsonArray();
        JsonArray all = works(r, w -> (w.get("workName").getAsString().contains(text) || w.get("intro").getAsString().contains(text))
                && (labels.isEmpty() || labels.asList().stream().anyMatch(w.getAsJsonArray("labels")::contains)));
        int size = r.num("pageSize"), page = r.num("page", 1);
        // the older screens post a form and read the page of works itself as the payload: their hot ranking, hottest first
        if (r.headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
            all.asList().sort(java.util.Comparator.comparingInt(w -> -w.getAsJsonObject().get("hot").getAsInt()));
            return page(all, page, size);
        }
        return obj("works", page(all, page, size), "page", page, "pageCount", pageCount(all.size(), size));
    }

    private JsonElement npcImages(Req r) {
        JsonObject out = new JsonObject();
        for (JsonElement e : story(r.str("workName")).getAsJsonArray("roles")) {
            out.add(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("image"));
        }
        return out;
    }

    /** The new users' list (新人专属) first, as the phone's home and first-run guide read the first entry, then one entry a label. */
    private JsonElement labelClassify(Req r) {
        JsonArray out = new JsonArray();
        JsonObject fresh = s.data.getAsJsonObject("newUserLabel");
        JsonArray first = new JsonArray();
        for (JsonElement name : fresh.getAsJsonArray("works")) first.add(work(story(name.getAsString()), r.user));
        out.add(obj("labelName", fresh.get("labelName"), "showedLabelName", fresh.get("labelName"), "labelList", first, "totalCount", first.size()));
        for (JsonElement group : s.data.getAsJsonArray("labels")) {
            for (JsonElement label : group.getAsJsonObject().getAsJsonArray("labels")) {
                JsonArray list = works(r, w -> w.getAsJsonArray("labels").contains(label));
                out.add(obj("labelName", label, "showedLabelName", label, "labelList", list, "totalCount", list.size()));
            }
        }
        return out;
    }

    private JsonElement recommendList(Req r) {
        int size = r.num("size", 6);
        JsonObject sections = new JsonObject();
        for (JsonElement group : s.data.getAsJsonArray("labels")) {
            for (JsonElement label : group.getAsJsonObject().getAsJsonArray("labels")) {
                sections.add(label.getAsString(), page(works(r, w -> w.getAsJsonArray("labels").contains(label)), 1, size));
            }
        }
        return obj("recommends", sections);
    }

    /** One story at a time; state is the position of the next one. A like or dislike moves on. */
    private JsonElement recommend(Req r) {
        if (r.path.endsWith("/state")) {
            String name = story(r.str("workId")).get("workName").getAsString();
            if ("true".equals(r.str("liked"))) r.user().love.add(name); else r.user().love.remove(name);
        }
        int at = Math.floorMod(r.num("state", 0) + (r.path.endsWith("/state") ? 1 : 0), stories().size());
        return obj("state", String.valueOf(at), "work", work(stories().get(at).getAsJsonObject(), r.user));
    }

    private JsonElement progressTable(Req r) {
        JsonObject w = story(r.str("workName"));
        int done = r.user().progress.getOrDefault(w.get("workName").getAsString(), 0);
        List<JsonObject> rows = new ArrayList<>();
        JsonArray lines = w.getAsJsonArray("lines");
        for (int i = 0; i < lines.size(); i++) rows.add(obj("plotNum", String.valueOf(i + 1), "unlocked", i < done,
                "title", lines.get(i).getAsJsonObject().get("npc"), "process", (i + 1) * 100 / lines.size()));
        return obj("rows", arr(rows), "process", done, "total", lines.size());
    }

    private JsonElement ending(Req r) {
        JsonObject w = story(r.str("workName"));
        String name = w.get("workName").getAsString();
        int plot = r.num(r.has("plotNum") ? "plotNum" : "process", w.getAsJsonArray("lines").size());
        // the phone's reading report sends only a percentage: it records the ending and leaves the chat where it is
        if (r.has("plotNum") || !r.path.contains("/novel/")) r.user().progress.merge(name, plot, Math::max);
        boolean fresh = !r.user().record("endings").has(name);
        r.user().record("endings").addProperty(name, plot);
        return r.path.contains("/novel/") ? null : obj("workName", name, "plotNum", String.valueOf(plot), "newRecord", fresh,
                "powerValue", r.user().score, "unlockEnding", r.user().record("endings").size(), "totalEnding", stories().size(), "tips", "",
                "image", w.get("image"), "endingName", w.getAsJsonArray("lines").get(Math.min(plot, w.getAsJsonArray("lines").size()) - 1)
                        .getAsJsonObject().get("text"));
    }

    // ---- favourites, history, likes ----

    private JsonElement list(Req r, Collection<String> names, boolean paged) {
        JsonArray all = new JsonArray();
        List<String> order = new ArrayList<>(names);
        java.util.Collections.reverse(order);
        for (String n : order) all.add(work(story(n), r.user));
        return paged && r.has("pageSize") ? page(all, r.num("page", 1), r.num("pageSize")) : all;
    }

    private JsonElement mark(Req r, Collection<String> set, boolean add) {
        String name = story(r.str("workName")).get("workName").getAsString();
        if (add) set.add(name); else set.remove(name);
        return null;
    }

    private JsonElement unmarkAll(Req r, Collection<String> set) {
        for (JsonElement e : r.list("workNames")) set.remove(e.getAsString());
        return null;
    }

    private JsonElement like(Req r) {
        String name = story(r.str("workName")).get("workName").getAsString();
        return obj("workName", name, "liked", true, "count", count(null, x -> x.love, name));
    }

    private int count(Req r, java.util.function.Function<User, Collection<String>> set) {
        return count(r, set, story(r.str("workName")).get("workName").getAsString());
    }

    private int count(Req r, java.util.function.Function<User, Collection<String>> set, String name) {
        return (int) everyone().stream().filter(u -> set.apply(u).contains(name)).count();
    }

    // ---- profile and posted records ----

    /** The data file's page of that name with what this user posted over it. */
    private JsonObject show(Req r, String name) {
        JsonElement base = s.data("pages", name);
        JsonObject out = base != null && base.isJsonObject() ? base.getAsJsonObject() : new JsonObject();
        if (r.user != null) for (Map.Entry<String, JsonElement> e : r.user.record(name).entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    /** Keeps the posted values under the record's name; answers with nothing. */
    private JsonElement save(Req r, String name) {
        if (r.params.size() == 0) throw new Fail(BAD_PARAM, "没有提交内容");
        for (Map.Entry<String, JsonElement> e : r.params.entrySet()) r.user().record(name).add(e.getKey(), e.getValue());
        return null;
    }

    private JsonElement guideProfile(Req r) {
        if (!r.has("sexType") && !r.has("ageType") && !r.has("storyLabels") && !r.has("labels") && !"true".equals(r.opt("skipSexAge", "")))
            throw new Fail(BAD_PARAM, "缺少参数 sexType");
        JsonObject info = r.user().info;
        if (r.has("sexType")) info.addProperty("userSexType", r.str("sexType"));
        if (r.has("ageType")) info.addProperty("userAgeType", r.str("ageType"));
        if (r.has("storyLabels")) info.addProperty("userStoryLabels", r.str("storyLabels"));
        if (r.has("labels")) info.addProperty("userLabels", r.str("labels"));
        return info;
    }

    private JsonElement novelUser(Req r) {
        JsonObject out = show(r, "novelUser");
        out.addProperty("nickName", r.user().info.get("nickName").getAsString());
        out.addProperty("exp", r.user().score);
        out.addProperty("crystal", r.user().score);
        out.addProperty("charm", charm(r.user()));
        out.add("bookCurrency", wallet(r.user()).get("bookCurrency"));
        return out;
    }

    private JsonArray roles() {
        JsonArray out = new JsonArray();
        for (JsonElement e : stories()) {
            for (JsonElement role : e.getAsJsonObject().getAsJsonArray("roles")) {
                JsonObject o = role.getAsJsonObject().deepCopy();
                o.addProperty("roleId", o.get("name").getAsString());
                o.add("roleName", o.get("name"));
                o.add("rolePic", o.get("image"));
                o.add("workName", e.getAsJsonObject().get("workName"));
                // a story's role: its author made it when the story was last changed; it opens with its first line there
                o.add("id", o.get("roleId"));
                o.add("nickname", o.get("name"));
                o.add("creatorNickname", e.getAsJsonObject().get("authorName"));
                o.add("creationTime", e.getAsJsonObject().get("gmtModified"));
                for (JsonElement line : e.getAsJsonObject().getAsJsonArray("lines")) {
                    if (!o.has("openingLine") && o.get("name").equals(line.getAsJsonObject().get("npc"))) o.add("openingLine", line.getAsJsonObject().get("text"));
                }
                o.addProperty("type", 1);
                out.add(o);
            }
        }
        return out;
    }

    private JsonElement createRole(Req r) {
        String name = r.str("nickname");
        JsonObject role = obj("roleId", "u" + r.user().id + "-" + r.user().record("roles").size(), "nickname", name,
                "gender", r.str("gender"), "appearance", r.opt("appearance", ""), "openingLine", r.opt("openingLine", ""),
                "roleNameId", r.str("roleNameId"), "image", "/res/img/role.png", "rolePic", "/res/img/role.png",
                "creatorNickname", r.user().info.get("nickName"), "userId", r.user().id, "creationTime", System.currentTimeMillis(), "type", 1, "userOwned", true);
        role.add("id", role.get("roleId"));
        r.user().record("roles").add(role.get("roleId").getAsString(), role);
        finish(r, "role");
        return role;
    }

    private JsonElement role(Req r) {
        String id = r.str("roleId");
        JsonElement own = r.user == null ? null : r.user.record("roles").get(id);
        if (own != null) return own;
        for (JsonElement e : roles()) if (id.equals(e.getAsJsonObject().get("roleId").getAsString())) return e;
        throw new Fail(NOT_FOUND, "没有这个角色：" + id);
    }

    private JsonElement roleCreatePage(Req r) {
        JsonObject out = show(r, "roleCreation");
        out.add("createdRoles", arr(r.user().record("roles").asMap().values()));
        out.addProperty("leftChatCreationCount", Math.max(0, 3 - r.user().record("roles").size()));
        return out;
    }

    private JsonElement searchSchools(Req r) {
        String where = r.str("formattedAddress"), key = r.opt("keywords", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("schools")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            if (where.contains(e.getAsJsonObject().get("city").getAsString()) && name.contains(key)) found.add(e);
        }
        return obj("schools", arr(found));
    }

    private JsonElement joinSchool(Req r) {
        String id = r.str("schoolId");
        for (JsonElement e : s.data.getAsJsonArray("schools")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                r.user().records.put("school", e.getAsJsonObject().deepCopy());
                return null;
            }
        }
        throw new Fail(NOT_FOUND, "没有这所学校：" + id);
    }

    /** Everyone this server knows, signed in or not. */
    private java.util.Set<User> everyone() {
        java.util.Set<User> all = new java.util.LinkedHashSet<>(s.byRefresh.values());
        all.addAll(s.byPhone.values());
        all.addAll(s.bySn.values());
        all.addAll(s.byCode.values());
        return all;
    }

    /** The data file's shares and those of this server's users, newest first. */
    private List<JsonObject> shares() {
        List<JsonObject> all = new ArrayList<>();
        for (User u : everyone()) for (JsonElement e : u.record("shares").asMap().values()) all.add(e.getAsJsonObject());
        for (JsonElement e : s.data.getAsJsonArray("schoolShares")) {
            JsonObject sh = e.getAsJsonObject().deepCopy();
            sh.addProperty("createTime", LocalDate.now().minusDays(sh.get("daysAgo").getAsInt()).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            all.add(sh);
        }
        all.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return all;
    }

    private JsonObject findShare(String id) {
        for (JsonObject sh : shares()) if (id.equals(sh.get("id").getAsString())) return sh;
        throw new Fail(NOT_FOUND, "没有这条分享：" + id);
    }

    /** A share as the campus feed reads it: its source's title and picture, its likes (the data file's and this server's users'). */
    private JsonObject shareView(JsonObject sh, User u) {
        String id = sh.get("id").getAsString(), source = sh.get("sourceId").getAsString();
        int type = sh.get("sourceType").getAsInt();
        long liked = everyone().stream().filter(x -> x.record("shareLikes").has(id)).count();
        JsonElement title = type == 1 ? story(source).get("workName") : type == 2 ? card(source).get("name")
                : new JsonPrimitive(type == 9 ? report(source) : source);
        JsonElement pic = type == 1 ? story(source).get("image") : type == 2 ? card(source).get("picUrl") : new JsonPrimitive("/res/img/share.png");
        return obj("id", id, "creatorNickname", sh.get("creatorNickname"), "sourceType", type, "sourceId", source, "sourceTitle", title,
                "sourcePic", pic, "tipUrl", "", "vipType", 0, "likeTotal", sh.get("likeTotal").getAsInt() + liked,
                "like", u != null && u.record("shareLikes").has(id));
    }

    /** The reading of the reader a reading report (its id the reader's: a user here, or a reader of the data file's rankings) is of. */
    private String report(String id) {
        for (User u : everyone()) if (u.id.equals(id)) return reading(u);
        for (JsonElement e : s.data.getAsJsonArray("rankings")) {
            JsonObject g = e.getAsJsonObject().getAsJsonObject("reading");
            if (id.equals(e.getAsJsonObject().get("appId").getAsString()) && g != null)
                return reading(g.get("minutes").getAsInt(), g.get("endings").getAsInt(), g.get("cards").getAsInt());
        }
        throw new Fail(NOT_FOUND, "没有这份阅读趣报：" + id);
    }

    private String reading(User u) {
        return reading(u.seconds / 60, u.record("endings").size(), held(u));
    }

    /** A reader's reading as the report words it: minutes read, story endings reached, cards held. */
    private String reading(int minutes, int endings, int cards) {
        return String.format(s.data("words", "readNews").getAsString(), minutes, endings, cards);
    }

    /**
     * The reading report: the share the id names (its creator, what was shared, its date, its likes and whether this reader
     * liked it), else the reader's own reading.
     */
    private JsonElement readNews(Req r) {
        if (!r.has("id")) return obj("id", r.user().id, "nickname", r.user().info.get("nickName"), "icon", r.user().info.get("photoName"),
                "titleDate", LocalDate.now().toString(), "text", reading(r.user()), "likeTotal", 0, "like", false);
        JsonObject sh = findShare(r.str("id")), view = shareView(sh, r.user);
        return obj("id", view.get("id"), "nickname", view.get("creatorNickname"), "text", view.get("sourceTitle"),
                "titleDate", createdOn(sh).toString(),
                "likeTotal", view.get("likeTotal"), "like", view.get("like"));
    }

    /** The day a record (a share, a trade) was made, by its createTime. */
    private static LocalDate createdOn(JsonObject record) {
        return java.time.Instant.ofEpochMilli(record.get("createTime").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** A page of shares, grouped by the day they were made. */
    private JsonArray byDay(List<JsonObject> shares, Req r) {
        List<JsonObject> days = new ArrayList<>();
        for (JsonElement e : page(arr(shares), r.num("page", 1), r.num("pageSize", 20))) {
            JsonObject sh = e.getAsJsonObject();
            long day = createdOn(sh).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (days.isEmpty() || days.get(days.size() - 1).get("date").getAsLong() != day) days.add(obj("date", day, "shares", new JsonArray()));
            days.get(days.size() - 1).getAsJsonArray("shares").add(shareView(sh, r.user));
        }
        return arr(days);
    }

    /** The campus page: type 2 asks for the user's own shares, else the school's; the two most liked on top. */
    private JsonElement school(Req r) {
        JsonObject joined = r.user().records.get("school");
        List<JsonObject> school = new ArrayList<>(), mine = new ArrayList<>();
        for (JsonObject sh : shares()) {
            if (joined != null && joined.get("id").equals(sh.get("schoolId"))) school.add(sh);
            if (r.user().record("shares").has(sh.get("id").getAsString())) mine.add(sh);
        }
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject sh : school) top.add(shareView(sh, r.user));
        top.sort((a, b) -> b.get("likeTotal").getAsInt() - a.get("likeTotal").getAsInt());
        boolean own = "2".equals(r.opt("type", "1"));
        return obj("hasJoinSchool", joined != null, "joinedSchoolInfo", joined, "myShares", own ? byDay(mine, r) : new JsonArray(),
                "schoolShares", own ? new JsonArray() : byDay(school, r), "topShares", arr(top.subList(0, Math.min(2, top.size()))),
                "topTitleShare", s.data("words", "topShares"), "likeNotification", !likesOfMine(r.user()).isEmpty());
    }

    private JsonElement share(Req r) {
        JsonObject joined = r.user().records.get("school");
        if (joined == null) throw new Fail(BAD_PARAM, "请先加入学校");
        String id = "u" + r.user().id + "-" + (r.user().record("shares").size() + 1);
        JsonObject sh = obj("id", id, "schoolId", joined.get("id"), "creatorNickname", r.user().info.get("nickName"), "sourceType", r.num("sourceType"),
                "sourceId", r.str("sourceId"), "likeTotal", 0, "createTime", System.currentTimeMillis());
        shareView(sh, r.user());
        r.user().record("shares").add(id, sh);
        return null;
    }

    /** One like per user and share. */
    private JsonElement shareLike(Req r) {
        String id = findShare(r.str("recordId")).get("id").getAsString();
        if (r.user().record("shareLikes").has(id)) throw new Fail(BAD_PARAM, "已经点过赞了");
        r.user().record("shareLikes").addProperty(id, System.currentTimeMillis());
        finish(r, "like");
        return null;
    }

    /** Who liked which of this user's shares. */
    private List<JsonObject> likesOfMine(User me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : me.record("shares").asMap().values()) {
            String id = e.getAsJsonObject().get("id").getAsString();
            for (User u : everyone()) if (u.record("shareLikes").has(id)) out.add(obj("nikeName", u.info.get("nickName"), "schoolUserShare", shareView(e.getAsJsonObject(), me)));
        }
        return out;
    }

    private JsonElement shareLikeNotes(Req r) {
        return obj("records", page(arr(likesOfMine(r.user())), r.num("page", 1), r.num("pageSize", 20)));
    }

    /** Filling a friend's code once: the friend's list gets this user with an unclaimed reward. */
    private JsonElement inviteCode(Req r) {
        String code = r.str("inviteCode");
        if (r.user().records.containsKey("invitedBy")) throw new Fail(BAD_PARAM, "已经填写过邀请码了");
        for (User u : everyone()) {
            if (u != r.user() && code.equalsIgnoreCase(u.info.get("inviteCode").getAsString())) {
                u.record("invited").add(r.user().id, obj("userId", r.user().id, "nickName", r.user().info.get("nickName"), "photoName", "",
                        "inviteTime", System.currentTimeMillis(), "rewardUsed", false, "reward", s.data("pages", "invite", "setting", "oldUserReward")));
                r.user().records.put("invitedBy", obj("fromUserNickName", u.info.get("nickName"), "fromInviteCode", u.info.get("inviteCode")));
                return null;
            }
        }
        throw new Fail(NOT_FOUND, "邀请码不存在");
    }

    private JsonElement invite(Req r) {
        JsonObject out = show(r, "invite");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : r.user().record("invited").asMap().values()) if (!e.getAsJsonObject().get("rewardUsed").getAsBoolean()) records.add(e.getAsJsonObject());
        out.add("records", arr(r.user().record("invited").asMap().values()));
        JsonObject by = r.user().records.get("invitedBy");
        out.addProperty("canTakePartInActivity", by == null);
        if (by != null) for (Map.Entry<String, JsonElement> e : by.entrySet()) out.add(e.getKey(), e.getValue());
        out.add("userId", new JsonPrimitive(r.user().id));
        out.add("inviteCode", r.user().info.get("inviteCode"));
        out.addProperty("wxQrCodeUrl", r.base + "/qr?invite=" + r.user().info.get("inviteCode").getAsString());
        out.addProperty("notUsedRewards", records.size());
        out.addProperty("notUsedGrowthReward", records.stream().mapToInt(f -> f.getAsJsonObject("reward").get("growth").getAsInt()).sum());
        out.addProperty("notUsedVipDurationReward", records.stream().mapToInt(f -> f.getAsJsonObject("reward").get("vipDuration").getAsInt()).sum());
        return out;
    }

    private JsonElement inviteReward(Req r) {
        if (r.has("invitedUserId")) {
            JsonObject friend = r.user().record("invited").getAsJsonObject(r.str("invitedUserId"));
            if (friend == null) throw new Fail(NOT_FOUND, "用户 " + r.str("invitedUserId") + " 不是你邀请的");
            if (friend.get("rewardUsed").getAsBoolean()) throw new Fail(BAD_PARAM, "奖励已经领取过了");
            friend.addProperty("rewardUsed", true);
            JsonObject reward = friend.getAsJsonObject("reward").deepCopy();
            reward.addProperty("inviteRewardAudioUrl", "");
            reward.addProperty("inviteRewardAnimationUrl", "");
            return reward;
        }
        // with no friend named, the rewards of all the friends not rewarded yet, who are then marked
        int growth = 0, vipDuration = 0;
        for (JsonElement e : r.user().record("invited").asMap().values()) {
            JsonObject friend = e.getAsJsonObject();
            if (friend.get("rewardUsed").getAsBoolean()) continue;
            friend.addProperty("rewardUsed", true);
            growth += friend.getAsJsonObject("reward").get("growth").getAsInt();
            vipDuration += friend.getAsJsonObject("reward").get("vipDuration").getAsInt();
        }
        if (growth == 0 && vipDuration == 0) throw new Fail(BAD_PARAM, "暂无奖励可领取");
        return obj("growth", growth, "vipDuration", vipDuration, "inviteRewardAudioUrl", "", "inviteRewardAnimationUrl", "");
    }

    /** A new account's welcome grant from the data file: book coins with their trade record, and a voucher for a month. */
    private JsonObject wallet(User u) {
        JsonObject w = u.records.get("wallet");
        if (w != null) return w;
        long now = System.currentTimeMillis();
        JsonObject trade = s.data("wallet", "trade").getAsJsonObject(), cert = s.data("wallet", "cert").getAsJsonObject();
        trade.addProperty("userId", u.id);
        trade.addProperty("createTime", now);
        cert.addProperty("userId", u.id);
        cert.addProperty("createTime", now);
        cert.addProperty("expireTime", now + 30L * 24 * 3600 * 1000);
        w = obj("bookCurrency", trade.get("amount"), "trades", arr(List.of(trade)), "certs", arr(List.of(cert)));
        u.records.put("wallet", w);
        return w;
    }

    /** The items whose named fields equal the asked values (a field not asked keeps all). */
    private static JsonArray kept(JsonArray all, Req r, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            boolean keep = true;
            for (String k : keys) keep &= !r.has(k) || r.str(k).equals(e.getAsJsonObject().get(k).getAsString());
            if (keep) out.add(e);
        }
        return out;
    }

    /** The book-coin trades of the asked month, paged. */
    private JsonElement trades(Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : kept(wallet(r.user()).getAsJsonArray("trades"), r, "currencyType", "tradeType")) {
            LocalDate d = createdOn(e.getAsJsonObject());
            if ((!r.has("year") || r.num("year") == d.getYear()) && (!r.has("month") || r.num("month") == d.getMonthValue())) all.add(e);
        }
        int size = r.num("pageSize", 10), page = r.num("pageNo", 1);
        return obj("currencyTrades", obj("records", page(all, page, size), "total", all.size(), "pageNo", page, "pageSize", size, "totalPage", pageCount(all.size(), size)));
    }

    // ---- sign-in ----

    /** The watch's sign-in page: opening it signs today in; each signed day has a reward to claim. */
    private JsonElement watchSignIn(Req r) {
        User u = r.user();
        synchronized (u) {
            if (!u.signedDays.contains(LocalDate.now().toString())) signToday(r);
        }
        JsonArray records = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject reward = obj("readTicket", 1, "vipDuration", 0, "growth", 5);
            records.add(obj("signInId", "day-" + day, "dayIndex", day, "signInState", day <= u.signedDays.size(),
                    "normalUserRewardUsed", u.received.contains("watch-sign-day-" + day + "NORMAL"),
                    "importantUserRewardUsed", u.received.contains("watch-sign-day-" + day + "IMPORTANT"),
                    "normalUserReward", reward, "importantUserReward", reward, "userType", "NORMAL", "tipsAudioUrl", ""));
        }
        return obj("title", s.data("words", "signIn", "title"), "rule", s.data("words", "signIn", "rule"), "userType", "NORMAL", "accumulativeDays", u.signedDays.size(),
                "curDayIndex", u.signedDays.size(), "records", records);
    }

    private JsonElement watchSignInReward(Req r) {
        String day = r.str("signInId");
        if (!r.user().received.add("watch-sign-" + day + r.opt("signInUserType", "NORMAL"))) throw new Fail(BAD_PARAM, "奖励已经领取过了");
        r.user().score += 5;
        return obj("readTicket", 1, "vipDuration", 0, "growth", 5, "showedMsg", String.format(s.data("words", "signIn", "signedDays").getAsString(), r.user().signedDays.size()),
                "lastDay", r.user().signedDays.size() >= 7);
    }

    private void signToday(Req r) {
        if (!r.user().signedDays.add(LocalDate.now().toString())) throw new Fail(BAD_PARAM, "今天已经签到过了");
        r.user().score += 5;
        finish(r, "sign");
    }

    private JsonElement phoneSignIn(Req r, boolean sign) {
        User u = r.user();
        if (sign) signToday(r);
        List<JsonObject> candidates = new ArrayList<>(), records = new ArrayList<>();
        for (int d = 1; d <= 7; d++) candidates.add(obj("count", d, "allSlotReward", obj("normalSlotReward",
                obj("vipDuration", 0, "exp", 0, "crystal", 5 * d), "svipSlotReward", obj("vipDuration", 0, "exp", 0, "crystal", 10 * d))));
        int n = 0;
        for (String ignored : u.signedDays) {
            n++;
            records.add(obj("indexedCount", n, "accumulatedCount", n, "takenRewardSlotTypes",
                    arr(u.received.contains("sign" + n) ? List.of("NORMAL_SLOT") : List.of())));
        }
        return obj("title", s.data("words", "signIn", "title"), "indexedRewardCandidates", arr(candidates), "accumulatedRewardCandidates", arr(candidates),
                "activityInfo", "", "activityEndHintInfo", "", "indexedCount", n, "accumulatedCount", n, "continuedCount", n,
                "todayHasSigned", u.signedDays.contains(LocalDate.now().toString()), "records", arr(records),
                "startTime", signStart(u).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), "endTime", 0, "userType", "NORMAL");
    }

    /** The sign-in activity began two days before the user first saw it, so days before today can be missed. */
    private static LocalDate signStart(User u) {
        JsonObject rec = u.record("signActivity");
        if (!rec.has("start")) rec.addProperty("start", LocalDate.now().minusDays(2).toString());
        return LocalDate.parse(rec.get("start").getAsString());
    }

    /** Makes up a missed day of the activity (dayOffset from its first day); today and later days cannot be made up. */
    private JsonElement signMissedDay(Req r) {
        LocalDate day = signStart(r.user()).plusDays(r.num("dayOffset"));
        if (r.num("dayOffset") < 0 || !day.isBefore(LocalDate.now())) throw new Fail(BAD_PARAM, day + " 不能补签");
        if (!r.user().signedDays.add(day.toString())) throw new Fail(BAD_PARAM, day + " 已经签到过了");
        r.user().score += 5;
        return phoneSignIn(r, false);
    }

    private JsonElement phoneSignInReward(Req r) {
        int day = r.num("indexedCount");
        if (day < 1 || day > r.user().signedDays.size()) throw new Fail(BAD_PARAM, "第" + day + "天还没有签到");
        if (!r.user().received.add("sign" + day)) throw new Fail(BAD_PARAM, "奖励已经领取过了");
        r.user().score += 5 * day;
        return obj("vipDuration", 0, "crystal", 5 * day, "lastDay", day >= 7, "nextAccumulatedDistance", Math.max(0, 7 - day));
    }

    // ---- tasks and points ----

    /**
     * The tasks of one kind with this user's state: 0 to do, 1 done and claimable, 2 claimed; the watch's achievement page and
     * the phone's vitality page count 2 claimable and 3 claimed. Each page reads its own code of where a task leads (the
     * data file's jump of the watch, the phone, or the vitality page's task id) and lists only the tasks that carry one; the
     * watch lists its own tasks after the common ones. The phone's daily tasks (kind "novel") also pay the book coins the
     * data file gives. Kind "achieve" is the phone's achievements, done when the user's count reaches their target.
     */
    private JsonArray tasks(Req r, String kind) {
        JsonArray out = new JsonArray();
        boolean achieve = "achieve".equals(kind);
        JsonArray list = s.data.getAsJsonArray(achieve ? "achievements" : "tasks").deepCopy();
        if ("achievement".equals(kind)) list.addAll(s.data.getAsJsonArray("achievementTasks"));
        for (JsonElement e : list) {
            JsonObject t = e.getAsJsonObject();
            String page = "achievement".equals(kind) ? "watch" : "vitality".equals(kind) ? "vitality" : "phone";
            if (!achieve && !t.getAsJsonObject("jump").has(page)) continue;
            // a claim is kept under the code the page claims the task by (the vitality page's is its jump)
            String id = t.get("id").getAsString(), key = kind + ("vitality".equals(kind) ? t.getAsJsonObject("jump").get(page).getAsString() : id);
            // a task that takes reading time ("seconds" in the data file) counts the reading time reported
            int target = achieve ? t.get("target").getAsInt() : t.has("seconds") ? t.get("seconds").getAsInt() : 1;
            int progress = achieve ? Math.min(target, tally(r.user(), t.get("count").getAsString()))
                    : t.has("seconds") ? Math.min(target, r.user().seconds)
                    : r.user().record("finished").has(t.get("event").getAsString()) ? 1 : 0;
            int done = progress >= target ? 1 : 0;
            int state = r.user().received.contains(key) ? 2 : done;
            int status = state > 0 && claimable(kind) == 2 ? state + 1 : state;
            int jump = achieve ? 0 : t.getAsJsonObject("jump").get(page).getAsInt();
            JsonElement taskId = "vitality".equals(kind) ? new JsonPrimitive(jump) : t.get("id");
            out.add(obj("task_id", taskId, "taskId", taskId, "task_name", t.get("name"), "name", t.get("name"),
                    "requirement", t.get("requirement"), "reward", t.get("reward"), "crystal", t.get("reward"), "exp", t.get("reward"),
                    "status", status, "target", target, "progress", progress, "finish_times", done, "finishTimes", done,
                    "today_finish_times", done, "receiveTimes", state == 2 ? 1 : 0, "today_receive_times", state == 2 ? 1 : 0,
                    "max_times", 1, "rewardTimes", 1, "jump", "vitality".equals(kind) ? 0 : jump, "read", 0, "vip", 0,
                    "todayFinishTimes", done, "allowFinish", state != 2, "type", 0, "repeats", 1, "event", t.get("event"),
                    "bookCurrency", "novel".equals(kind) && t.has("bookCurrency") ? t.get("bookCurrency") : 0));
        }
        return out;
    }

    /** What an achievement counts: story endings reached, days signed in, cards collected. */
    private static int tally(User u, String what) {
        switch (what) {
            case "endings": return u.record("endings").size();
            case "signedDays": return u.signedDays.size();
            case "cards": return u.record("cards").size();
            default: throw new IllegalStateException("the data file's achievement counts " + what);
        }
    }

    /** The status a claimable task of this kind carries. */
    private static int claimable(String kind) {
        return "achievement".equals(kind) || "vitality".equals(kind) ? 2 : 1;
    }

    private int claimable(Req r, String kind) {
        int n = 0;
        for (JsonElement t : tasks(r, kind)) if (t.getAsJsonObject().get("status").getAsInt() == claimable(kind)) n++;
        return n;
    }

    /** Claims the task of that id among the tasks of these kinds. */
    private JsonElement receive(Req r, String taskId, String... kinds) {
        for (String kind : kinds) for (JsonElement e : tasks(r, kind)) {
            JsonObject t = e.getAsJsonObject();
            if (!taskId.equals(t.get("taskId").getAsString())) continue;
            // the claim of an ad task counts its watch, whether the ad's report came before it or not
            if (new JsonPrimitive("ad").equals(t.get("event")) && t.get("status").getAsInt() == 0) {
                finish(r, "ad");
                return receive(r, taskId, kinds);
            }
            if (t.get("status").getAsInt() != claimable(kind)) throw new Fail(BAD_PARAM, "任务 " + taskId + " 还没完成或已经领取");
            r.user().received.add(kind + taskId);
            r.user().score += t.get("reward").getAsInt();
            int coins = t.get("bookCurrency").getAsInt();
            if (coins > 0) {
                // the book coins of a task go to the wallet, its trade's source being the task's event (READ for reading)
                JsonObject w = wallet(r.user());
                w.addProperty("bookCurrency", w.get("bookCurrency").getAsInt() + coins);
                w.getAsJsonArray("trades").add(obj("id", "trade-" + kind + taskId, "tradeType", 1, "amount", coins, "currencyType", 1,
                        "sourceType", t.get("event").getAsString().toUpperCase(java.util.Locale.ROOT), "title", t.get("name"), "subTitle", "",
                        "userId", r.user().id, "createTime", System.currentTimeMillis()));
            }
            return obj("audio_url", "", "video_url", "", "audioUrl", "", "videoUrl", "", "exp", t.get("reward"),
                    "crystal", t.get("reward"), "vip", 0, "score", r.user().score);
        }
        throw new Fail(NOT_FOUND, "没有这个任务：" + taskId);
    }

    private JsonElement receiveAll(Req r) {
        for (JsonElement t : tasks(r, "vitality")) {
            if (t.getAsJsonObject().get("status").getAsInt() == claimable("vitality")) receive(r, t.getAsJsonObject().get("taskId").getAsString(), "vitality");
        }
        return null;
    }

    private void finish(Req r, String event) {
        r.user().record("finished").addProperty(event, true);
    }

    private JsonElement useTime(Req r) {
        int add = r.num(r.has("addSecond") ? "addSecond" : "usetime");
        if (add < 0) throw new Fail(BAD_PARAM, "时长不能为负");
        User u = r.user();
        u.seconds += add;
        if (!r.path.contains("readingExtraLogic")) return null;
        return obj("bookTicketReadingStrategyGiveResult", obj("giveAmount", 0, "userAmount", u.score, "ruleText", ""),
                "timeBaseEnergyResult", obj("remainSecond", Math.max(0, 600 - u.seconds), "notAllowNextReadingHintText", ""),
                "achievementResult", obj("reward", 0, "task_name", "", "audio_url", "", "video_url", ""));
    }

    private int price(String what) {
        JsonObject ex = s.data.getAsJsonObject("rewards").getAsJsonObject("exchange");
        return "vip".equals(what) ? ex.getAsJsonArray("vip").get(0).getAsJsonObject().get("score").getAsInt() : ex.get(what).getAsInt();
    }

    private JsonElement spend(Req r, int cost, String counter, int amount) {
        if (amount <= 0) throw new Fail(BAD_PARAM, "数量必须大于0");
        User u = r.user();
        if (cost > u.score) throw new Fail(BAD_PARAM, "积分不足");
        u.score -= cost;
        JsonObject rec = u.record("spent");
        rec.addProperty(counter, (rec.has(counter) ? rec.get(counter).getAsInt() : 0) + amount);
        return null;
    }

    /** VIP days bought with points: VIP runs that much longer from now or from its end. Nothing else (no payment here) makes VIP. */
    private JsonElement exchangeVip(Req r) {
        int days = r.num("days");
        spend(r, days * price("vip"), "vipDays", days);
        r.user().record("vip").addProperty("until", Math.max(System.currentTimeMillis(), vipUntil(r.user())) + days * 86400000L);
        return null;
    }

    private static long vipUntil(User u) {
        return u == null || !u.record("vip").has("until") ? 0 : u.record("vip").get("until").getAsLong();
    }

    /** The VIP time left, in seconds (0 for none). */
    private static long vipSeconds(User u) {
        return Math.max(0, (vipUntil(u) - System.currentTimeMillis()) / 1000);
    }

    private JsonElement friends(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : r.user().record("invited").entrySet()) {
            out.add(obj("uid", e.getKey(), "nickname", e.getValue().getAsJsonObject().get("nickName"), "photoName", "", "use_time", 0, "use_day", 0,
                    "create_time", e.getValue().getAsJsonObject().get("inviteTime")));
        }
        return arr(out);
    }

    private JsonElement energy(Req r) {
        JsonObject rec = r.user().record("energy");
        int amount = rec.has("amount") ? rec.get("amount").getAsInt() : s.data("pages", "energy", "amount").getAsInt();
        boolean cost = "POST".equals(r.method) && amount > 0;
        if (cost) rec.addProperty("amount", --amount);
        JsonObject info = obj("amount", amount, "chatCost", 1, "chatCostSuccess", cost, "allowNextChat", amount > 0,
                "notAllowNextChatHintText", amount > 0 ? "" : s.data("words", "noEnergy").getAsString(), "amountText", String.valueOf(amount),
                "amountAutoGiveThreshold", s.data("pages", "energy", "amount").getAsInt());
        return obj("energyInfoData", info, "energyRuleData", obj("ruleText", s.data("words", "energyRule")),
                "timeBaseEnergyRuleData", obj("remainSecondText", String.valueOf(amount), "notAllowNextReadingHintText", amount > 0 ? "" : s.data("words", "noEnergy").getAsString()),
                "switchPackage", obj("alwaysAllowChatSwitch", false, "alwaysAllowReadingSwitch", true));
    }

    /**
     * The welfare page: the tasks that lead somewhere (the page words and acts on codes from 1; code 0, which the crystal page
     * shows without a button, leads nowhere), and the reading task paired with the video task.
     */
    private JsonElement welfare(Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement t : tasks(r, "novel")) if (t.getAsJsonObject().get("jump").getAsInt() > 0) all.add(t);
        JsonObject read = null, video = null;
        for (JsonElement t : all) {
            String id = t.getAsJsonObject().get("taskId").getAsString();
            if ("3".equals(id)) read = t.getAsJsonObject();
            if ("4".equals(id)) video = t.getAsJsonObject();
        }
        // the reading bar spans the page's six stage cells: its progress is the count of stages read (the one reading task's)
        return obj("title", s.data("words", "welfare"), "tasks", all, "welfareReadTask", obj("name", read.get("name"), "requirement", read.get("requirement"),
                "progress", read.get("finishTimes"), "maxBookCurrency", read.get("bookCurrency"), "maxCrystal", read.get("crystal"),
                "tasks", arr(List.of(obj("readTask", read, "videTask", video)))));
    }

    /**
     * The treasure boxes: the story endings the app reported are the progress; each box level whose count of endings is
     * reached gives one box, state 2 while unopened and 3 once opened.
     */
    private JsonObject boxes(Req r) {
        User u = r.user();
        JsonObject out = show(r, "boxes"), endings = u.record("endings");
        JsonArray records = new JsonArray(), rows = new JsonArray();
        for (JsonElement e : out.getAsJsonArray("boxLevels")) {
            JsonObject level = e.getAsJsonObject();
            if (endings.size() < level.get("endings").getAsInt()) continue;
            String id = "box-" + level.get("boxLevelId").getAsString();
            records.add(obj("id", id, "workName", "", "boxLevelId", level.get("boxLevelId"), "boxLevelName", level.get("boxLevelName"),
                    "boxRewardRule", level.get("boxRewardRule"), "chatNum", endings.size(), "powerValue", level.get("endings"), "rewardTypeId", 2,
                    "rewardValue", level.get("bookCurrency"), "state", u.record("boxes").has(id) ? 3 : 2));
        }
        for (Map.Entry<String, JsonElement> e : endings.entrySet()) rows.add(obj("workName", e.getKey(), "plotNum", e.getValue().getAsString()));
        out.add("records", records);
        out.add("endings", rows);
        out.addProperty("curChatNum", u.progress.values().stream().mapToInt(Integer::intValue).sum());
        return out;
    }

    /** Opens the named boxes (ids joined by commas); each gives its level's book coins. */
    private JsonElement unlockBox(Req r) {
        User u = r.user();
        JsonArray opened = new JsonArray();
        for (JsonElement id : r.list("boxId")) {
            JsonObject box = null;
            for (JsonElement e : boxes(r).getAsJsonArray("records")) if (id.getAsString().equals(e.getAsJsonObject().get("id").getAsString())) box = e.getAsJsonObject();
            if (box == null || box.get("state").getAsInt() != 2) throw new Fail(BAD_PARAM, "宝箱 " + id.getAsString() + " 还没获得或已经打开");
            u.record("boxes").addProperty(id.getAsString(), true);
            int coins = box.get("rewardValue").getAsInt();
            JsonObject w = wallet(u);
            w.addProperty("bookCurrency", w.get("bookCurrency").getAsInt() + coins);
            w.getAsJsonArray("trades").add(obj("id", "trade-" + id.getAsString(), "tradeType", 1, "amount", coins, "currencyType", 1, "sourceType", "WORK_BOX",
                    "title", box.get("boxLevelName"), "subTitle", "", "userId", u.id, "createTime", System.currentTimeMillis()));
            opened.add(obj("powerValue", box.get("powerValue"), "state", 3, "rewardTypeId", 2, "bookCurrency", coins, "interactionCurrency", 0,
                    "userCouponCertId", "", "couponCertName", "", "userCouponAmount", 0, "userDiscountCertId", "", "discountCertName", "", "userDiscountAmount", 0));
        }
        return obj("records", opened);
    }

    /** The report of a watched ad; the welfare's ad task is claimed by it, for the data file's reward, once. */
    private JsonElement reportVideo(Req r) {
        finish(r, "ad");
        if ("WELFARE_CENTER".equals(r.opt("source", ""))) return receive(r, r.str("sourceId"), "novel");
        r.user().score += 5;
        return obj("crystal", 5, "exp", 5, "vip", 0, "bookCurrency", 0);
    }

    private JsonElement unlockWork(Req r) {
        String name = story(r.str("workName")).get("workName").getAsString();
        JsonObject rec = r.user().record("unlock");
        if (rec.size() >= 3 && !rec.has(name)) throw new Fail(BAD_PARAM, "今天的解锁次数已用完");
        rec.addProperty(name, true);
        return null;
    }

    // ---- rankings ----

    /** The data file's board with this user placed by score; pages of 10 from "page". */
    private JsonElement ranking(Req r) {
        List<JsonObject> all = new ArrayList<>();
        User u = r.user;
        // an area board holds the readers within the user's area (set on the area page as province-city; a reader's area may name its district too)
        String area = r.path.contains("/area/") ? (u != null && u.info.has("area") ? u.info.get("area").getAsString() : "") : null;
        for (JsonElement e : s.data.getAsJsonArray("rankings")) {
            String at = e.getAsJsonObject().get("area").getAsString();
            if (area == null || !area.isEmpty() && (at.equals(area) || at.startsWith(area + "-"))) all.add(e.getAsJsonObject().deepCopy());
        }
        // the phone's charm boards (types 3 and 4) place the user by charm
        boolean byCharm = r.path.contains("/novel/rank") && (r.num("type", 1) == 3 || r.num("type", 1) == 4);
        if (u != null) all.add(obj("nickname", u.info.get("nickName"), "score", byCharm ? charm(u) : u.score, "appId", u.id, "self", true));
        all.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonArray ranks = new JsonArray();
        JsonObject self = null;
        for (int i = 0; i < all.size(); i++) {
            JsonObject o = all.get(i);
            o.addProperty("rank", i + 1);
            o.add("nickName", o.get("nickname"));
            o.addProperty("icon", "/res/img/rank" + (i + 1) + ".png");
            if (o.has("self")) self = o;
            ranks.add(o);
        }
        int page = r.num("page", 1);
        // info is also the user's own row: rank, name, score and the points to the reader above
        int rank = self == null ? 0 : self.get("rank").getAsInt();
        return obj("self", self, "ranks", page(ranks, page, 10), "info", obj("page", page, "total", ranks.size(),
                "area", u == null || !u.info.has("area") ? "" : u.info.get("area"), "rank", rank, "nickName", self == null ? "" : self.get("nickName"),
                "score", self == null ? 0 : self.get("score"),
                "difference", rank > 1 ? all.get(rank - 2).get("score").getAsInt() - self.get("score").getAsInt() : 0));
    }

    /** One level per 100 points. */
    private JsonElement level(Req r) {
        int score = r.user().score;
        JsonArray titles = s.data("words", "levelTitles").getAsJsonArray();
        return obj("score", score % 100, "level", "Lv" + (score / 100 + 1), "icon", "/res/img/level" + (score / 100 + 1) + ".png",
                "nickname", titles.get(Math.min(score / 100, titles.size() - 1)), "nextLevel", "Lv" + (score / 100 + 2), "upgradeProgress", (score % 100) / 100.0);
    }

    private JsonElement rankIndex(Req r) {
        JsonObject self = ((JsonObject) ranking(r)).getAsJsonObject("self");
        return obj("id", r.user().id, "nickname", r.user().info.get("nickName"), "area", r.user().info.has("area"),
                "rank", self.get("rank"), "score", r.user().score, "imageUrl", "/res/img/me.png", "imageName", "me", "sex", "", "ageType", "", "tts", "", "type", "");
    }

    // ---- orders and payment ----

    /** An order's states as both apps read them. */
    private static final int UNPAID = 0, COMPLETED = 3, CLOSED = 8;

    /**
     * A new unpaid order of the user, open for the data file's minutes (term: when, in seconds); seat type "0" is a story's
     * paid plot, "1" anything else.
     */
    private JsonElement order(Req r, String what, String price, boolean plot) {
        User u = r.user();
        String id = "O" + u.id + "-" + (u.orders.size() + 1);
        double total;
        try {
            total = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, "价格不是数字：" + price);
        }
        long now = System.currentTimeMillis();
        u.orders.add(obj("orderId", id, "id", id, "skillName", what, "title", what, "content", what, "seatType", plot ? "0" : "1",
                "amount", price, "total", total, "state", UNPAID, "createTime", time(now), "updateTime", time(now), "createStampTime", now,
                "term", now / 1000 + s.data("pay", "orderMinutes").getAsLong() * 60));
        return new JsonPrimitive(id);
    }

    private static String time(long millis) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(
                java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()));
    }

    private static String times(String unitPrice, int number) {
        try {
            return new java.math.BigDecimal(unitPrice).multiply(java.math.BigDecimal.valueOf(number)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, "价格不是数字：" + unitPrice);
        }
    }

    /** The data file's VIP card of this time, or null. */
    private JsonObject vipCard(String cardTime) {
        for (JsonElement c : s.data.getAsJsonObject("pay").getAsJsonArray("vipCards")) {
            if (cardTime.equals(c.getAsJsonObject().get("cardTime").getAsString())) return c.getAsJsonObject();
        }
        return null;
    }

    /** The data file's price of a card by its time: a VIP card, or the skill pack's card. */
    private String cardPrice(String cardTime) {
        if (vipCard(cardTime) != null) return vipCard(cardTime).get("price").getAsString();
        if (cardTime.equals(s.data("pay", "cardTime").getAsString())) return s.data("pay", "cardPrice").getAsString();
        throw new Fail(NOT_FOUND, "没有这种卡：" + cardTime);
    }

    /** What an order of a card by its time is for: the VIP card's name, else the skill's. */
    private String cardName(String cardTime, String skill) {
        return vipCard(cardTime) == null ? skill : vipCard(cardTime).get("cardName").getAsString();
    }

    /** A story's paid plot at the price the app sends (with its node), or a skill's card at the data file's price of that card. */
    private JsonElement skillOrder(Req r) {
        String what = r.str(r.has("skillName") ? "skillName" : "skillId");
        if (r.has("price")) return order(r, what, r.str("price"), r.has("node"));
        String card = r.str("cardTime");
        return order(r, cardName(card, what), cardPrice(card), false);
    }

    /** The order of a pay bean the watch posts whole: its skill's first card, else its plot at its price. */
    private JsonElement beanOrder(Req r, String json) {
        JsonObject bean;
        try {
            bean = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(BAD_PARAM, "skillPayData 不是 JSON");
        }
        JsonObject prices = bean.has("skillPrice") && bean.get("skillPrice").isJsonObject() ? bean.getAsJsonObject("skillPrice") : new JsonObject();
        if (prices.size() > 0) {
            String card = prices.keySet().iterator().next();
            return order(r, cardName(card, bean.get("skillId").getAsString()), cardPrice(card), false);
        }
        String work = bean.get("showedWorkName").getAsString();
        return order(r, work, bean.get("price").getAsString(), true);
    }

    /** The order as it stands: an unpaid one whose time is up is closed then. */
    private static JsonObject current(JsonObject o) {
        long term = o.get("term").getAsLong();
        if (o.get("state").getAsInt() == UNPAID && System.currentTimeMillis() / 1000 >= term) {
            o.addProperty("state", CLOSED);
            o.addProperty("updateTime", time(term * 1000));
        }
        return o;
    }

    private JsonObject findOrder(Req r, String id) {
        for (JsonObject o : r.user().orders) if (id.equals(o.get("orderId").getAsString())) return current(o);
        throw new Fail(NOT_FOUND, "没有这个订单：" + id);
    }

    /** What a pay code holds for an open order (nothing is ever paid here). */
    private String prepay(Req r) {
        JsonObject o = findOrder(r, r.str("idForAll"));
        if (o.get("state").getAsInt() != UNPAID) throw new Fail(BAD_PARAM, "订单已关闭");
        // Neither Alipay nor WeChat Pay is contacted, and the code holds no pay URL from either.
        // Its text has the form "unpaid:wxpay:O7-1:<mode>", which no wallet app can pay, so the
        // order stays unpaid.
        return "unpaid:" + (r.path.contains("/wxpay/") ? "wxpay" : "alipay") + ":" + o.get("orderId").getAsString() + ":" + r.str("mode");
    }

    /**
     * The user's orders, newest first, after lastId; the list's state 1 asks for the unpaid ones, 3 for the completed ones (the
     * state its rows read as 已完成; nothing is paid here, so there are none), no state for all.
     */
    private JsonElement orders(Req r) {
        Integer want = !r.has("state") ? null : switch (r.str("state")) {
            case "1" -> UNPAID;
            case "3" -> COMPLETED;
            default -> throw new Fail(BAD_PARAM, "未知的订单状态：" + r.str("state"));
        };
        List<JsonObject> mine = new ArrayList<>(r.user().orders);
        java.util.Collections.reverse(mine);
        JsonArray all = new JsonArray();
        boolean started = !r.has("lastId");
        for (JsonObject o : mine) {
            if (started && (want == null || want == current(o).get("state").getAsInt())) all.add(o);
            if (!started && r.str("lastId").equals(o.get("orderId").getAsString())) started = true;
        }
        return page(all, 1, r.num("pageSize", 10));
    }

    /**
     * The order's pay state: mark 1 paid, 0 failed (closed), 2 still open; the watch maker's pay state reads state 2 paid,
     * 3 failed, 1 still paying.
     */
    private JsonElement confirm(Req r) {
        int state = findOrder(r, r.str("orderId")).get("state").getAsInt();
        int mark = state == COMPLETED ? 1 : state == CLOSED ? 0 : 2;
        return r.path.contains("/okii/") ? obj("mark", mark, "state", state == COMPLETED ? 2 : state == CLOSED ? 3 : 1, "mainUrl", "")
                : obj("mark", mark, "mainUrl", "");
    }

    private JsonElement confirmBy(Req r, String key) {
        r.str(key);
        return obj("mark", 2, "mainUrl", "");
    }

    private JsonElement skillPack(Req r) {
        String skill = r.opt("skillTypeId", "vip");
        JsonObject payData = obj("skillTypeId", skill, "skillId", skill, "skillPackName", skill, "needPay", true,
                "skillPrice", obj(s.data("pay", "cardTime").getAsString(), s.data("pay", "cardPrice")), "mergedSkillPrices", s.data("pay", "vipCards"));
        return obj("skillTypeId", skill, "price", s.data("pay", "cardPrice"), "paid", false,
                "data", obj("showedWorkName", skill, "responseType", 100091, "data", obj("skillPayData", payData)));
    }

    /** A story's pay page comes from its bot hints (the page for a paid plot of it); any other item's (a skill pack such as VIP) is the default page. */
    private JsonElement payPage(Req r) {
        String field = r.str("field"), work = r.opt("workName", "");
        if (stories().asList().stream().anyMatch(w -> work.equals(w.getAsJsonObject().get("workName").getAsString()))) {
            JsonElement h = ((JsonObject) hint(r, "botHints")).get(field);
            return h == null ? new JsonObject() : h;
        }
        JsonObject page = show(r, "payPage");
        page.addProperty("title", field);
        page.addProperty("workName", work);
        page.addProperty("mark", 2);
        return page;
    }

    // ---- feedback ----

    private JsonElement submitFeedback(Req r) {
        User u = r.user();
        String id = String.valueOf(u.feedback.size() + 1);
        u.feedback.add(obj("id", id, "words", r.str("words"), "typeName", r.str("typeName"), "concreteProblems", r.opt("concreteProblems", ""),
                "photo", r.has("photo") ? r.list("photo") : new JsonArray(), "status", 0, "date", System.currentTimeMillis(),
                "createTime", System.currentTimeMillis()));
        return null;
    }

    /** Each uploaded image gets an address on the image host, which answers it as it answers any image path. */
    private JsonElement uploadFeedbackImages(Req r) {
        JsonArray urls = new JsonArray();
        // No uploaded file content is read or stored. Only the files count builds the addresses,
        // so files=2 gives two paths ending "-1.png" and "-2.png" under the next feedback number.
        for (int i = 1; i <= r.num("files", 0); i++) urls.add("/res/img/feedback-" + r.user().id + "-" + (r.user().feedback.size() + 1) + "-" + i + ".png");
        return obj("urls", urls);
    }

    private JsonElement feedbackList(Req r) {
        // pageIndex counts from 0: the list's refresh asks 0 for its first page, load-more asks 1 for the second
        int size = r.num("pageSize"), index = r.num("pageIndex");
        JsonArray all = arr(r.user().feedback);
        return obj("content", page(all, index + 1, size), "totalPages", pageCount(all.size(), size), "totalElements", all.size());
    }

    private JsonElement findFeedback(Req r) {
        String id = r.str("id");
        for (JsonObject o : r.user().feedback) if (id.equals(o.get("id").getAsString())) return o;
        throw new Fail(NOT_FOUND, "没有这条反馈：" + id);
    }

    // ---- hints, dispatch, config ----

    /** Runs the proxied path of a dispatch body (the older screens name it without its leading slash) with its params, on this server's own table. */
    private JsonElement dispatch(Req r) {
        String path = r.str("path").startsWith("/") ? r.str("path") : "/" + r.str("path");
        JsonObject params = new JsonObject();
        if (r.has("params")) {
            JsonElement p = r.params.get("params");
            if (p.isJsonPrimitive()) p = JsonParser.parseString(p.getAsString());
            params = p.getAsJsonObject();
        }
        Req inner = s.new Req(r.opt("method", "GET").toUpperCase(), path, r.base, params, r.headers);
        inner.user = r.user;
        return s.call(inner.method, path, inner);
    }

    /** The hint tree of the data file, or only the asked field of it ({} when it has none). */
    private JsonElement hint(Req r, String tree) {
        JsonObject all = s.data(tree).getAsJsonObject();
        if (!r.has("field")) return all;
        JsonObject story = "botHints".equals(tree) ? story(r.str("workName")) : null;
        JsonObject out = new JsonObject();
        for (String f : r.str("field").split(",")) if (all.has(f)) out.add(f, story == null ? all.get(f) : fill(all.get(f), story));
        return out;
    }

    /** The bot hint's template with each "$key" text replaced by that value of the story. */
    private static JsonElement fill(JsonElement e, JsonObject story) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("$")) return story.get(e.getAsString().substring(1));
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), fill(x.getValue(), story));
        return o;
    }

    private JsonElement config(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonElement c = s.data("config", name);
        if (c == null) throw new Fail(NOT_FOUND, "没有这项配置：" + name);
        return c;
    }

    // ---- cards ----

    private JsonObject card(String id) {
        for (JsonElement e : s.data.getAsJsonArray("cards")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new Fail(NOT_FOUND, "没有这张卡：" + id);
    }

    /** A draw costs one reading voucher per card and gives cards in turn from the data file; the user's record counts each card's copies. */
    private JsonElement drawCard(Req r) {
        User u = r.user();
        int times = "TEN_TIMES".equals(r.opt("method", "SINGLE_TIMES")) ? 10 : 1;
        if (u.score < times) throw new Fail(BAD_PARAM, "阅读券不足");
        u.score -= times;
        JsonArray all = s.data.getAsJsonArray("cards"), got = new JsonArray();
        JsonObject mine = u.record("cards");
        u.record("draws").add(String.valueOf(u.record("draws").size() + 1), obj("method", r.opt("method", "SINGLE_TIMES"),
                "times", String.valueOf(times), "powerValue", times, "createTime", System.currentTimeMillis()));
        for (int i = 0; i < times; i++) {
            JsonObject c = all.get((mine.size() + i) % all.size()).getAsJsonObject();
            String id = c.get("id").getAsString();
            mine.addProperty(id, mine.has(id) ? mine.get(id).getAsInt() + 1 : 1);
            got.add(c);
        }
        finish(r, "card");
        return obj("cards", got, "total", mine.size(), "totalQuantities", held(u), "rewardScore", 0);
    }

    /** The user's charm: each card drawn raises it by that card's charm in the data file. */
    private int charm(User u) {
        int sum = 0;
        for (Map.Entry<String, JsonElement> e : u.record("cards").entrySet()) sum += card(e.getKey()).get("charm").getAsInt() * e.getValue().getAsInt();
        return sum;
    }

    /** How many cards the user holds, copies counted. */
    private static int held(User u) {
        return u.record("cards").asMap().values().stream().mapToInt(JsonElement::getAsInt).sum();
    }

    /** The drawn cards; the watch's collection lists the cards not drawn yet after them, with quantity 0. */
    private JsonElement cards(Req r) {
        List<JsonElement> mine = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : r.user().record("cards").entrySet()) {
            JsonObject c = card(e.getKey()).deepCopy();
            c.addProperty("quantity", e.getValue().getAsInt());
            mine.add(c);
        }
        int owned = mine.size();
        if (r.path.contains("/xwstory/")) {
            for (JsonElement e : s.data.getAsJsonArray("cards")) {
                if (r.user().record("cards").has(e.getAsJsonObject().get("id").getAsString())) continue;
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("quantity", 0);
                mine.add(c);
            }
        }
        JsonArray all = arr(mine);
        int size = r.num("pageSize", 10);
        return obj("cards", page(all, r.num("pageNo", 1), size), "records", page(all, r.num("pageNo", 1), size),
                "total", owned, "totalQuantities", held(r.user()), "pageNo", r.num("pageNo", 1),
                "pageSize", size, "totalPage", pageCount(all.size(), size), "totalCards", s.data.getAsJsonArray("cards").size(), "ownedCards", owned);
    }

    private JsonElement draws(Req r) {
        List<JsonElement> mine = new ArrayList<>(r.user().record("draws").asMap().values());
        java.util.Collections.reverse(mine);
        JsonArray all = arr(mine);
        int size = r.num("pageSize", 10);
        return obj("records", page(all, r.num("pageNo", 1), size), "pageNo", r.num("pageNo", 1), "pageSize", size,
                "total", all.size(), "totalPage", pageCount(all.size(), size));
    }

    private JsonElement cardChat(Req r) {
        JsonObject role = (JsonObject) role(r);
        return obj("workName", role.has("workName") ? role.get("workName") : role.get("nickname"), "roleId", role.get("roleId"));
    }

    private JsonElement shareCard(Req r, String what) {
        finish(r, "share");
        return obj("title", what, "url", r.base + "/res/share.html?from=" + r.user().id, "imageUrl", "/res/img/share.png");
    }

    // ---- danmu ----

    private JsonElement postDanmu(Req r) {
        String name = story(r.str("workName")).get("workName").getAsString();
        List<JsonObject> pool = s.danmu.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        JsonObject d = obj("id", story(name).get("workId").getAsString() + "-" + (pool.size() + 1), "workName", name,
                "plotId", r.str("plotId"), "authorId", r.user().id, "content", r.str("content"));
        pool.add(d);
        return d;
    }

    /** The work's danmu: the data file's (other readers') and those posted here. */
    private List<JsonObject> danmuOf(String name) {
        List<JsonObject> all = new ArrayList<>();
        JsonArray seeds = s.data.getAsJsonArray("danmu");
        for (int i = 0; i < seeds.size(); i++) {
            JsonObject d = seeds.get(i).getAsJsonObject();
            if (name.equals(d.get("workName").getAsString())) all.add(obj("id", "d" + (i + 1), "workName", name, "plotId", d.get("plotId"),
                    "authorId", d.get("authorId"), "content", d.get("content")));
        }
        all.addAll(s.danmu.getOrDefault(name, List.of()));
        return all;
    }

    private JsonObject findDanmu(Req r) {
        String id = r.str("danmuId");
        for (JsonObject d : danmuOf(story(r.str("workName")).get("workName").getAsString())) {
            if (id.equals(d.get("id").getAsString())) return d;
        }
        throw new Fail(NOT_FOUND, "没有这条弹幕：" + id);
    }

    private JsonObject danmuProfile(User u) {
        return obj("bannedTexts", arr(u.record("danmuBannedTexts").keySet()), "bannedUserIds", arr(u.record("danmuBannedUsers").keySet()));
    }

    /** The work's danmu this user has not reported or banned, with their own and liked ones marked. */
    private JsonElement danmuPool(Req r, String name) {
        User u = r.user();
        JsonArray shown = new JsonArray();
        for (JsonObject d : danmuOf(name)) {
            if (u.record("danmuBannedUsers").has(d.get("authorId").getAsString()) || u.record("danmuBannedTexts").has(d.get("content").getAsString())) continue;
            shown.add(obj("danmu", d, "extra", obj("asAuthor", u.id.equals(d.get("authorId").getAsString()),
                    "liked", u.record("danmuLikes").has(d.get("id").getAsString()))));
        }
        return obj("workName", name, "userId", u.id, "displayedContent", shown, "userProfile", danmuProfile(u));
    }

    private JsonElement likeDanmu(Req r) {
        String id = findDanmu(r).get("id").getAsString(), type = r.str("type");
        if ("ADD_LIKE".equals(type)) r.user().record("danmuLikes").addProperty(id, true);
        else if ("DELETE_LIKE".equals(type)) r.user().record("danmuLikes").remove(id);
        else throw new Fail(BAD_PARAM, "未知的类型：" + type);
        return danmuProfile(r.user());
    }

    /** A reported line is hidden for the reporter; banUser hides everything its author wrote. */
    private JsonElement reportDanmu(Req r) {
        JsonObject d = findDanmu(r);
        User u = r.user();
        u.record("danmuReports").add(d.get("id").getAsString(), r.has("complaintReasons") ? r.list("complaintReasons") : new JsonArray());
        u.record("danmuBannedTexts").addProperty(d.get("content").getAsString(), true);
        if ("true".equals(r.opt("banUser", "false"))) u.record("danmuBannedUsers").addProperty(d.get("authorId").getAsString(), true);
        return danmuPool(r, d.get("workName").getAsString());
    }

    // ---- co-created stories ----

    private JsonElement createUgc(Req r) {
        User u = r.user();
        String id = "ugc" + u.id + "-" + (u.record("ugc").size() + 1);
        String name = r.opt("mainRoleName", r.opt("nickname", s.data("words", "ugcName").getAsString())) + " " + (u.record("ugc").size() + 1);
        // No story is generated for this job. It is finished at once (status 2, state DONE), its
        // only record is the posted parameters as JSON text, and its picture is a path that
        // nothing draws.
        JsonObject work = obj("workId", id, "workName", name, "work", name, "status", 2, "createTime", System.currentTimeMillis(),
                "image", "/res/img/" + id + ".png", "bigImage", "/res/img/" + id + ".png", "audioUrl", "", "state", "DONE",
                "records", arr(List.of(obj("text", r.params.toString()))), "request", r.params);
        u.record("ugc").add(id, work);
        finish(r, "ugc");
        return new JsonPrimitive(id);
    }

    private JsonElement ugcList(Req r) {
        JsonArray all = arr(r.user().record("ugc").asMap().values());
        return obj("records", page(all, r.num("pageNo"), r.num("pageSize")), "total", all.size());
    }

    private JsonElement ugc(Req r, String id) {
        JsonElement w = r.user().record("ugc").get(id);
        if (w != null) return w;
        JsonObject g = community(id);
        return obj("workId", id, "work", g.get("workname"), "image", g.get("image"), "bigImage", g.get("image"), "audioUrl", g.get("audioUrl"));
    }

    // ---- radio and more watch pages ----

    private static String id(JsonObject w) {
        return w.get("workId").getAsString();
    }

    /** A story as the radio beans read it: as a series and as its one work. */
    private JsonObject radioWork(JsonObject w, User u) {
        String id = id(w);
        JsonElement label = w.getAsJsonArray("labels").get(0);
        return obj("id", id, "seriesId", id, "resourceId", id, "workIds", arr(List.of(id)), "workName", w.get("workName"), "seriesName", w.get("workName"),
                "workDesc", w.get("intro"), "seriesDesc", w.get("intro"), "intro", w.get("intro"), "workAuthor", w.get("authorName"),
                "seriesAuthor", w.get("authorName"), "authorName", w.get("authorName"), "aipioneerUsername", w.get("authorName"),
                "workCover", w.get("image"), "seriesCover", w.get("image"), "image", w.get("image"), "labels", w.get("labels"),
                "workTagIds", w.get("labels"), "seriesTagIds", w.get("labels"), "workClassId", label, "seriesClassId", label, "workVipType", "FREE",
                "like", u != null && u.record("radioLike").has(id), "favorite", u != null && u.record("radioFav").has(id),
                "updateEpisode", w.getAsJsonArray("lines").size(), "listeningEpisode", u != null && u.record("radioHeard").has(id) ? u.record("radioHeard").get(id) : 0,
                "gmtModified", w.get("gmtModified"), "updateTimestamp", w.get("gmtModified").getAsString());
    }

    private JsonArray radio(Req r, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stories()) if (keep.test(e.getAsJsonObject())) out.add(radioWork(e.getAsJsonObject(), r.user));
        return out;
    }

    private JsonElement radioPage(Req r, JsonArray labels) {
        JsonArray all = radio(r, w -> labels.isEmpty() || labels.asList().stream().anyMatch(w.getAsJsonArray("labels")::contains));
        int size = r.num("pageSize"), page = r.num("pageNo");
        return obj("records", page(all, page, size), "pageNo", page, "pageSize", size, "total", all.size(), "totalPage", pageCount(all.size(), size));
    }

    private JsonElement radioMark(Req r, String set, String key, String flag) {
        String id = id(story(r.str(key)));
        if ("true".equals(r.str(flag))) r.user().record(set).addProperty(id, true); else r.user().record(set).remove(id);
        return null;
    }

    private List<String> labelNames() {
        List<String> out = new ArrayList<>();
        for (JsonElement g : s.data.getAsJsonArray("labels")) for (JsonElement l : g.getAsJsonObject().getAsJsonArray("labels")) out.add(l.getAsString());
        return out;
    }

    private JsonArray labelItems() {
        List<JsonObject> out = new ArrayList<>();
        for (String l : labelNames()) out.add(obj("id", l, "name", l));
        return arr(out);
    }

    private JsonElement radioHome(Req r) {
        List<JsonObject> labeled = new ArrayList<>();
        for (String l : labelNames()) {
            JsonArray list = radio(r, w -> w.getAsJsonArray("labels").contains(new JsonPrimitive(l)));
            labeled.add(obj("labelName", l, "showedLabelName", l, "labelList", list, "totalCount", list.size()));
        }
        return obj("recommendRecords", radio(r, w -> true), "labeledRecords", arr(labeled), "hotRecord", labeled.get(0));
    }

    private JsonElement radioDept(Req r) {
        r.str("side");
        List<JsonObject> out = new ArrayList<>();
        for (String l : labelNames()) out.add(obj("broadcastClass", obj("id", l, "name", l), "workList", radio(r, w -> w.getAsJsonArray("labels").contains(new JsonPrimitive(l)))));
        return arr(out);
    }

    private JsonElement radioList(Req r) {
        if (r.has("seriesId")) return radio(r, w -> id(w).equals(id(story(r.str("seriesId")))));
        JsonPrimitive label = new JsonPrimitive(r.has("workClassId") ? r.str("workClassId") : r.str("workTagId"));
        return radio(r, w -> w.getAsJsonArray("labels").contains(label));
    }

    /** Each option of a work rewards once, 5 points. */
    private JsonElement radioReward(Req r) {
        String key = id(story(r.str("workId"))) + ":" + r.str("payload");
        boolean fresh = !r.user().record("radioRewards").has(key);
        r.user().record("radioRewards").addProperty(key, true);
        if (fresh) r.user().score += 5;
        return obj("reward", fresh ? 5 : 0, "score", r.user().score);
    }

    /** Questions from the data file in turn; answers are counted against the day's limit. */
    private JsonElement questionRule(Req r) {
        JsonObject out = show(r, "questionRule"), qa = r.user().record("qa");
        int ok = qa.has("success") ? qa.get("success").getAsInt() : 0, bad = qa.has("failed") ? qa.get("failed").getAsInt() : 0;
        JsonObject count = obj("totalCount", out.getAsJsonObject("setting").get("totalQuestions"), "usedCount", ok + bad, "successCount", ok, "failedCount", bad);
        out.add("questionsCurrent", count);
        out.add("levelsToday", count);
        out.add("unlockedSkills", arr(r.user().record("unlock").keySet()));
        return out;
    }

    private JsonElement question(Req r) {
        JsonArray all = s.data("pages", "questionRule", "questions").getAsJsonArray();
        JsonObject rule = (JsonObject) questionRule(r);
        int used = rule.getAsJsonObject("questionsCurrent").get("usedCount").getAsInt();
        if (used >= rule.getAsJsonObject("setting").get("totalQuestions").getAsInt()) throw new Fail(BAD_PARAM, "今天的题目已经答完了");
        return all.get(used % all.size());
    }

    private JsonElement answer(Req r) {
        question(r);
        String key = "true".equals(r.str("rightAnswer")) ? "success" : "failed";
        JsonObject qa = r.user().record("qa");
        qa.addProperty(key, qa.has(key) ? qa.get(key).getAsInt() + 1 : 1);
        return ((JsonObject) questionRule(r)).get("questionsCurrent");
    }

    private JsonElement exploreMessages(Req r) {
        User u = r.user();
        int achieve = claimable(r, "achievement");
        return obj("schoolLike", u.record("shareLikes").size(), "workEndings", u.record("endings").size(), "inviteActivity", u.record("invited").size(),
                "achievement", achieve, "newAchievement", achieve, "hasBought", false, "newTask", claimable(r, "vitality"),
                "signIn", u.signedDays.contains(LocalDate.now().toString()) ? 0 : 1);
    }

    private JsonElement workState(Req r) {
        JsonObject w = story(r.str("workName"));
        String name = w.get("workName").getAsString();
        return obj("workName", name, "unlocked", r.user().record("unlock").has(name), "process", r.user().progress.getOrDefault(name, 0),
                "total", w.getAsJsonArray("lines").size());
    }

    /** The device serial the token's guest signed in with ("" for a phone account). */
    private JsonElement device(Req r) {
        User u = r.user();
        for (Map.Entry<String, User> e : s.bySn.entrySet()) if (e.getValue() == u) return obj("sn", e.getKey());
        return obj("sn", "");
    }

    private JsonElement likeRole(Req r) {
        String id = ((JsonObject) role(r)).get("roleId").getAsString();
        boolean like = "true".equals(r.str("like"));
        if (like) r.user().record("roleLikes").addProperty(id, true); else r.user().record("roleLikes").remove(id);
        return obj("roleId", id, "like", like);
    }

    private JsonElement endingState(Req r, String name) {
        JsonObject ends = r.user().record("endings");
        return obj("newRecord", name != null && ends.has(name), "powerValue", r.user().score, "unlockEnding", ends.size(), "totalEnding", stories().size(),
                "tips", name == null || ends.has(name) ? "" : s.data("words", "endingNotReached").getAsString());
    }

    private JsonObject community(String id) {
        for (JsonElement e : s.data.getAsJsonObject("ugc").getAsJsonArray("works")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new Fail(NOT_FOUND, "没有这个故事：" + id);
    }

    /** A community work with its likes: the data file's count plus this server's users who liked it. */
    private JsonObject communityWork(JsonObject g, User u) {
        String id = g.get("id").getAsString();
        int liked = (int) everyone().stream().filter(x -> x.record("ugcPraise").has(id)).count();
        return obj("id", id, "workname", g.get("workname"), "authorname", g.get("authorname"), "bannerImgUrl", g.get("image"), "labels", g.get("labels"),
                "praiseNum", g.get("praiseNum").getAsInt() + liked, "curUserPraise", u != null && u.record("ugcPraise").has(id) ? 1 : 0);
    }

    private JsonObject ugcSection(Req r, int type, int page, int size) {
        JsonArray all = new JsonArray();
        String name = null;
        for (JsonElement t : s.data.getAsJsonObject("ugc").getAsJsonArray("types")) if (t.getAsJsonObject().get("type").getAsInt() == type) name = t.getAsJsonObject().get("typeName").getAsString();
        if (name == null) throw new Fail(NOT_FOUND, "没有这个分类：" + type);
        for (JsonElement e : s.data.getAsJsonObject("ugc").getAsJsonArray("works")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) all.add(communityWork(e.getAsJsonObject(), r.user));
        }
        return obj("type", type, "typeName", name, "total", all.size(), "data", page(all, page, size));
    }

    /** Each type with its first two works. */
    private JsonElement ugcSections(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement t : s.data.getAsJsonObject("ugc").getAsJsonArray("types")) out.add(ugcSection(r, t.getAsJsonObject().get("type").getAsInt(), 1, 2));
        return out;
    }

    private JsonElement ugcPraise(Req r) {
        String id = community(r.str("workId")).get("id").getAsString();
        if ("true".equals(r.str("praise"))) r.user().record("ugcPraise").addProperty(id, true); else r.user().record("ugcPraise").remove(id);
        return null;
    }

    private static JsonElement pick(JsonArray a) {
        return a.get(ThreadLocalRandom.current().nextInt(a.size()));
    }
}
