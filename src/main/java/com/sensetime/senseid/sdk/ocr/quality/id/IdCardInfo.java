/*
 * Holds a scan result for the front, the back or both sides of an identity card: quality info, raw
 * and cropped BGR image buffers, text fields with validity flags, and an image classification per
 * side. The three constructors either merge two single-side results, copy image and quality data
 * from an IdCardQualityResult, or do that copy and then parse a JSON protocol string. In that JSON
 * the "info" object carries the side and a Base64, AES/GCM encrypted JSON of text fields, which is
 * decrypted with the given key and iv. The side value (1 front, 2 back, 0 both, -1 unset) decides
 * which blocks of fields are filled and which image getters return a bitmap. The getters return
 * the stored fields; the image getters convert buffers through ImageUtil.bgrToBitmap.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.quality.common.util.ImageUtil;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Keep
public final class IdCardInfo {

    /**
     * Joins year, month and day in toString, giving for example 1990-01-02.
     */
    public static final String BIRTHDAY_DELIMITER = "-";

    // 身份证单双面：1 正面，2 反面，0 双面
    @IdCardSide
    public int mSide = -1;

    // 正面质量信息
    public QualityInfo mFrontQualityInfo;

    public String mName;
    /**
     * Validity flags are only set from the "validity" object of the protocol JSON and stay false
     * when it is absent.
     */
    public boolean mNameValidity;

    public String mGender;
    public boolean mGenderValidity;

    public String mNation;

    public String mBirthdayYear;
    public String mBirthdayMonth;
    public String mBirthdayDay;
    public boolean mBirthdayValidity;

    public String mAddress;
    public boolean mAddressValidity;

    public String mNumber;
    public boolean mNumberValidity;

    /**
     * Uncropped front image as BGR bytes, sized by the two fields that follow.
     */
    public byte[] mFrontRawImageData;
    public int mFrontRawImageWidth;
    public int mFrontRawImageHeight;

    /**
     * Cropped front region as BGR bytes; getFrontImage converts it only when the side includes the
     * front.
     */
    public byte[] mFrontRoiImageData;
    public int mFrontRoiImageWidth;
    public int mFrontRoiImageHeight;

    /**
     * Set from "front_image_type" only when the side includes the front; otherwise it stays null.
     */
    public ImageClassify mFrontImageType;

    // 反面质量信息
    public QualityInfo mBackQualityInfo;

    public String mAuthority;
    public boolean mAuthorityValidity;

    // 身份证有效期
    public String mTimeLimit;
    public boolean mTimeLimitValidity;

    // 原始图片
    public byte[] mBackRawImageData;
    public int mBackRawImageWidth;
    public int mBackRawImageHeight;

    // 原图裁切后的图片
    public byte[] mBackRoiImageData;
    public int mBackRoiImageWidth;
    public int mBackRoiImageHeight;

    public ImageClassify mBackImageType;

    /**
     * Merges a front-only and a back-only result; the arguments may be given in either order.
     */
    public IdCardInfo(@NonNull IdCardInfo front, @NonNull IdCardInfo back) {
        // A both-sides input cannot be split, so side 0 is rejected.
        if (front.getSide() == 0 || back.getSide() == 0) {
            throw new IllegalArgumentException("Unsupported IdCardSide");
        }
        // Equal sides are rejected, so with sides 1 and 2 one of frontInfo and backInfo is found
        // for each; for example front side 2 and back side 1 gives frontInfo = back and backInfo =
        // front.
        if (front.getSide() == back.getSide()) {
            throw new IllegalArgumentException("IdCardType must be different side!");
        }

        IdCardInfo frontInfo = null;
        IdCardInfo backInfo = null;
        if (front.getSide() == 1) {
            frontInfo = front;
        } else if (back.getSide() == 1) {
            frontInfo = back;
        }
        if (front.getSide() == 2) {
            backInfo = front;
        } else if (back.getSide() == 2) {
            backInfo = back;
        }

        // Only front fields are taken from frontInfo, and only back fields from backInfo, so stray
        // fields of the other side are dropped.
        if (frontInfo != null) {
            mFrontQualityInfo = frontInfo.mFrontQualityInfo;
            mFrontRawImageData = frontInfo.mFrontRawImageData;
            mFrontRawImageWidth = frontInfo.mFrontRawImageWidth;
            mFrontRawImageHeight = frontInfo.mFrontRawImageHeight;
            mFrontRoiImageData = frontInfo.mFrontRoiImageData;
            mFrontRoiImageWidth = frontInfo.mFrontRoiImageWidth;
            mFrontRoiImageHeight = frontInfo.mFrontRoiImageHeight;
            mName = frontInfo.mName;
            mNameValidity = frontInfo.mNameValidity;
            mGender = frontInfo.mGender;
            mGenderValidity = frontInfo.mGenderValidity;
            mNation = frontInfo.mNation;
            mBirthdayDay = frontInfo.mBirthdayDay;
            mBirthdayMonth = frontInfo.mBirthdayMonth;
            mBirthdayYear = frontInfo.mBirthdayYear;
            mBirthdayValidity = frontInfo.mBirthdayValidity;
            mAddress = frontInfo.mAddress;
            mAddressValidity = frontInfo.mAddressValidity;
            mNumber = frontInfo.mNumber;
            mNumberValidity = frontInfo.mNumberValidity;
            mFrontImageType = frontInfo.mFrontImageType;
        }
        if (backInfo != null) {
            mBackQualityInfo = backInfo.mBackQualityInfo;
            mBackRawImageData = backInfo.mBackRawImageData;
            mBackRawImageWidth = backInfo.mBackRawImageWidth;
            mBackRawImageHeight = backInfo.mBackRawImageHeight;
            mBackRoiImageData = backInfo.mBackRoiImageData;
            mBackRoiImageWidth = backInfo.mBackRoiImageWidth;
            mBackRoiImageHeight = backInfo.mBackRoiImageHeight;
            mAuthority = backInfo.mAuthority;
            mAuthorityValidity = backInfo.mAuthorityValidity;
            mTimeLimit = backInfo.mTimeLimit;
            mTimeLimitValidity = backInfo.mTimeLimitValidity;
            mBackImageType = backInfo.mBackImageType;
        }

        // set id card side
        if(frontInfo != null && backInfo != null) {
            mSide = 0;
        }else {
            if(frontInfo != null) {
                mSide = 1;
            }else if(backInfo != null) {
                mSide = 2;
            }
        }
    }

    /**
     * Copies only image and quality data, so text fields stay null and validity flags stay false.
     */
    public IdCardInfo(@NonNull IdCardQualityResult result) {
        mSide = result.side;
        // Side 0 takes this block and the next, filling both front and back data.
        if (mSide == 1 || mSide == 0) {
            mFrontQualityInfo = result.frontQuality;
            mFrontRawImageData = result.frontRawData;
            mFrontRawImageWidth = result.frontRawWidth;
            mFrontRawImageHeight = result.frontRawHeight;
            mFrontRoiImageData = result.frontImage;
            mFrontRoiImageWidth = result.frontImageWidth;
            mFrontRoiImageHeight = result.frontImageHeight;
        }
        if (mSide == 2 || mSide == 0) {
            mBackQualityInfo = result.backQuality;
            mBackRawImageData = result.backRawData;
            mBackRawImageWidth = result.backRawWidth;
            mBackRawImageHeight = result.backRawHeight;
            mBackRoiImageData = result.backImage;
            mBackRoiImageWidth = result.backImageWidth;
            mBackRoiImageHeight = result.backImageHeight;
        }
    }

    /**
     * Same copying as the previous constructor, followed by parsing the protocol JSON in info,
     * using key and iv to decrypt the text fields.
     */
    public IdCardInfo(@NonNull IdCardQualityResult result, String info, String key, String iv) {
        // image and quality related
        mSide = result.side;
        if (mSide == 1 || mSide == 0) {
            mFrontQualityInfo = result.frontQuality;
            mFrontRawImageData = result.frontRawData;
            mFrontRawImageWidth = result.frontRawWidth;
            mFrontRawImageHeight = result.frontRawHeight;
            mFrontRoiImageData = result.frontImage;
            mFrontRoiImageWidth = result.frontImageWidth;
            mFrontRoiImageHeight = result.frontImageHeight;
        }
        if (mSide == 2 || mSide == 0) {
            mBackQualityInfo = result.backQuality;
            mBackRawImageData = result.backRawData;
            mBackRawImageWidth = result.backRawWidth;
            mBackRawImageHeight = result.backRawHeight;
            mBackRoiImageData = result.backImage;
            mBackRoiImageWidth = result.backImageWidth;
            mBackRoiImageHeight = result.backImageHeight;
        }
        // A null or empty info leaves an image-only result, as from the single-argument
        // constructor.
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // protocol related
        JsonReader reader = new JsonReader(new StringReader(info));
        // An IOException such as malformed JSON ends parsing; fields read before it keep their
        // values and the reader is still closed.
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key_temp = reader.nextName();
                // Unknown top-level keys are skipped so the reader stays positioned on the next
                // name.
                switch (key_temp) {
                    case "info":
                        // readInfo may overwrite mSide from its "side" key; the image blocks above
                        // were already chosen by result.side, but the image type keys read after
                        // "info" are filtered by the new value.
                        readInfo(reader, key, iv);
                        break;
                    case "validity":
                        readValidity(reader);
                        break;
                    case "front_image_type":
                        // For a side that excludes the front, the value is skipped rather than
                        // read, so mFrontImageType stays null.
                        if (mSide == 1 || mSide == 0) {
                            mFrontImageType = getIdCardSource(reader.nextString());
                        }else {
                            reader.skipValue();
                        }
                        break;
                    case "back_image_type":
                        if (mSide == 2 || mSide == 0) {
                            mBackImageType = getIdCardSource(reader.nextString());
                        }else {
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (IOException e) {
            // keep the fields parsed so far
        } finally {
            try {
                reader.close();
            } catch (IOException e1) {
                // ignore close failure
            }
        }
    }

    /**
     * Maps the protocol's type names to ImageClassify; any unrecognized name gives UNKNOWN, the
     * same as "unknown".
     */
    private ImageClassify getIdCardSource(String sourceName) {
        switch (sourceName) {
            case "normal":
                return ImageClassify.NORMAL;
            case "photocopy":
                return ImageClassify.PHOTOCOPY;
            case "ps":
                return ImageClassify.PS;
            case "reversion":
                return ImageClassify.REVERSION;
            case "other":
                return ImageClassify.OTHER;
            case "unknown":
                return ImageClassify.UNKNOWN;
            default:
                return ImageClassify.UNKNOWN;
        }
    }

    /**
     * Parses the decrypted JSON of text fields; a key that is absent leaves its field null, and
     * unknown keys are skipped.
     */
    private void readEncryptedData(String encryptedData) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(encryptedData));
        reader.beginObject();
        while (reader.hasNext()) {
            String key_temp = reader.nextName();
            switch (key_temp) {
                case "name":
                    mName = reader.nextString();
                    break;
                case "gender":
                    mGender = reader.nextString();
                    break;
                case "nation":
                    mNation = reader.nextString();
                    break;
                case "year":
                    mBirthdayYear = reader.nextString();
                    break;
                case "month":
                    mBirthdayMonth = reader.nextString();
                    break;
                case "day":
                    mBirthdayDay = reader.nextString();
                    break;
                case "address":
                    mAddress = reader.nextString();
                    break;
                case "idnumber":
                    mNumber = reader.nextString();
                    break;
                case "authority":
                    mAuthority = reader.nextString();
                    break;
                case "timelimit":
                    mTimeLimit = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Reads the "info" object: the card side and the encrypted text block.
     */
    private void readInfo(JsonReader reader, String key, String iv) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key_temp = reader.nextName();
            switch (key_temp) {
                case "side":
                    mSide = reader.nextInt();
                    break;
                case "encrypted_json":
                    try {
                        String base64 = reader.nextString();
                        // The UTF-8 bytes of key are used as the AES key, so the key string must
                        // encode to 16, 24 or 32 bytes or cipher.init throws and the exception is
                        // caught below.
                        SecretKey secretKey = new SecretKeySpec(
                          key.getBytes(Charset.forName("UTF-8")), "AES");
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        // From API 21 a GCMParameterSpec with a 128-bit tag and the iv bytes is
                        // used; older levels pass the iv as an IvParameterSpec.
                        AlgorithmParameterSpec parameterSpec = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                                new GCMParameterSpec(128, iv.getBytes(Charset.forName("UTF-8"))) : new IvParameterSpec(iv.getBytes(Charset.forName("UTF-8")));
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);
                        // The Base64 text is decoded, then doFinal checks the GCM tag and
                        // decrypts; the plaintext bytes are turned into a String with the platform
                        // default charset.
                        String encryptedData = new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)));
                        readEncryptedData(encryptedData);
                    } catch (Exception e) {
                        // Any failure here, such as a wrong key, a failed tag check or a null key
                        // or iv, is printed and swallowed, so text fields stay unset or partly set
                        // while the rest of "info" is still read.
                        e.printStackTrace();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Reads per-field booleans; each key sets the matching validity flag, and unknown keys are
     * skipped.
     */
    private void readValidity(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key_temp = reader.nextName();
            switch (key_temp) {
                case "name":
                    mNameValidity = reader.nextBoolean();
                    break;
                case "gender":
                    mGenderValidity = reader.nextBoolean();
                    break;
                case "birthday":
                    mBirthdayValidity = reader.nextBoolean();
                    break;
                case "address":
                    mAddressValidity = reader.nextBoolean();
                    break;
                case "idnumber":
                    mNumberValidity = reader.nextBoolean();
                    break;
                case "authority":
                    mAuthorityValidity = reader.nextBoolean();
                    break;
                case "timelimit":
                    mTimeLimitValidity = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Get a identity card quality info of front side
     */
    public final QualityInfo getFrontQualityInfo() {
        return mFrontQualityInfo;
    }

    /**
     * Get a identity card quality info of back side
     */
    public final QualityInfo getBackQualityInfo() {
        return mBackQualityInfo;
    }

    /**
     * Get front image
     */
    public final Bitmap getFrontImage() {
        // Needs both a side that includes the front and cropped data; otherwise null.
        if ((mSide == 1 || mSide == 0) && mFrontRoiImageData != null) {
            return ImageUtil.bgrToBitmap(mFrontRoiImageData, mFrontRoiImageWidth, mFrontRoiImageHeight);
        }
        return null;
    }

    /**
     * Get back image
     */
    public final Bitmap getBackImage() {
        if ((mSide == 2 || mSide == 0) && mBackRoiImageData != null) {
            return ImageUtil.bgrToBitmap(mBackRoiImageData, mBackRoiImageWidth, mBackRoiImageHeight);
        }
        return null;
    }

    /**
     * Get original front image
     */
    public final Bitmap getOriginalFrontImage() {
        // Unlike getFrontImage, this does not check mSide; it only needs raw data to be present.
        if (mFrontRawImageData == null) {
            return null;
        }
        return ImageUtil.bgrToBitmap(mFrontRawImageData, mFrontRawImageWidth, mFrontRawImageHeight);
    }

    /**
     * Get original back image
     */
    public final Bitmap getOriginalBackImage() {
        // Like getOriginalFrontImage, this only checks for raw data and ignores mSide.
        if (mBackRawImageData == null) {
            return null;
        }
        return ImageUtil.bgrToBitmap(mBackRawImageData, mBackRawImageWidth, mBackRawImageHeight);
    }

    /**
     * Get front image type
     */
    public final ImageClassify getFrontImageClassify() {
        return mFrontImageType;
    }

    /**
     * Get back image type
     */
    public final ImageClassify getBackImageClassify() {
        return mBackImageType;
    }

    /**
     * Returns 1 for front, 2 for back, 0 for both, or -1 if never set.
     */
    @IdCardSide
    public final int getSide() {
        return mSide;
    }

    /**
     * Get a identity card name field
     */
    @Nullable
    public final String getName() {
        return mName;
    }

    /**
     * Get a identity card name field validation
     */
    public final boolean isNameValid() {
        return mNameValidity;
    }

    /**
     * Get a identity card gender field
     */
    @Nullable
    public final String getGender() {
        return mGender;
    }

    /**
     * Get a identity card gender field validation
     */
    public final boolean isGenderValid() {
        return mGenderValidity;
    }

    /**
     * Get a identity card nation field
     */
    @Nullable
    public final String getNation() {
        return mNation;
    }

    /**
     * Get a identity card address field
     */
    @Nullable
    public final String getAddress() {
        return mAddress;
    }

    /**
     * Get a identity card address field validity
     */
    public final boolean isAddressValid() {
        return mAddressValidity;
    }

    /**
     * Get a identity card birth field
     */
    @Nullable
    public final String getYearOfBirth() {
        return mBirthdayYear;
    }

    /**
     * Month and day are kept as the strings read from the decrypted JSON; no parsing or range
     * check is done.
     */
    @Nullable
    public final String getMonthOfBirth() {
        return mBirthdayMonth;
    }

    @Nullable
    public final String getDayOfBirth() {
        return mBirthdayDay;
    }

    /**
     * Get a identity card date of birth field validation
     */
    public final boolean isDateOfBirthValid() {
        return mBirthdayValidity;
    }

    /**
     * Get a identity card id-number field
     */
    @Nullable
    public final String getNumber() {
        return mNumber;
    }

    /**
     * Get a identity card id-number field validation
     */
    public final boolean isNumberValid() {
        return mNumberValidity;
    }

    /**
     * Get a identity card authority field
     */
    @Nullable
    public final String getAuthority() {
        return mAuthority;
    }

    /**
     * Get a identity card authority field validation
     */
    public final boolean isAuthorityValid() {
        return mAuthorityValidity;
    }


    /**
     * Get identity card time limit field
     */
    @Nullable
    public final String getTimeLimit() {
        return mTimeLimit;
    }


    /**
     * Get identity card time limit field validation
     */
    public final boolean isTimeLimitValid() {
        return mTimeLimitValidity;
    }


    @Override
    public final String toString() {
        // Any side other than 1 or 2, including an unset -1, is printed as BOTH.
        return "IdCardInfo[side:" + ((mSide == 1) ? "FRONT" :
          ((mSide == 2) ? "BACK" : "BOTH")) + ", name:" + mName + ", gender:" +
          mGender + ", birthday:" + mBirthdayYear + BIRTHDAY_DELIMITER + mBirthdayMonth +
          BIRTHDAY_DELIMITER + mBirthdayDay + ", address:" + mAddress + ", number:" +
          mNumber + ", authority:" + mAuthority + ", time limit:" + mTimeLimit +
          ", front image type:" + mFrontImageType + ", back image type:" + mBackImageType + "]";
    }
}
