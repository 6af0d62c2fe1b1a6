/*
 * Runs card recognition through a decoder class that is named in a bundled JSON asset and loaded
 * by reflection. The static configName chooses both the shared instance returned by getInstance
 * and the asset that readDecoderClassName reads, so setConfigName has to come first. detect calls
 * initialize when the instance is not yet initialized; initialize builds the decoder and calls its
 * initial method. detect then downscales the frame's bitmap, wraps the bitmap, bytes and frame
 * properties in a parcel and passes it to the decoder. release calls destroy only when the
 * instance is initialized, then clears the flag.
 */
package com.huawei.icrsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.card.icr.IRemoteIcrDecoderDelegate;
import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteIcrDecoder {
    /**
     * Shared by all instances; it is the map key in getInstance and the middle part of the asset
     * name in readDecoderClassName.
     */
    public static String configName;

    /**
     * Picks the downscale target in detect: below 1500 the shorter side is capped at 720 pixels,
     * otherwise at 1080.
     */
    public static long screenSize;

    /**
     * Holds one instance per config name, created on first request; a null configName is an
     * allowed HashMap key.
     */
    public static java.util.HashMap<String, RemoteIcrDecoder> instances = new java.util.HashMap<String, RemoteIcrDecoder>();
    public IRemoteIcrDecoderDelegate.Stub decoder;
    /**
     * Set when decoder.initial returns 0, or any non-negative value when reached through detect,
     * and cleared by release.
     */
    public boolean initialized = false;

    public RemoteIcrDecoder() {
    }

    /**
     * The name is not stored, so the instance is tied to its config only through the map key in
     * getInstance.
     */
    public RemoteIcrDecoder(String name) {
    }

    public static RemoteIcrDecoder getInstance() {
        if (instances.containsKey(configName)) {
            return instances.get(configName);
        }
        RemoteIcrDecoder rd = new RemoteIcrDecoder(configName);
        instances.put(configName, rd);
        return rd;
    }

    /**
     * Uses the no-argument constructor and returns null on the three caught reflection errors. An
     * empty name fails in Class.forName and also gives null, while a class that is not a decoder
     * stub throws ClassCastException to the caller.
     */
    public final IRemoteIcrDecoderDelegate.Stub createDecoder(String decoderClsName) {
        try {
            return (IRemoteIcrDecoderDelegate.Stub) Class.forName(decoderClsName).newInstance();
        } catch (ClassNotFoundException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "ClassNotFoundException:" + e);
        } catch (IllegalAccessException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "IllegalAccessException:" + e);
        } catch (InstantiationException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "InstantiationException:" + e);
        }
        return null;
    }

    public void setConfigName(String name) {
        RemoteIcrDecoder.configName = name;
    }

    /**
     * Reads the whole asset, joins its lines without separators and returns the icrDecoderImpl
     * string. A missing asset leaves the text empty, which makes JSON parsing fail, so each
     * failure path ends in an empty string.
     */
    public String readDecoderClassName() {
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "reflection-configuration-" + configName + ".json");
        Context context = MLApplication.getInstance().getAppContext();
        String fileName = "reflection-configuration-" + configName + ".json";
        StringBuilder classNameBuilder = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            while (null != (line = bufferedReader.readLine())) {
                classNameBuilder.append(line);
            }
        } catch (IOException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "getJsonString failed");
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "reader.close failed");
            }

        }
        String jsonString = classNameBuilder.toString();
        String decoderClsName = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            decoderClsName = jsonObject.getString("icrDecoderImpl");
        } catch (JSONException e) {
            decoderClsName = "";
        }
        if (decoderClsName.isEmpty()) {
            SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "Failed to get reflection  classpath");
            return "";
        }
        return decoderClsName;
    }

    /**
     * A null decoder from createDecoder makes the initial call throw NullPointerException, which
     * is caught here, so the method returns -1. A nonzero code from initial is returned as is and
     * leaves the instance uninitialized.
     */
    public synchronized int initialize(Context context, IcrDetectorOptionsParcel cardDetectorOptions) {
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "initial IS_REMOVED_DYNAMIC is true");
        try {
            decoder = this.createDecoder(readDecoderClassName());
            int ret = decoder.initial(ObjectWrapper.wrap(context), cardDetectorOptions);
            if (ret == 0) {
                initialized = true;
            }
            return ret;
        } catch (Exception e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "initial Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "initial Throwable e: " + e);
        }
        return -1;
    }

    public synchronized IcrDetectorParcel detect(Context context, Bundle options, MLFrame frame,
            IcrDetectorOptionsParcel cardDetectorOptions) {
        if (!initialized) {
            // Unlike initialize, any non-negative code counts as success here, so a positive
            // return also enables detection.
            int ret = initialize(context, cardDetectorOptions);
            if (ret >= 0) {
                initialized = true;
            }
        }
        if (!initialized) {
            return null;
        }
        IcrDetectorParcel cardDecoderParcel = null;
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "detect IS_REMOVED_DYNAMIC is true");
        Bitmap bk = frame.readBitmap();
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "before convert bitmap=" + frame.readBitmap());
        int inputFormat = frame.getRecMode();

        // Downscale so the shorter side is at most 720 or 1080 pixels, depending on screenSize
        if (bk != null) {
            // Example: a 1440x2160 bitmap with screenSize 1200 gives 1440/720 = 2.0 and is scaled
            // to 720x1080; with screenSize 2000 the ratio is 1440/1080 ≈ 1.33, giving 1080x1620.
            float imageHandleRatio = Math.min(bk.getWidth(), bk.getHeight()) * 1.0f / (screenSize < 1500 ? 720 : 1080);
            // Ratios below 1 are clamped to 1, so smaller images are never upscaled.
            double ratio = imageHandleRatio < 1 ? 1 : imageHandleRatio;
            if (ratio > 1) {
                bk = Bitmap.createScaledBitmap(bk,
                        (int) (bk.getWidth() / ratio),
                        (int) (bk.getHeight() / ratio),
                        true);
            }
        }

        ByteBuffer byteBuffer = frame.getByteBuffer();
        // Throws only when both are missing; bytes alone are allowed and are sent with a null
        // bitmap.
        Preconditions.checkState(!(bk == null && byteBuffer == null),
                "bitmap and byteBuffer can't be empty at the same time");
        MLFrame.Property frameProperty = frame.acquireProperty();
        MLFrame.Property.Ext ext = frame.acquireProperty().getExt();
        // The two builders differ only in passing the ext rectangle. Width, height and rotation
        // come from the frame property, not from the possibly scaled bitmap.
        IcrDetectorFrameParcel cardFrameParcel = ext == null ? new IcrDetectorFrameParcel.Builder()
                .setBytes(byteBuffer == null ? null : byteBuffer.array())
                .setBitmap(bk)
                .setFormat(inputFormat)
                .setWidth(frameProperty.getWidth())
                .setHeight(frameProperty.getHeight())
                .setRotation(frameProperty.getQuadrant())
                .build() : new IcrDetectorFrameParcel.Builder()
                .setBytes(byteBuffer == null ? null : byteBuffer.array())
                .setBitmap(bk)
                .setFormat(inputFormat)
                .setRect(ext.getRect())
                .setWidth(frameProperty.getWidth())
                .setHeight(frameProperty.getHeight())
                .setRotation(frameProperty.getQuadrant())
                .build();
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "after convert bitmap=" + frame.readBitmap());

        try {
            // A decoder exception is logged and null is returned, the same result as when
            // initialization fails.
            cardDecoderParcel = decoder.detect(options, cardFrameParcel, cardDetectorOptions);
        } catch (Exception e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "detect Exception  e: " + e);
        }
        return cardDecoderParcel;
    }

    public synchronized void reset() {
    }

    public synchronized int destroy() {
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "destroy IS_REMOVED_DYNAMIC is true");
        try {
            // If initialize never ran, decoder is null and the NullPointerException is caught,
            // giving -1.
            return decoder.destroy();
        } catch (Exception e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "destroy Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "destroy Throwable e: " + e);
        }
        return -1;
    }

    public synchronized void release(Context context) {
        if (initialized) {
            // The flag is cleared whatever destroy returns, so the next detect builds a new
            // decoder.
            destroy();
            initialized = false;
        }
    }




}
