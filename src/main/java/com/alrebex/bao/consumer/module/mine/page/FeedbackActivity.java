/*
 * A feedback screen where the user enters a name and a suggestion, attaches up to nine photos from
 * the camera or the gallery, and submits. The add-photo slot in FeedbackPhotoAdapter calls
 * addPhoto, which opens a two-option bottom dialog that hands off to FeedbackPermissionHelper.
 * Camera and gallery results come back through onActivityResult, where large files are compressed
 * and the paths are appended to the adapter. On submit, with photos, each file is uploaded on an
 * io thread and the returned strings are zipped into one feedback request; without photos, the
 * request is posted directly. Both paths report to the shared summitObserver on the main thread,
 * which shows a success dialog or a retry toast.
 */
package com.alrebex.bao.consumer.module.mine.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.dialog.BottomDialog;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.bean.FeedbackRequest;
import com.alrebex.bao.consumer.widget.recyclerview.decoration.FeedbackPhotoDecoration;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.DeviceUtils;
import com.alrebex.lib.http.bean.RestResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.StoragePaths;
import app.consumer.feedback.FeedbackPhotoAdapter;
import app.permission.FeedbackPermissionHelper;
import app.imageselector.ImageSelector;
import app.image.ImageUtils;
import app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

/**
 * 意见反馈界面
 */
@Route(path = "/mine/FeedbackActivity")
public class FeedbackActivity extends BaseUiActivity implements FeedbackPhotoAdapter.AddPhotoListener, TextWatcher, View.OnClickListener {
    /**
     * 设置为3列
     */
    public int columnNum = 3;

    /**
     * Start of the camera file name; createPhotoFile appends a yyyyMMdd_HHmmss timestamp and
     * ".jpeg".
     */
    public static final String FEEDBACK_PHOTO_PREFIX = "egbao_feedback";
    /**
     * The submit button is enabled once the suggestion text is at least this long, so with 1 any
     * non-empty text enables it.
     */
    public static final int FEEDBACK_MIN_LENGTH = 1;
    /**
     * 1 * 1024 * 1024 = 1,048,576 bytes. Gallery files of this size or larger are compressed
     * toward it in handlePhotoSelectResult.
     */
    public static final int IMAGE_TARGET_SIZE = 1 * 1024 * 1024;    // 1m
    /**
     * Both request codes are matched in onActivityResult to tell a camera result from a gallery
     * result.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 9527;
    public static final int REQUEST_CODE_SELECT_PHOTO = 9528;
    public static final String PHOTO_SELECT_EXTRA_RESULT = "result";

    public EditText etName;
    public EditText etRecommendation;
    public RecyclerView recyPhotos;
    public Button btSumit;

    /**
     * Set in takePhoto: a FileProvider content URI on API 24 and above, a file URI below that.
     */
    public Uri photoUri;
    public BottomDialog bottomDialog;
    public FeedbackPhotoAdapter adapter;
    //调用相机拍照生成的照片文件
    public File photoFile;
    /**
     * Shared by both submit paths. It is created in initData, so it must exist before the submit
     * button is clicked.
     */
    public Observer<Boolean> summitObserver;

    @Override
    public int getLayoutId() {
        return R.layout.recommendation_and_feedback_activity;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        etName = findViewById(R.id.etName);
        etRecommendation = findViewById(R.id.etRecommend);
        recyPhotos = findViewById(R.id.recyclerPhotos);
        btSumit = findViewById(R.id.btSubmit);
        btSumit.setOnClickListener(this);

        // The same columnNum feeds the grid, the adapter and the decoration, so span count and
        // item spacing stay in step.
        recyPhotos.setLayoutManager(new GridLayoutManager(this, columnNum));
        adapter = new FeedbackPhotoAdapter(this, columnNum);
        // Starts with an empty photo list and registers this activity as the AddPhotoListener that
        // receives addPhoto calls.
        adapter.setData(new ArrayList<>(), this);
        FeedbackPhotoDecoration itemDecoration = new FeedbackPhotoDecoration(columnNum);
        recyPhotos.addItemDecoration(itemDecoration);
        recyPhotos.setAdapter(adapter);
        // afterTextChanged below turns the submit button on or off as the suggestion text changes.
        etRecommendation.addTextChangedListener(this);
        setHeadTitle("意见反馈");
    }

