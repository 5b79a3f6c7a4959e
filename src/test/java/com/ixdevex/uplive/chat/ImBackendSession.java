/*
 * Starts the backend server and points the app's API base URL at it through a system property, so
 * start has to run before any request and stop after the tests; the static server is shared by all
 * other methods. user registers a fresh account, logs it in over HTTP and keeps the returned uid
 * and token in a User, whose post sends further requests as that account. signIn copies such a
 * user into UserPrefs so the app acts as them, and row finds a list's child by the text it shows.
 */
package com.ixdevex.uplive.chat;

import static com.ixdevex.uplive.Views.texts;
import static com.ixdevex.uplive.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.Message;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLogin;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StubServer;
import unnamed.UserPrefs;

/**
 * The chat tests' backend: the stand-in server, its users, and what another user does there
 * (outside the app) as requests of its own.
 */
final class ImBackendSession {

    /**
     * A logged-in account as the server knows it; post sends a request with this uid and token as
     * its headers.
     */
    static final class User {
        final long uid;
        final String token;

        User(long uid, String token) {
            this.uid = uid;
            this.token = token;
        }

        ResultResponse.Result post(String path, Message request) throws Exception {
            return ImBackendSession.post(path, request, uid, token);
        }
    }

    /**
     * One client is shared by every request this class sends.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    static StubServer server;

    static void start() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
    }

    static void stop() {
        server.stop();
    }

    static User user(String name) throws Exception {
        // The nanoTime suffix gives each call its own account, so calling user("bob") twice
        // registers two distinct accounts rather than colliding on one name.
        String account = name + System.nanoTime();
        server.addUser(account, "pw", name);
        // Sent with uid 0, so no uid or token headers go out; the reply's data is unpacked as a
        // login response for the profile uid and token.
        UserLogin.Response login = post("/safe/user/login", UserLogin.Request.newBuilder().setAccount(account).setPassword("pw").build(), 0, "")
                .getData().unpack(UserLogin.Response.class);
        return new User(login.getProfile().getUid(), login.getToken());
    }

    /** The app's user is this one. */
    static void signIn(User user, String name) {
        UserPrefs.setUserId(user.uid);
        UserPrefs.setUserToken(user.token);
        UserPrefs.setUserName(name);
    }

    /**
     * The request goes out as a protobuf POST body, and the reply body is parsed as a Result
     * whatever the HTTP status; try-with-resources closes the response.
     */
    static ResultResponse.Result post(String path, Message request, long uid, String token) throws Exception {
        Request.Builder builder = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/x-protobuf"), request.toByteArray()));
        if (uid != 0L) {
            builder.header("uid", String.valueOf(uid)).header("token", token);
        }
        try (Response response = HTTP.newCall(builder.build()).execute()) {
            return ResultResponse.Result.parseFrom(response.body().bytes());
        }
    }

    /** The row of a list that shows this text, or null. */
    static View row(ViewGroup list, String text) {
        // A null list yields null at once; when several rows show the text, the first one wins.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
