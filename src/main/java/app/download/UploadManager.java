/*
 * Sends multipart form POSTs through one OkHttpClient whose interceptors add a fixed header map
 * and log request and response lines. File values in the parameter map become streamed parts that
 * report percentage progress to a listener on the main thread; other values are sent as their
 * toString() text. upload enqueues the call and reports the response body or an error code through
 * DownloadListener, while uploadSync blocks and returns the raw Response. init must run before
 * either, since httpClient is only built there.
 */
package app.download;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.download.listener.DownloadListener;
import app.log.Logger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件 管理类
 */
public class UploadManager {


    /**
     * Holder idiom: instance is created when getInstance first touches SingletonHolder, and JVM
     * class initialization runs that only once even with concurrent callers.
     */
    public static class SingletonHolder {
        public static UploadManager instance = new UploadManager();

        public static UploadManager get() {
            return SingletonHolder.instance;
        }
    }


    public UploadManager() {
    }


    public static UploadManager getInstance() {
        return SingletonHolder.get();
    }


    /**
     * Null until init; replaced on each init call.
     */
    public OkHttpClient httpClient;
    public String logTag = "UpLoadManager_";
    /**
     * Every file part is sent as this generic binary type, whatever the file holds.
     */
    public final MediaType mediaType = MediaType.parse("application/octet-stream");


    /**
     * contentLength reports the file size so the multipart body declares its length; writeTo
     * streams the file and reports progress after each chunk when a listener is given.
     */
    public <T> RequestBody createRequestBody(final MediaType contentType,
                                             final File file,
                                             final DownloadListener<T> listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long len;
                    long total = 0;
                    // Holds the file size, used as the denominator for progress.
                    long readLen = contentLength();
                    // Each read moves up to 2048 bytes into buf and sink.write drains them again,
                    // so buf is empty at the start of every round.
                    while ((len = source.read(buf, 2048)) != -1) {
                        sink.write(buf, len);
                        total += len;
                        if (listener != null) {
                            emitProgress(readLen, total, listener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    /**
     * Adds each map entry to every outgoing request with addHeader, which appends rather than
     * replaces, so a name already on the request appears twice; the map is read per request, so
     * later edits apply to later calls.
     */
    public final Interceptor createHeaderInterceptor(final HashMap<String, String> headers) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                RequestBody body = request.body();
                Request.Builder requestBuilder;
                if (body != null) {
                    requestBuilder = request.newBuilder().method(request.method(), body);
                } else {
                    requestBuilder = request.newBuilder();
                }

                if (!headers.isEmpty()) {
                    Set<Entry<String, String>> entries = headers.entrySet();
                    Iterator<Entry<String, String>> it = entries.iterator();
                    while (it.hasNext()) {
                        Entry<String, String> header = it.next();
                        requestBuilder.addHeader(header.getKey(), header.getValue());
                    }
                }
                return chain.proceed(requestBuilder.build());
            }
        };
    }

    public final Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Messages over 8 KiB are logged as their length only.
                if (message != null && message.length() > 8 * 1024) {
                    Logger.info("HttpLog", "HttpClient: request or response data =  " + message.length());
                } else {
                    Logger.info("HttpLog", "HttpClient: request or response data =  " + message);
                }
            }
        });
        // BASIC level logs request and response lines only, without headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    /**
     * The header interceptor is added before the logging one, so the request that gets logged
     * already carries the added headers.
     */
    public void init(HashMap<String, String> map) {
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(createHeaderInterceptor(map))
                .addInterceptor(createLoggingInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Posts one main-thread callback per chunk with total*100/readlen: 4,096 of 10,000 bytes gives
     * 40. An empty file's first read returns -1, so this is never reached with readlen 0.
     */
    public final void emitProgress(final long readlen, final long total, final DownloadListener listener) {
        // 开启一个任务来处理回调
        Observable.just(readlen)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (listener != null) {
                                    listener.onProgress((int) (total * 100 / aLong));
                                }
                            }
                        }
                );
    }

    /**
     * A null params map or value throws inside the try; the catch only logs, and the listener gets
     * no callback.
     */
    public void upload(String url, HashMap<String, Object> params, final DownloadListener listener) {
        try {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = params.get(key);
                if (value instanceof File) {
                    File file = (File) value;
                    multipartBuilder.addFormDataPart(key, file.getName(), createRequestBody(mediaType, file, listener));
                } else {
                    multipartBuilder.addFormDataPart(key, value.toString());
                }
            }

            RequestBody requestBody = multipartBuilder.build();
            Request request = new Request.Builder().url(url).post(requestBody).build();
            // newBuilder().build() shares the configured client's pool and interceptors; these
            // callbacks run on an OkHttp worker thread, not the main thread that receives
            // progress.
            httpClient.newBuilder().build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.error(logTag, e.toString());
                    if (listener != null) {
                        listener.onError(-1, e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory and closes it.
                        String result = response.body().string();
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(response.code(), response.message());
                        }
                    }

                }
            });
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    /**
     * 同步上传文件
     */
    public Response uploadSync(String url, Map<String, Object> params) {
        // Blocks the calling thread, reports no progress and returns null on an IOException; a
        // returned Response must be closed by the caller.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            if (value instanceof File) {
                File file = (File) value;
                multipartBuilder.addFormDataPart(key, file.getName(), createRequestBody(mediaType, file, null));
            } else {
                multipartBuilder.addFormDataPart(key, value.toString());
            }
        }

        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        Call call = httpClient.newBuilder().build().newCall(request);
        try {
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