    @Override
    public void initData() {
        super.initData();
        // onNext(true) shows a dialog whose button finishes the page; onNext(false) and onError
        // both hide the loading dialog and show the same retry toast.
        summitObserver = new Observer<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                hideLoadingDialog();
                if (b) {
                    new CommonDialog(FeedbackActivity.this).setViewTitle("提交成功")
                            .setViewContent("感谢您的反馈，我们将尽快处理")
                            .setPositiveButton("知道了", new CommonDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    finish();
                                }
                            }).createDone().show();
                } else {
                    ToastBao.showLong("数据上传失败，请重试");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoadingDialog();
                ToastBao.showLong("数据上传失败，请重试");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        };
    }

    @Override
    public void addPhoto() {
        //隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is null while the view is detached, so the keyboard is hidden only when
        // one exists.
        if (containerView.getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(containerView.getWindowToken(), 0);
        }

        // Nine photos is the cap. selectPhotoFromGallery uses the same number, so with 7 photos
        // added the selector allows 2 more.
        if (adapter != null && adapter.getPhotoCount() == 9) {
            ToastBao.showLong("最多选择9张图片");
            return;
        }

        // Built lazily on the first call and reused afterwards, so the listeners are attached only
        // once.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog.Builder(this).setOneTitle("拍照").setTwoTitle("从相册选择")
                    .addOneListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            FeedbackPermissionHelper.requestCameraPermission(FeedbackActivity.this);
                        }
                    }).addTwoListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            FeedbackPermissionHelper.requestGalleryPermission(FeedbackActivity.this);
                        }
                    }).create();
        }
        bottomDialog.show(baseRootView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With FEEDBACK_MIN_LENGTH at 1, clearing the field disables submit and typing one
        // character enables it.
        if (s.length() >= FEEDBACK_MIN_LENGTH) {
            btSumit.setEnabled(true);
        } else {
            btSumit.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Camera results do not read data, because EXTRA_OUTPUT made the camera write into
            // photoFile, which was stored when takePhoto ran.
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                handleTakePhotoResult(photoFile);
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_PHOTO) { // 相册选择照片
                //处理照片选择之后的结果
                handlePhotoSelectResult(data.getStringArrayListExtra("image_select_result"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission outcomes are delegated to the helper that issued the camera or gallery
        // request.
        FeedbackPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile = createPhotoFile();
            // Continue only if the File was successfully created
            if (photoFile == null) {
                // If createPhotoFile returned null, the camera is not launched and photoFile stays
                // null.
                Logger.debug("takePhoto: photofile is null");
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this,
                        StoragePaths.authority, photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            // With EXTRA_OUTPUT set, the camera writes the full image into photoFile rather than
            // returning a thumbnail in the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    public void selectPhotoFromGallery() {
        // The remaining capacity is passed as the selector's limit, for example 9 - 4 = 5.
        int maxCount = 9 - adapter.getPhotoCount();
        ImageSelector imageSelector = ImageSelector.getInstance();
        // 设置最多选择几张
        imageSelector.setMaxCount(maxCount);
        // 是否显示拍照
        imageSelector.setShowCamera(true);
        // 设置列数
        imageSelector.setSpanCount(3);
        // 设置不需要预览
        imageSelector.setPreviewable(false);
        // 设置requestCode，在回调时方便判断
        imageSelector.startSelector(this, REQUEST_CODE_SELECT_PHOTO);
    }

    /**
     * 处理照片选择的结果
     */
    @SuppressLint("CheckResult")
    private void handlePhotoSelectResult(final List<String> pathList) {
        // A null or empty selection adds nothing.
        if (DataUtils.isListEmpty(pathList)) {
            return;
        }

        List<Observable<String>> obList = new ArrayList<>();
        for (String path : pathList) {
            File file = new File(path);
            // Compression runs inside this loop on the thread that called the method, before any
            // scheduler applies. A file of 1 MB or more is replaced by the compressed file, and
            // that file's path is used.
            if (file.length() >= IMAGE_TARGET_SIZE) {
                file = ImageUtils.compressImageFile(file, IMAGE_TARGET_SIZE);
                path = file.getPath();
            }
            Observable<String> o = Observable.just(path)
                    .subscribeOn(Schedulers.io());
            obList.add(o);
        }
        // zip waits for one item from every source and passes them in source order, so the list
        // keeps the order of the selection.
        Observable.zip(obList, new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(Object[] objects) throws Exception {
                List<String> result = new ArrayList<>();
                if (DataUtils.isArrayNotEmpty(objects)) {
                    for (Object object : objects) {
                        result.add((String) object);
                    }
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {

                    @Override
                    public void onNext(List<String> list) {
                        // Runs on the main thread because of observeOn, so the adapter is changed
                        // on the UI thread.
                        adapter.addPhotos(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 处理拍照之后的照片
     */
    @SuppressLint("CheckResult")
    private void handleTakePhotoResult(File file) {
        // Reached when onActivityResult passes a photoFile that was never created.
        if (file == null) {
            ToastBao.showLong("添加照片失败");
            return;
        }
        Observable.just(file)
                .map(new Function<File, String>() {
                    @Override
                    public String apply(File file) throws Exception {
                        //判断文件大小
                        long length = file.length();
                        Logger.debug("apply: size = " + length);
                        // The threshold is strictly greater than 1 MB here, while the gallery path
                        // compresses at exactly 1 MB as well.
                        if (length > 1024 * 1024) {
                            //压缩文件小
                            file = ImageUtils.compressImageFile(file, 1024 * 1024);
                            return file.getPath();
                        } else {
                            return file.getPath();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onNext(String s) {
                        if (adapter != null) {
                            adapter.addPhotoPath(s);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any exception from the map, such as one thrown during compression, ends
                        // here and no photo is added.
                        ToastBao.showLong("添加照片失败");
                        Logger.debug("onError: " + throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @SuppressLint("SimpleDateFormat")
    private File createPhotoFile() {
        // Names have one-second resolution, so two captures in the same second map to the same
        // file name.
        String imageFileName = FEEDBACK_PHOTO_PREFIX + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File photoFile;
        File storageDir = new File(StoragePaths.Dirs.cameraDir);
        // If the directory is still missing, createNewFile throws IOException, which is caught
        // below and turned into a null return.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        photoFile = new File(storageDir, imageFileName);
        try {
            // createNewFile returns false without throwing when the file already exists, and that
            // file is still returned.
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            photoFile = null;
        }
        return photoFile;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btSubmit) {
            // Hidden in summitObserver on either outcome.
            showLoadingDialog();
            // The upload-then-submit path is used only when at least one photo is present.
            if (adapter.getPhotoCount() > 0) {
                summitWithPhotos(adapter.getPhotos());
            } else {
                summitNoPhotos();
            }
        }
    }

    /**
     * 提交照片
     */
    @SuppressLint("CheckResult")
    private void summitWithPhotos(List<String> photos) {
        String url = ENV.baseUrl + "/backapi/file/appapi/image/uploadImageByAttachment";
        List<Observable<String>> obList = new ArrayList<>(9);
        for (final String path : photos) {
            // Each upload is a separate source subscribed on io, so zip starts all of them and
            // they run concurrently. Each emits one item: the data string from the server, or ""
            // when uploadFileSync returns null.
            Observable<String> o = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    HashMap<String, Object> params = new HashMap<>(1);
                    params.put("file", new File(path));
                    BaseBaoBuilder<BaseResp<String>> builder = new BaseBaoBuilder<BaseResp<String>>(url);
                    Response response = builder.uploadFileSync(url, params);
                    if (response != null) {
                        // The body is parsed as BaseResp<String>, and its data field is emitted as
                        // that photo's uploaded reference.
                        BaseResp<String> data = new Gson().fromJson(response.body().string(), new TypeToken<BaseResp<String>>() {
                        }.getType());
                        emitter.onNext(data.data);
                    } else {
                        emitter.onNext("");
                    }
                }
            }).subscribeOn(Schedulers.io());
            obList.add(o);
        }

        // Runs once every upload has emitted, on the io thread that delivered the last item. The
        // feedback request is sent synchronously from there.
        Observable.zip(obList, new Function<Object[], Boolean>() {
            @Override
            public Boolean apply(Object[] objects) throws Exception {
                List<String> photos = new ArrayList<>(9);
                for (int i = 0; i < objects.length; i++) {
                    Object object = objects[i];
                    // A null or empty upload result throws, which reaches summitObserver.onError
                    // and its retry toast, so feedback is sent only when every photo uploaded.
                    if (objects[i] == null || TextUtils.isEmpty(objects[i].toString())) {
                        throw new Exception("upload image error");
                    }

                    photos.add(object.toString());
                }
                // The uploaded references go into the request in the same order as the adapter's
                // photos.
                FeedbackRequest feedbackRequest = genFeedbackRequest(photos);
                BaseBaoBuilder<BaseResp<String>> builder = new BaseBaoBuilder<BaseResp<String>>(ConsumerApiConfig.User.CREATE_FEEDBACK, true);
                RestResponse restResponse = builder.addBodyObj(feedbackRequest)
                        .buildSync();
                BaseResp respone = new Gson().fromJson(restResponse.getResponse(),
                        BaseResp.class);
                // The server's success flag becomes the Boolean that summitObserver.onNext
                // receives.
                return respone.isSuccessful();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(summitObserver);
    }

    /**
     * 提交无图片的问题反馈
     */
    @SuppressLint("CheckResult")
    private void summitNoPhotos() {
        // Emits one Boolean from summitData. subscribeOn(io) keeps the synchronous network call
        // off the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(summitData(new ArrayList<String>()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(summitObserver);
    }

    private Boolean summitData(List<String> photoUrls) {
        // Builds and posts the feedback synchronously with an empty photo list and returns the
        // parsed success flag, so callers must run it off the main thread.
        FeedbackRequest feedbackRequest = genFeedbackRequest(new ArrayList<String>());
        BaseBaoBuilder<BaseResp<String>> builder = new BaseBaoBuilder<BaseResp<String>>(ConsumerApiConfig.User.CREATE_FEEDBACK, true);
        RestResponse restResponse = builder.addBodyObj(feedbackRequest)
                .buildSync();
        BaseResp respone = new Gson().fromJson(restResponse.getResponse(),
                BaseResp.class);
        return respone.isSuccessful();
    }

    private FeedbackRequest genFeedbackRequest(List<String> photoS) {
        // Device details come from DeviceUtils, the phone number from the current login token, and
        // the name and suggestion from the two text fields at the moment of submission.
        String version = DeviceUtils.getRelease();
        String modelName = DeviceUtils.getModel();
        String phoneNum = LoginManager.getInstance().getTokenInfo().phoneNumber;
        String userName = getEditTextContent(etName);
        return new FeedbackRequest(getEditTextContent(etRecommendation)
                , phoneNum
                , modelName
                , userName
                , version
                , "1.10.16"
                , photoS);
    }

    /**
     * 获取edittext中的文本
     *
     * @return 获取的文本，如果没有文本则返回空字符串
     */
    private String getEditTextContent(EditText editText) {
        // A null Editable yields "", so the request never carries a null name or suggestion.
        Editable text = editText.getText();
        if (text != null) {
            return text.toString();
        }
        return "";
    }
}
