/*
 * Plain JUnit tests that parse server JSON envelopes with Gson into `FetcherResponse` or
 * `FetcherHostIDResponse` and feed them to an observer's `onNext`. They record whether `onSuccess`
 * or `onFail` ran, and with what. Each observer type decides on a different part of the envelope:
 * `BaseObserver` on `code` and the presence of `data`, `BaseObserverArrang` on `head.errCode`, and
 * `BaseObserverdGloabl` on `code` with `msg` as the failure text. The assertions compare `results`
 * as a string, so the order of calls matters.
 */
package cn.elbefen.declare;

import static org.junit.Assert.assertEquals;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.BaseObserverArrang;
import cn.elbefen.declare.net.BaseObserverdGloabl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Server envelopes as Gson reads them, and the success and error branches the observers take.
 */
public class FetcherResponseTest {

    private final Gson gson = new Gson();
    /**
     * Shared by the anonymous observers; JUnit makes a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * `type.getType()` keeps the full generic type, so `data` is parsed as the declared `Map` or
     * `String` inside the envelope.
     */
    private <T> T parse(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }

    @Test
    public void tenantEnvelopeSucceedsOnlyWithCodeZeroAndData() {
        TypeToken<FetcherResponse<Map<String, String>>> type = new TypeToken<FetcherResponse<Map<String, String>>>() {};
        BaseObserver<Map<String, String>> observer = new BaseObserver<Map<String, String>>() {
            @Override
            protected void onSuccess(Object option) {
                results.add("ok " + ((Map<?, ?>) option).get("token"));
            }

            @Override
            protected void onFail(String msg) {
                results.add("fail " + msg);
            }
        };

        // Three cases: code 0 with data succeeds; code 500 fails with `errmsg` even though data is
        // present; code 0 with null data fails with `errmsg` too.
        observer.onNext(parse("{\"code\":0,\"errmsg\":\"\",\"data\":{\"token\":\"abc\"},\"head\":{\"errCode\":0,\"errMsg\":\"\"}}", type));
        observer.onNext(parse("{\"code\":500,\"errmsg\":\"医生不存在\",\"data\":{\"token\":\"abc\"}}", type));
        observer.onNext(parse("{\"code\":0,\"errmsg\":\"无数据\",\"data\":null}", type));

        assertEquals("[ok abc, fail 医生不存在, fail 无数据]", results.toString());
    }

    @Test
    public void arrangeEnvelopeIsJudgedByHeadErrCode() {
        TypeToken<FetcherResponse<Object>> type = new TypeToken<FetcherResponse<Object>>() {};
        BaseObserverArrang<Object> observer = new BaseObserverArrang<Object>() {
            @Override
            protected void onSuccess(Object option) {
                results.add("ok");
            }

            @Override
            protected void onFail(String msg) {
                results.add("fail " + msg);
            }
        };

        // Here `code` is 0 but `head.errCode` is 1, and the observer still fails, so `code` is not
        // what decides. The next envelope passes with `errCode` 0 and no data.
        observer.onNext(parse("{\"code\":0,\"errmsg\":\"号源已满\",\"head\":{\"errCode\":1,\"errMsg\":\"号源已满\"}}", type));
        observer.onNext(parse("{\"code\":0,\"errmsg\":\"\",\"head\":{\"errCode\":0}}", type));

        assertEquals("[fail 号源已满, ok]", results.toString());
    }

    @Test
    public void platformEnvelopeReportsItsMsg() {
        TypeToken<FetcherHostIDResponse<String>> type = new TypeToken<FetcherHostIDResponse<String>>() {};
        BaseObserverdGloabl<String> observer = new BaseObserverdGloabl<String>() {
            @Override
            protected void onSuccess(Object option) {
                results.add("ok " + option);
            }

            @Override
            protected void onFail(String msg) {
                results.add("fail " + msg);
            }
        };

        // Code 0 passes the data through to `onSuccess`; a nonzero code fails with the envelope's
        // `msg`.
        observer.onNext(parse("{\"code\":0,\"msg\":\"success\",\"data\":\"token-1\"}", type));
        observer.onNext(parse("{\"code\":40001,\"msg\":\"验证码错误\",\"data\":null}", type));

        assertEquals("[ok token-1, fail 验证码错误]", results.toString());
    }
}
