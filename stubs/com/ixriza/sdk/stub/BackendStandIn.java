// Stands in for the SDK's backend (the user-centre sign-in service with its server config, the Kafka report host,
// the policy, terms, FAQ and game-support pages), which the project cannot have.
package com.ixriza.sdk.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A loopback HTTP server answering every call of the user-centre and security-password services (the last path
 * segment names the call) in the SdkHttpResult envelope, with accounts kept in memory; any other path takes a Kafka
 * report body and keeps it. The request keys are hidden, so an account is found by any non-empty value it was seen
 * with (its user id, session id, or a value of the call that made it); a call that names none, and a bind, acts on the
 * last signed-in account. An account made by a visitor call is a guest until something is bound to it; one that
 * registers or binds gets a passport id. An "upload" call (the H5 pages' image upload) keeps its multipart body.
 */
public class BackendStandIn {

    private static final String OK = "0";
    public static final String NO_ACCOUNT = "1001";
    private static final String WRONG_PASSWORD = "1002";
    public static final String BAD_REPORT = "1003";

    private final HttpServer server;
    private final List<Account> accounts = new ArrayList<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    private Account current;
    private String loginRefusal;
    private JsonObject serverConfig = new JsonObject();

    public BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** From now on the sign-in calls (autoLogin, visitorLoginOrRegister, loginWithChannel) answer with this code. */
    public synchronized void refuseLogins(String code) {
        loginRefusal = code;
    }

    /** The server config that getServerConfig hands out from now on, as JSON text. */
    public synchronized void setServerConfig(String json) {
        serverConfig = JsonParser.parseString(json).getAsJsonObject();
    }

    /** Whether an account was seen with this value (a number saved to its personal information, say). */
    public synchronized boolean knows(String value) {
        for (Account account : accounts) {
            if (account.seen.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** The Kafka report bodies received so far. */
    public List<String> getReports() {
        return reports;
    }

    /** The upload bodies received so far. */
    public List<String> getUploads() {
        return uploads;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        String type = "application/json";
        if (exchange.getRequestMethod().equals("GET")) {
            // a GET is a page of the backend's site (the config's policy and terms links): a plain HTML page
            reply = "<html><body><h1>" + path.replace("/", " ").trim() + "</h1></body></html>";
            type = "text/html";
        } else {
            synchronized (this) {
                reply = answer(path.substring(path.lastIndexOf('/') + 1), body).toString();
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String call, String body) {
        JsonObject request = parseObject(body);
        List<String> values = new ArrayList<>();
        if (request != null) {
            for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
                JsonElement value = entry.getValue();
                values.add(value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        Account found = null;
        for (Account account : accounts) {
            for (String value : values) {
                if (!value.isEmpty() && account.seen.contains(value)) {
                    found = account;
                }
            }
        }
        Account account = found != null ? found : current;
        String value = values.isEmpty() ? "" : values.get(0);
        switch (call) {
            case "upload":
                uploads.add(body);
                JsonObject size = new JsonObject();
                size.addProperty("size", body.length());
                return json(OK, "ok", size);
            case "getServerConfig":
                return json(OK, "ok", serverConfig);
            case "visitorRegister":
                return signIn(create(values, true));
            case "register":
                return signIn(bound(create(values, false)));
            case "autoLogin":
            case "visitorLoginOrRegister":
            case "loginWithChannel":
                if (loginRefusal != null) {
                    return json(loginRefusal, "login refused", null);
                }
                return signIn(found != null ? found : create(values, call.equals("visitorLoginOrRegister")));
            case "login":
                return found == null ? json(NO_ACCOUNT, "no such account", null) : signIn(found);
            case "getInfo":
            case "sync":
                return found == null ? json(NO_ACCOUNT, "no such account", null) : json(OK, "ok", found.toJson());
            case "passportCheck":
            case "checkIdentifyId":
                // the two calls' readers spell the flag differently
                JsonObject check = new JsonObject();
                check.addProperty("passportCreated", found != null);
                check.addProperty("passportcreated", found != null);
                return json(OK, "ok", check);
            case "bind":
            case "emailBind":
                if (current == null) {
                    return json(NO_ACCOUNT, "no account signed in", null);
                }
                current.seen.addAll(values);
                return signIn(bound(current));
            case "resetPassword":
            case "modifyPassword":
            case "hikitsugiRegister":
            case "updatePersonalInfo":
                if (account == null) {
                    return json(NO_ACCOUNT, "no account signed in", null);
                }
                account.seen.addAll(values);
                return signIn(account);
            case "googleLogin":
            case "googleRegister":
            case "googleBind": {
                // the auth code stands for the Google account, and names it
                Account google = call.equals("googleBind") ? account : found != null ? found : create(values, false);
                if (google == null) {
                    return json(NO_ACCOUNT, "no account signed in", null);
                }
                google.googleName = request.get("authCode").getAsString();
                google.seen.add(google.googleName);
                google.guest = false;
                return signIn(google);
            }
            case "getMobileVc":
            case "getEmailVc":
            case "checkVerifycode":
            case "getDeletionVerifyType":
            case "checkDeletionPwd":
            case "getSafePassVc":
                return json(OK, "ok", null);
            case "getUserSafePassStatus":
            case "setUserSafePass":
            case "closeBySafePass":
            case "closeBySafePassVc":
            case "closeByEmailVc":
            case "modifySafePassword":
            case "resetSafePassword":
            case "isNeedSpCheck":
            case "checkSafePassword":
                return account == null ? json(NO_ACCOUNT, "no account signed in", null) : safePass(call, account, value);
            default:
                if (request == null) {
                    return json(BAD_REPORT, "report body is not a JSON object", null);
                }
                reports.add(body);
                return json(OK, "ok", null);
        }
    }

    /** Keeps a status and a password per account; the password is the call's value. */
    private JsonObject safePass(String call, Account account, String value) {
        JsonObject data = new JsonObject();
        switch (call) {
            case "setUserSafePass":
            case "modifySafePassword":
            case "resetSafePassword":
                account.safePass = value;
                account.safePassOn = true;
                break;
            case "closeBySafePass":
            case "checkSafePassword":
                if (!value.equals(account.safePass)) {
                    return json(WRONG_PASSWORD, "wrong security password", null);
                }
                if (call.equals("closeBySafePass")) {
                    account.safePassOn = false;
                } else {
                    data.addProperty("token", UUID.randomUUID().toString());
                }
                break;
            case "closeBySafePassVc":
            case "closeByEmailVc":
                account.safePassOn = false;
                break;
            default:
                break;
        }
        data.addProperty("status", account.safePassOn ? "on" : "off");
        data.addProperty("needCheck", account.safePassOn);
        return json(OK, "ok", data);
    }

    private static JsonObject parseObject(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Account create(List<String> values, boolean guest) {
        Account account = new Account(String.valueOf(100000 + accounts.size()));
        account.seen.addAll(values);
        account.guest = guest;
        accounts.add(account);
        return account;
    }

    /** An email or mobile is now the account's: it is no guest, and has a passport. */
    private static Account bound(Account account) {
        account.guest = false;
        if (account.passportId == null) {
            account.passportId = "p" + account.userId;
        }
        return account;
    }

    private JsonObject signIn(Account account) {
        current = account;
        return json(OK, "ok", account.toJson());
    }

    private static JsonObject json(String code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.addProperty("data", URLEncoder.encode(data.toString(), StandardCharsets.UTF_8));
        }
        return reply;
    }

    private static class Account {
        final String userId;
        final String sessionId = UUID.randomUUID().toString();
        final Set<String> seen = new HashSet<>();
        String safePass;
        boolean safePassOn;
        String googleName;
        boolean guest;
        String passportId;

        Account(String userId) {
            this.userId = userId;
            seen.add(userId);
            seen.add(sessionId);
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("userId", userId);
            json.addProperty("sessionId", sessionId);
            json.addProperty("googleName", googleName);
            json.addProperty("guest", guest);
            json.addProperty("passportid", passportId);
            return json;
        }
    }
}
