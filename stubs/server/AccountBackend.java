/*
 * Registers this object's handlers under account paths in the shared endpoint map, and keeps three
 * kinds of state of its own: one pending six-digit code per mobile number or address, youth-mode
 * passwords and on flags per uid, and payment passwords per uid. Code-gated handlers
 * (registration, password change, mobile binding) look up accounts through Backend and consume the
 * stored code with takeCode, so a code works at most once. Accounts, passwords, login names and
 * sessions are changed through Backend's synchronized methods. Refusals answer through
 * code(false), which gives SC_SYSTEM_ERROR, and the check endpoint answers SC_NEED_REGISTER for a
 * name with no account.
 */
package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.BindMobilephone;
import com.ixdevex.uplive.proto.EmailRegisterVerifyCheck;
import com.ixdevex.uplive.proto.MallPwdQueryLimit;
import com.ixdevex.uplive.proto.MallPwdSetLimitPwd;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SmsSendCode;
import com.ixdevex.uplive.proto.ThirdCheckRegister;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.proto.UserFindPassword;
import com.ixdevex.uplive.proto.UserSetPassword;
import com.ixdevex.uplive.proto.UserYouthLogin;
import com.ixdevex.uplive.proto.UserYouthLogout;
import com.ixdevex.uplive.proto.UserYouthPasswordCheck;
import com.ixdevex.uplive.proto.UserYouthResetPassword;
import com.ixdevex.uplive.proto.VisitorRegister;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in backend's account endpoints beside login: codes sent by SMS or mail (kept per mobile
 * number or address, one at a time; {@link StubServer#lastCode(String)} reads the one the user got),
 * registering with a code, new passwords with a code, binding a mobile number, the profile the user
 * fills in, cancelling the account, guests (visitor accounts), log-out (the session ends), youth mode
 * and the payment password. A wrong code or password is refused (SC_SYSTEM_ERROR); a number or
 * address without an account answers SC_NEED_REGISTER.
 */
final class AccountBackend {

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, String> youthPasswords = new HashMap<>();
    private final Set<Long> youthOn = new HashSet<>();
    private final Map<Long, String> payPasswords = new HashMap<>();

    AccountBackend(Backend backend) {
        this.backend = backend;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/service/sms/send/code", this::sendCode);
        endpoints.put("/safe/third/party/check", this::check);
        endpoints.put("/safe/third/check/register", this::registerWithCode);
        endpoints.put("/safe/email/register/verify/check", this::registerEmail);
        endpoints.put("/safe/user/find/password", this::findPassword);
        endpoints.put("/safe/user/set/password", this::setPassword);
        endpoints.put("/service/bind/mobilephone", this::bindMobile);
        endpoints.put("/service/account/cancel", this::cancel);
        endpoints.put("/service/profile/set", this::setProfile);
        endpoints.put("/account/user/youth/login", this::youthOn);
        endpoints.put("/account/user/youth/logout", this::youthOff);
        endpoints.put("/account/user/youth/password/check", this::youthCheck);
        endpoints.put("/account/user/youth/reset/password", this::youthReset);
        endpoints.put("/mall/mall/pwd/queryLimit", this::payPasswordSet);
        endpoints.put("/mall/mall/pwd/setLimitPwd", this::setPayPassword);
        endpoints.put("/safe/visitor/register", this::registerVisitor);
        endpoints.put("/service/user/logout", this::logout);
    }

    synchronized String lastCode(String thirdId) {
        return codes.get(thirdId);
    }

    private static ResultResponse.Result code(boolean ok) {
        return StubServer.code(ok ? ResultResponse.Code.SC_SUCCESS : ResultResponse.Code.SC_SYSTEM_ERROR);
    }

    /** A code used once is gone. */
    private synchronized boolean takeCode(String thirdId, String code) {
        if (code.isEmpty() || !code.equals(codes.get(thirdId))) {
            return false;
        }
        codes.remove(thirdId);
        return true;
    }

    private ResultResponse.Result sendCode(StubServer.Call call) throws InvalidProtocolBufferException {
        SmsSendCode.Request request = SmsSendCode.Request.parseFrom(call.body);
        if (request.getThirdId().isEmpty()) {
            return code(false);
        }
        synchronized (this) {
            codes.put(request.getThirdId(), String.format(Locale.US, "%06d", random.nextInt(1000000)));
        }
        return code(true);
    }

    private ResultResponse.Result check(StubServer.Call call) throws InvalidProtocolBufferException {
        ThirdPartyCheck.Request request = ThirdPartyCheck.Request.parseFrom(call.body);
        return StubServer.code(backend.findAccount(request.getThirdId()) != null
                ? ResultResponse.Code.SC_SUCCESS : ResultResponse.Code.SC_NEED_REGISTER);
    }

    private ResultResponse.Result registerWithCode(StubServer.Call call) throws InvalidProtocolBufferException {
        ThirdCheckRegister.Request request = ThirdCheckRegister.Request.parseFrom(call.body);
        if (backend.findAccount(request.getThirdId()) != null || request.getPassword().isEmpty()
                || !takeCode(request.getThirdId(), request.getCode())) {
            return code(false);
        }
        long uid = backend.addUser(request.getThirdId(), request.getPassword(), "");
        backend.account(uid).countryCode = request.getCountryCode();
        return code(true);
    }

    private ResultResponse.Result registerEmail(StubServer.Call call) throws InvalidProtocolBufferException {
        EmailRegisterVerifyCheck.Request request = EmailRegisterVerifyCheck.Request.parseFrom(call.body);
        if (backend.findAccount(request.getEmail()) != null || request.getPassword().isEmpty()
                || !takeCode(request.getEmail(), request.getCode())) {
            return code(false);
        }
        long uid = backend.addUser(request.getEmail(), request.getPassword(), "");
        long expireTime = System.currentTimeMillis() + Backend.SESSION_MILLIS;
        return StubServer.success(EmailRegisterVerifyCheck.Response.newBuilder().setProfile(backend.account(uid).profile())
                .setToken(backend.openSession(uid, expireTime)).setTokenExpireTime(expireTime).build());
    }

    /** A guest: an account with no name or password to log in with, and a session of it. */
    private ResultResponse.Result registerVisitor(StubServer.Call call) {
        long uid = backend.addUser("visitor:" + UUID.randomUUID(), "", "");
        long expireTime = System.currentTimeMillis() + Backend.SESSION_MILLIS;
        return StubServer.success(VisitorRegister.Response.newBuilder()
                .setProfile(backend.account(uid).profile().toBuilder().clearMobilePhone())
                .setToken(backend.openSession(uid, expireTime)).setTokenExpireTime(expireTime).build());
    }

    /** Ends the session that the request carries. */
    private ResultResponse.Result logout(StubServer.Call call) {
        return code(call.uid != 0 && backend.closeSession(call.token));
    }

    private ResultResponse.Result newPassword(String thirdId, String code, String password) {
        Backend.Account account = backend.findAccount(thirdId);
        if (account == null || password.isEmpty() || !takeCode(thirdId, code)) {
            return code(false);
        }
        backend.setPassword(account, password);
        return code(true);
    }

    private ResultResponse.Result findPassword(StubServer.Call call) throws InvalidProtocolBufferException {
        UserFindPassword.Request request = UserFindPassword.Request.parseFrom(call.body);
        return newPassword(request.getThirdId(), request.getCode(), request.getPassword());
    }

    private ResultResponse.Result setPassword(StubServer.Call call) throws InvalidProtocolBufferException {
        UserSetPassword.Request request = UserSetPassword.Request.parseFrom(call.body);
        return newPassword(request.getThirdId(), request.getCode(), request.getPassword());
    }

    /** The logged-in account gets the number as another name to log in with (and the password, when given). */
    private ResultResponse.Result bindMobile(StubServer.Call call) throws InvalidProtocolBufferException {
        BindMobilephone.Request request = BindMobilephone.Request.parseFrom(call.body);
        Backend.Account account = backend.account(call.uid);
        if (account == null || backend.findAccount(request.getThirdId()) != null
                || !takeCode(request.getThirdId(), request.getCode())) {
            return code(false);
        }
        backend.addLoginName(request.getThirdId(), account);
        if (!request.getPassword().isEmpty()) {
            backend.setPassword(account, request.getPassword());
        }
        return code(true);
    }

    /** What the request sets of the logged-in user's profile: the fields it fills in. */
    private ResultResponse.Result setProfile(StubServer.Call call) throws InvalidProtocolBufferException {
        ProfileSet.Request request = ProfileSet.Request.parseFrom(call.body);
        Backend.Account account = backend.account(call.uid);
        if (account == null) {
            return code(false);
        }
        synchronized (backend) {
            if (!request.getUsername().isEmpty()) {
                account.username = request.getUsername();
            }
            if (request.getGender() != 0) {
                account.gender = request.getGender();
            }
            if (!request.getCountryCode().isEmpty()) {
                account.countryCode = request.getCountryCode();
            }
            if (request.getAvatarsCount() > 0) {
                account.avatar = request.getAvatars(0).getUrl();
            }
            if (!request.getSetting().isEmpty()) {
                account.setting = request.getSetting();
            }
            if (request.hasSignature()) {
                account.signature = request.getSignature();
            }
            if (!request.getUpliveCode().isEmpty()) {
                for (Backend.Account other : backend.accounts()) {
                    if (request.getUpliveCode().equals(other.upliveCode)) {
                        return code(false);
                    }
                }
                if (!account.upliveCode.isEmpty()) {
                    return code(false);
                }
                account.upliveCode = request.getUpliveCode();
            }
        }
        return code(true);
    }

    private ResultResponse.Result cancel(StubServer.Call call) {
        return code(call.uid != 0 && backend.removeAccount(call.uid));
    }

    private synchronized ResultResponse.Result youthOn(StubServer.Call call) throws InvalidProtocolBufferException {
        String password = UserYouthLogin.Request.parseFrom(call.body).getPassword();
        if (call.uid == 0 || password.isEmpty()) {
            return code(false);
        }
        String set = youthPasswords.get(call.uid);
        if (set != null && !set.equals(password)) {
            return code(false);
        }
        youthPasswords.put(call.uid, password);
        youthOn.add(call.uid);
        return code(true);
    }

    private synchronized ResultResponse.Result youthOff(StubServer.Call call) throws InvalidProtocolBufferException {
        String password = UserYouthLogout.Request.parseFrom(call.body).getPassword();
        if (!youthOn.contains(call.uid) || !password.equals(youthPasswords.get(call.uid))) {
            return code(false);
        }
        youthOn.remove(call.uid);
        return code(true);
    }

    private synchronized ResultResponse.Result youthCheck(StubServer.Call call) throws InvalidProtocolBufferException {
        String password = UserYouthPasswordCheck.Request.parseFrom(call.body).getPassword();
        return code(call.uid != 0 && password.equals(youthPasswords.get(call.uid)));
    }

    private synchronized ResultResponse.Result youthReset(StubServer.Call call) throws InvalidProtocolBufferException {
        UserYouthResetPassword.Request request = UserYouthResetPassword.Request.parseFrom(call.body);
        if (call.uid == 0 || request.getNewPassword().isEmpty() || !request.getOldPassword().equals(youthPasswords.get(call.uid))) {
            return code(false);
        }
        youthPasswords.put(call.uid, request.getNewPassword());
        return code(true);
    }

    private synchronized ResultResponse.Result payPasswordSet(StubServer.Call call) {
        if (call.uid == 0) {
            return code(false);
        }
        return StubServer.success(MallPwdQueryLimit.Response.newBuilder().setHasPassword(payPasswords.containsKey(call.uid)).build());
    }

    private synchronized ResultResponse.Result setPayPassword(StubServer.Call call) throws InvalidProtocolBufferException {
        MallPwdSetLimitPwd.Request request = MallPwdSetLimitPwd.Request.parseFrom(call.body);
        String set = payPasswords.get(call.uid);
        if (call.uid == 0 || request.getPassword().isEmpty() || (set != null && !set.equals(request.getOldPassword()))) {
            return code(false);
        }
        payPasswords.put(call.uid, request.getPassword());
        return code(true);
    }
}
