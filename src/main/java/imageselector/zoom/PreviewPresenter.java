/*
 * Extends PreviewFragment with an optional fill mode. When fitToScreen is set, a new drawable is
 * scaled to cover the whole view instead of getting the base class matrix.
 */
package imageselector.zoom;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PreviewPresenter extends PreviewFragment{

	public boolean fitToScreen;

	public PreviewPresenter(ImageView image) {
		super(image);

		fitToScreen = false;
	}

	/**
     * Updates the matrix to reflect the new Drawable
     */
    @Override
    public void updateDrawable(Drawable drawable) {
    	if (fitToScreen) {
    		fitDrawable(drawable);
    	} else {
    		super.updateDrawable(drawable);
    	}
    }

    /**
     * The flag only affects later drawables; call refit to apply it to the current one.
     */
    public void setFitToScreen(boolean noZoom) {
    	this.fitToScreen = noZoom;
	}

	public final void fitDrawable(Drawable drawable) {
    	ImageView imageView = getImageView();
    	

		if (null != imageView && null != drawable) {
			final float viewWidth = getImageViewWidth(imageView);
			final float viewHeight = getImageViewHeight(imageView);
			final int drawableWidth = drawable.getIntrinsicWidth();
			final int drawableHeight = drawable.getIntrinsicHeight();

			final Matrix tempMatrix = new Matrix();

			float widthRatio;
			float heightRatio;
			
			widthRatio = viewWidth / drawableWidth;
			heightRatio = viewHeight / drawableHeight;

			// The larger ratio covers the view on both axes and crops the other. For a 1080 by
			// 1920 view and a 540 by 540 drawable the ratios are 2 and about 3.56, so the image
			// becomes about 1920 by 1920.
			tempMatrix.postScale(Math.max(widthRatio, heightRatio), Math.max(widthRatio, heightRatio));

			// The translation is zero, so the scaled image stays at the top left and its overflow
			// extends to the right or bottom.
			tempMatrix.postTranslate(
				0F, 
				0F
			);
			
			setDisplayMatrix(tempMatrix);
		}
    }

	public void refit() {
    	ImageView imageView = getImageView();
    	if (imageView == null) {
    		return;
    	}
    	
    	updateDrawable(imageView.getDrawable());
	}


}
