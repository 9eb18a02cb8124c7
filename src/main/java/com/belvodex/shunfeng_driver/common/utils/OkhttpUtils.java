/*
 * Sends form or image POSTs through one shared OkHttpClient and turns each reply into main-thread
 * callbacks. enqueue runs the call in the background, parses the body as JSON and posts the result
 * to the main-thread handler. There dispatch chooses onSuccess, onError or onNoData from the
 * "code" field. Network and parse failures reach onFail.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：服务器返回{"code","msg","data"}，回调都在主线程
 */
public class OkhttpUtils {

    private static OkhttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every RequestCallback method runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkhttpUtils getInstance() {
        if (instance == null) {
            instance = new OkhttpUtils();
        }
        return instance;
    }

    public void AsynPost(String url, FormBody body, RequestCallback callBack) {
        enqueue(new Request.Builder().url(url).post(body).build(), callBack);
    }

    /**
     * 上传图片
     */
    public void updateImage(String url, String path, RequestCallback callBack) {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        enqueue(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private void enqueue(Request request, final RequestCallback callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final JSONObject result;
                try {
                    // An empty body parses to null, which dispatch reports as "empty response".
                    // Text that is not JSON throws and is sent to onFailure.
                    result = JSON.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    // Calling onFailure directly still posts onFail to the main thread.
                    onFailure(call, new IOException(e));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(result, callBack);
                    }
                });
            }
        });
    }

    private void dispatch(JSONObject result, RequestCallback callBack) {
        try {
            if (result == null) {
                callBack.onFail(new IOException("empty response"));
                return;
            }
            // A missing code reads as 0 and takes the error branch.
            int code = result.getIntValue("code");
            if (code == 1) {
                Object data = result.get("data");
                // Data is passed on as text: null becomes "", a string stays as it is, and
                // anything else is serialized, so {"code":1,"data":{"id":3}} yields {"id":3}.
                callBack.onSuccess(data == null ? "" : data instanceof String ? (String) data : JSON.toJSONString(data));
            } else if (code == 0) {
                ToastUtils.showMessage(result.getString("msg"));
                callBack.onError();
            } else {
                // Any code other than 0 or 1 counts as no data.
                callBack.onNoData();
            }
        } catch (IOException | InterruptedException e) {
            DebugLog.e(e.toString());
        }
    }

    public interface RequestCallback {
        void onFail(IOException e);

        void onSuccess(String data) throws IOException, InterruptedException;

        void onError() throws IOException;

        void onNoData();
    }
}
