package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in.
 * Sign-in endpoints: the OTP login of the identity service (request a code, resend it, trade it
 * for an identity token), the connect call that trades that token for the app's session, the
 * session refresh and the logout. A number with no account answers 404. A code is sent by "SMS" into {@link #lastCode}; three wrong
 * codes, more than three resends, or more than three code requests of one number, answer 429.
 * Linking a social account: link/init names the user that the provider's account (by its e-mail)
 * belongs to and issues a link token; link/proceed, with that user's identity token (the OTP sent to
 * its phone), links the social account and opens a session; registering a new account instead
 * answers 422, as the e-mail has one already.
 */
public final class AuthRoutes implements RouteTable {
    static final int OTP_LENGTH = 4;
    static final int OTP_SECONDS = 300;
    static final int RESEND_SECONDS = 30;
    static final int MAX_WRONG = 3;
    static final int MAX_RESENDS = 3;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Otp {
        final String customerId;
        String code;
        long expiresAt;
        int wrong;
        int resends;
        boolean used;

        Otp(String customerId) {
            this.customerId = customerId;
        }
    }

    private final Accounts accounts;
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> identityTokens = new HashMap<>();
    private final Map<String, String> identityRefreshTokens = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final Map<String, String[]> linkTokens = new HashMap<>();

    AuthRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("POST", "/goid/login/request", this::requestOtp)
                .on("POST", "/v2/otp/retry", this::resendOtp)
                .on("POST", "/goid/token", this::identityToken)
                .on("POST", "/goplay/identity/v1/account/connect/gojek", this::connect)
                .on("POST", "/goplay/identity/v1/account/link/init/{source}", this::linkInit)
                .on("POST", "/goplay/identity/v1/account/link/proceed", this::linkProceed)
                .on("POST", "/goplay/identity/v1/account/auth/refresh", this::refresh)
                .on("POST", "/goplay/identity/v1/user/logout/{opts}", this::logout);
    }

    /** The last code sent to the number, as its owner reads it from the SMS. */
    public synchronized String lastCode(String countryCode, String phone) {
        return sms.get(countryCode + phone);
    }

    private synchronized MockResponse requestOtp(Exchange ex) {
        String countryCode = ex.field("country_code");
        String phone = ex.field("phone_number");
        if (countryCode == null || phone == null || !phone.matches("\\d{6,14}")) {
            return Exchange.error(400, "invalid_phone", "Invalid phone number");
        }
        JsonObject user = accounts.findByPhone(countryCode, phone);
        if (user == null) return Exchange.error(404, "user_not_found", "Phone number is not registered");
        if (requests.merge(countryCode + phone, 1, Integer::sum) > MAX_RESENDS) {
            return Exchange.error(429, "too_many_requests", "Too many OTP requests");
        }
        Otp otp = new Otp(user.get("customer_id").getAsString());
        String otpToken = Accounts.token("otp.");
        otps.put(otpToken, otp);
        send(otp, countryCode + phone);
        return Exchange.ok(otpData(otpToken));
    }

    private synchronized MockResponse resendOtp(Exchange ex) {
        String otpToken = ex.field("otp_token");
        Otp otp = otpToken == null ? null : otps.get(otpToken);
        if (otp == null || otp.used) return Exchange.error(400, "invalid_otp_token", "Invalid OTP token");
        if (otp.resends >= MAX_RESENDS) return Exchange.error(429, "too_many_requests", "Too many OTP requests");
        otp.resends++;
        otp.wrong = 0;
        JsonObject user = accounts.user(otp.customerId);
        send(otp, user.get("country_code").getAsString() + user.get("phone_number").getAsString());
        return Exchange.ok(otpData(otpToken));
    }

    /** grant_type "otp" checks a code; "refresh_token" renews an identity token. */
    private synchronized MockResponse identityToken(Exchange ex) {
        String grant = ex.field("grant_type");
        String customerId;
        if ("refresh_token".equals(grant)) {
            customerId = identityRefreshTokens.remove(String.valueOf(ex.field("data.refresh_token")));
            if (customerId == null) return Exchange.error(401, "invalid_refresh_token", "Session expired");
            identityTokens.values().removeIf(customerId::equals);
        } else if ("otp".equals(grant)) {
            Otp otp = otps.get(String.valueOf(ex.field("data.otp_token")));
            String code = ex.field("data.otp") != null ? ex.field("data.otp") : ex.field("data.password");
            if (otp == null || otp.used) return Exchange.error(400, "invalid_otp_token", "Invalid OTP token");
            if (otp.wrong >= MAX_WRONG) return Exchange.error(429, "too_many_attempts", "Too many wrong codes");
            if (System.currentTimeMillis() > otp.expiresAt) return Exchange.error(400, "otp_expired", "OTP expired");
            if (!otp.code.equals(code)) {
                otp.wrong++;
                return otp.wrong >= MAX_WRONG
                        ? Exchange.error(429, "too_many_attempts", "Too many wrong codes")
                        : Exchange.error(400, "invalid_otp", "Invalid OTP");
            }
            otp.used = true;
            customerId = otp.customerId;
        } else {
            return Exchange.error(400, "unsupported_grant_type", "Unsupported grant type");
        }
        String[] pair = identitySession(customerId);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("errors", new com.google.gson.JsonArray());
        out.addProperty("access_token", pair[0]);
        out.addProperty("refresh_token", pair[1]);
        return Exchange.json(200, out);
    }

    /** Opens an identity session of the user: {access token, refresh token}, as a device kept it from before the app's own sessions. */
    public synchronized String[] identitySession(String customerId) {
        String access = Accounts.token("id.");
        String refresh = Accounts.token("idr.");
        identityTokens.put(access, customerId);
        identityRefreshTokens.put(refresh, customerId);
        return new String[]{access, refresh};
    }

    /** Trades an identity token (Authorization: Bearer …) for the app's session. */
    private synchronized MockResponse connect(Exchange ex) {
        String token = ex.bearer();
        String customerId = token == null ? null : identityTokens.remove(token);
        if (customerId == null) return Exchange.error(401, "unauthorized", "Invalid identity token");
        JsonObject user = accounts.user(customerId);
        boolean isNew = user.has("new_account") && user.remove("new_account").getAsBoolean();
        return Exchange.ok(session(accounts.signIn(customerId), isNew));
    }

    /** The provider's account (source, id) that no user has linked: who owns its e-mail, and how to confirm it. */
    private synchronized MockResponse linkInit(Exchange ex) {
        String source = ex.param("source");
        String id = ex.field("account_provider_access_token");
        JsonObject user = accounts.findByEmail(accounts.providerEmail(source, id));
        if (user == null) return Exchange.error(404, "account_not_found", "No account to link");
        String linkToken = Accounts.token("link.");
        linkTokens.put(linkToken, new String[]{source, id, user.get("customer_id").getAsString()});
        JsonObject data = new JsonObject();
        data.addProperty("link_token", linkToken);
        data.addProperty("allow_register", false);
        data.addProperty("link_identifier", user.get("phone").getAsString());
        data.addProperty("link_otp_type", "phone");
        data.addProperty("resend_in_seconds", RESEND_SECONDS);
        data.addProperty("otp_length", OTP_LENGTH);
        return Exchange.ok(data);
    }

    private synchronized MockResponse linkProceed(Exchange ex) {
        String[] link = linkTokens.get(String.valueOf(ex.field("link_token")));
        if (link == null) return Exchange.error(400, "invalid_link_token", "Invalid link token");
        if ("true".equals(ex.field("register"))) return Exchange.error(422, "linking_error", "The e-mail has an account already");
        String token = ex.bearer();
        String customerId = token == null ? null : identityTokens.get(token);
        if (!link[2].equals(customerId)) return Exchange.error(422, "linking_error", "The account is not the one to link");
        identityTokens.remove(token);
        linkTokens.remove(ex.field("link_token"));
        JsonObject user = accounts.user(customerId);
        if (!user.has("social")) user.add("social", new JsonObject());
        user.getAsJsonObject("social").addProperty(link[0], link[1]);
        return Exchange.ok(session(accounts.signIn(customerId), false));
    }

    private MockResponse refresh(Exchange ex) {
        String[] pair = accounts.refresh(ex.field("refresh_token"));
        if (pair == null) return Exchange.error(401, "invalid_refresh_token", "Session expired");
        return Exchange.ok(session(pair, false));
    }

    private MockResponse logout(Exchange ex) {
        if (accounts.caller(ex) == null) return Exchange.error(401, "unauthorized", "Session expired");
        accounts.signOut(ex.bearer());
        return new MockResponse().setResponseCode(200);
    }

    private void send(Otp otp, String number) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < OTP_LENGTH; i++) code.append(RANDOM.nextInt(10));
        otp.code = code.toString();
        otp.expiresAt = System.currentTimeMillis() + OTP_SECONDS * 1000L;
        sms.put(number, otp.code);
    }

    private static JsonObject otpData(String otpToken) {
        JsonObject nextState = new JsonObject();
        nextState.addProperty("state", "sms");
        nextState.addProperty("timer_in_seconds", RESEND_SECONDS);
        JsonObject data = new JsonObject();
        data.addProperty("message", "OTP sent");
        data.addProperty("otp_token", otpToken);
        data.addProperty("otp_expires_in", OTP_SECONDS);
        data.addProperty("otp_length", OTP_LENGTH);
        data.add("next_state", nextState);
        return data;
    }

    static JsonObject session(String[] pair, boolean isNew) {
        JsonObject data = new JsonObject();
        data.addProperty("access_token", pair[0]);
        data.addProperty("refresh_token", pair[1]);
        data.addProperty("new_account", isNew);
        return data;
    }
}
