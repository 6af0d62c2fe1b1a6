/*
 * Holds one ID-card quality check: which side was seen, per-side quality scores, raw and processed
 * image bytes with their sizes, and the cost time. The string constructor builds a single-side
 * result from a native detection JSON string and files scores and images under the front or back
 * fields according to the parsed side. The two-argument constructor merges a front result and a
 * back result into one. generateContentJson turns whichever sides are filled into the JSON body of
 * a request, encoding each present image as a bitmap.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.JsonReader;

import androidx.annotation.NonNull;

import com.sensetime.senseid.sdk.ocr.quality.common.property.PropertyImage;
import com.sensetime.senseid.sdk.ocr.quality.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.quality.common.util.ImageUtil;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdCardQualityResult extends AbstractContentType
{
	// -1 = unknown, 0 = both sides, 1 = front, 2 = back
	public @IdCardSide int side = -1;
	public QualityInfo backQuality;
	public int backRawWidth;
	public int backRawHeight;
	public byte[] backRawData;
	public int backImageHeight;
	public int backImageWidth;
	public byte[] backImage;
	public int backCostMs;
	public QualityInfo frontQuality;
	public int frontImageHeight;
	public byte[] frontImage;
	public int frontRawHeight;
	public int frontImageWidth;
	public byte[] frontRawData;
	public int frontRawWidth;
	public int frontCostMs;

	/**
	 * Merges two single-side results: the input with side 1 supplies the front fields and the
	 * input with side 2 the back fields, in either argument order. Side 0 or equal sides throw
	 * IllegalArgumentException. Quality scores and cost times are not copied, so a merged result
	 * carries only image bytes and sizes. Example: first side 2 and second side 1 gives front =
	 * second, back = first, side 0.
	 */
	public IdCardQualityResult(@NonNull IdCardQualityResult first, @NonNull IdCardQualityResult second) {
		if(second == null) {
			throw new IllegalArgumentException("Parameter can not be null!");
		}
		if(first.side == 0 || second.side == 0) {
			throw new IllegalArgumentException("unsupported IdCardSide!");
		}
		if(first.side == second.side) {
			throw new IllegalArgumentException("IdCardQualityType must be different side!");
		}

		// Either pick is null when an input has side -1; then that half stays empty and the merged
		// side falls back to the other input's side.
		IdCardQualityResult front = (first.side == 1 ? first : (second.side == 1 ? second : null));
		IdCardQualityResult back = (first.side == 2 ? first : (second.side == 2 ? second : null));

		if(null != front) {
			frontRawData = front.frontRawData;
			frontRawWidth = front.frontRawWidth;
			frontRawHeight = front.frontRawHeight;
			frontImage = front.frontImage;
			frontImageWidth = front.frontImageWidth;
			frontImageHeight = front.frontImageHeight;
		}

		if(null != back) {
			backRawData = back.backRawData;
			backRawWidth = back.backRawWidth;
			backRawHeight = back.backRawHeight;
			backImage = back.backImage;
			backImageWidth = back.backImageWidth;
			backImageHeight = back.backImageHeight;
		}

		if(null != front && null != back) {
			side = 0;
		}else if(null != front) {
			side = 1;
		}else if(null != back) {
			side = 2;
		}
	}

	/**
	 * Reads the JSON object key by key. "side" maps "front" to 1, "back" to 2 and any other
	 * non-empty text to -1. Each score is read as a string through parseFloat, and unknown keys
	 * are skipped. A score missing from the JSON stays -1. A null or empty string skips parsing,
	 * so side stays -1 and nothing else is stored. An IOException from the reader is rethrown as
	 * IllegalArgumentException.
	 */
	public IdCardQualityResult(String jsonString, byte[] rawData, int rawWidth, int rawHeight, byte[] imageData,
    int imageWidth, int imageHeight, int costTimeMs) {
		try {
			if (!TextUtils.isEmpty(jsonString)) {
				final String tag = this.getClass().getSimpleName();

				final JsonReader reader = new JsonReader(new StringReader(jsonString));
				try {
					String name;
					String valueStr;
					reader.beginObject();
					float incomplete = -1;
					float highLight = -1;
					float dimLight = -1;
					float blurry = -1;
					float occluded = -1;
					float normal = -1;

					while (reader.hasNext()) {
						name = reader.nextName();
						switch (name) {
							case "side":
								valueStr = reader.nextString();
								if (!TextUtils.isEmpty(valueStr)) {
									if ("front".equals(valueStr)) {
										side = 1;
									} else if ("back".equals(valueStr)) {
										side = 2;
									} else {
										side = -1;
									}
								}
								break;
							case "incomplete":
								incomplete = parseFloat(reader.nextString());
								break;
							case "high_light":
								highLight = parseFloat(reader.nextString());
								break;
							case "dim_light":
								dimLight = parseFloat(reader.nextString());
								break;
							case "blurry":
								blurry = parseFloat(reader.nextString());
								break;
							case "occluded":
								occluded = parseFloat(reader.nextString());
								break;
							case "normal":
								normal = parseFloat(reader.nextString());
								break;
							default:
								reader.skipValue();
								break;
						}
					}

					// The QualityInfo is built after the loop because "side" may come after the
					// scores in the JSON. A side other than 1 or 2 stores no scores.
					if (side == 1) {
						frontQuality = new QualityInfo(incomplete, highLight, dimLight, blurry, occluded, normal);
					} else if (side == 2) {
						backQuality = new QualityInfo(incomplete, highLight, dimLight, blurry, occluded, normal);
					}

					reader.endObject();
				} finally {
					reader.close();
				}
			}

			// The images, sizes and cost go to the same side as the scores. A side of -1 leaves
			// every front and back field unset.
			if (side == 1) {
				frontRawData = rawData;
				frontRawWidth = rawWidth;
				frontRawHeight = rawHeight;
				frontImage = imageData;
				frontImageWidth = imageWidth;
				frontImageHeight = imageHeight;
				frontCostMs = costTimeMs;
			} else if (side == 2) {
				backRawData = rawData;
				backRawWidth = rawWidth;
				backRawHeight = rawHeight;
				backImage = imageData;
				backImageWidth = imageWidth;
				backImageHeight = imageHeight;
				backCostMs = costTimeMs;
			}
		}catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Returns 0 for text that Float.valueOf rejects. For example, "abc" gives 0.0 and "0.75" gives
	 * 0.75. A null string makes Float.valueOf throw NullPointerException, which is not caught
	 * here.
	 */
	public static float parseFloat(String strVal) {
  	float value;
  	try {
  		value = Float.valueOf(strVal);
	  }catch (NumberFormatException e) {
  		value = 0.f;
	  }
  	return value;
	}

	/**
	 * Starts from the parent's common JSON, then adds duration, result, SDK version, side, a fixed
	 * encrypt_type and six scores for each side whose QualityInfo is set. A JSONException stops
	 * adding keys, and the partly filled object is still returned.
	 */
	@Override
	public final JSONObject generateContentJson(Context context, long requestDuration, int result, String sdkVersion) {
		JSONObject jsonObject = super.generateCommonContentJson();
		try {
			jsonObject.put("duration", requestDuration);
			jsonObject.put("result", result);
			jsonObject.put("sdk_ver", sdkVersion);
			jsonObject.put("side", side);
			jsonObject.put("encrypt_type", 2);
			if(frontQuality != null) {
				jsonObject.put("front_incomplete", frontQuality.getIncomplete());
				jsonObject.put("front_high_light", frontQuality.getHighLight());
				jsonObject.put("front_dim_light", frontQuality.getDimLight());
				jsonObject.put("front_blurry", frontQuality.getBlurry());
				jsonObject.put("front_occluded", frontQuality.getOccluded());
				jsonObject.put("front_normal", frontQuality.getNormal());
			}
			if(backQuality != null) {
				jsonObject.put("back_incomplete", backQuality.getIncomplete());
				jsonObject.put("back_high_light", backQuality.getHighLight());
				jsonObject.put("back_dim_light", backQuality.getDimLight());
				jsonObject.put("back_blurry", backQuality.getBlurry());
				jsonObject.put("back_occluded", backQuality.getOccluded());
				jsonObject.put("back_normal", backQuality.getNormal());
			}
			// An image is added only with data and a positive width and height. It is converted by
			// ImageUtil.bgrToBitmap, encoded by PropertyImage.encodeBitmap and recycled right
			// after, so the bitmap must not be used again.
			if(backImage != null && this.backImageWidth > 0 && this.backImageHeight > 0) {
				Bitmap bitmap = ImageUtil.bgrToBitmap(backImage, this.backImageWidth, this.backImageHeight);
				jsonObject.put("back_image", PropertyImage.encodeBitmap(context, "1.0.0", "senseid_card_quality", "1.6.1", null, bitmap, 100, false));
				bitmap.recycle();
			}
			if(frontImage != null && this.frontImageWidth > 0 && this.frontImageHeight > 0) {
				Bitmap bitmap = ImageUtil.bgrToBitmap(frontImage, this.frontImageWidth, this.frontImageHeight);
				jsonObject.put("front_image", PropertyImage.encodeBitmap(context, "1.0.0", "senseid_card_quality", "1.6.1", null, bitmap, 100, false));
				bitmap.recycle();
			}
		}catch (JSONException e) {
		}
		return jsonObject;
	}
}
