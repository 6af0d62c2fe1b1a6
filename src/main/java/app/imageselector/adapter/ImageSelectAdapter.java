/*
 * Grid adapter for picking images, with an optional camera tile at adapter position 0 ahead of the
 * image paths. One delegate binds the camera tile and another binds the image tiles. Every click
 * is forwarded to the single ImageSelectListener, which changes the selection through addImage and
 * removeImage. The selection is a list of paths kept apart from the displayed data, and an image
 * tile shows as checked when its path is in that list. When the camera is shown, adapter positions
 * run one ahead of data indices.
 */
package app.imageselector.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.imageselector.R;

import app.display.ScreenUtils;
import imageselector.loader.ImageLoader;

import java.util.ArrayList;

public class ImageSelectAdapter extends MultiItemTypeAdapter<String> {

    /**
     * May be null; every click handler checks it before calling.
     */
    public ImageSelectListener listener;
    /**
     * Selected paths in insertion order. Lookups use equals, so a path added twice counts twice in
     * getSelectedCount, and removeImage drops only its first copy.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();

    public final boolean showCamera;
    public final boolean showCheckBox;
    /**
     * Grid column count, used here only to size thumbnail loads.
     */
    public final int columnCount;
    
    private static final int CAMERA_TYPE = 100;
    private static final int IMAGE_TYPE = 101;


    public interface ImageSelectListener {
        void onCameraSelect();

        void onCheckBoxSelect(String imagePath, int position);

        void onImageItemSelect(String imagePath, int position);
    }

    public ImageSelectAdapter(Context context, boolean showCamera, boolean showCheckBox, int columnCount) {
        super(context);
        this.showCamera = showCamera;
        this.showCheckBox = showCheckBox;
        this.columnCount = columnCount;

        // The camera delegate is registered only when the tile is shown. When it is not,
        // isCameraPosition is always false, so CAMERA_TYPE is never returned.
        if (showCamera) {
            addItemViewDelegate(CAMERA_TYPE, new CameraItemDelegate());
        }
        addItemViewDelegate(IMAGE_TYPE, new ImageItemDelegate());
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Adds one slot for the camera tile on top of what the base adapter counts.
        return showCamera ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isCameraPosition(position)){
            return  CAMERA_TYPE;
        }else {
            return IMAGE_TYPE;
        }
    }

    public void addImage(String path) {
        selectedImages.add(path);
    }

    @Override
    public ArrayList<String> getDatas() {
        // The cast holds only if the data list given to the base adapter is an ArrayList.
        return (ArrayList<String>) super.getDatas();
    }

    @Override
    public String getItemAtPosition(int pos) {
        if (!isCameraPosition(pos) && mDatas != null) {
            // Maps an adapter position to a data index. With the camera shown, position 5 reads
            // mDatas.get(4) and position 0 returns null.
            return mDatas.get(showCamera ? pos - 1 : pos);
        } else {
            return null;
        }
    }

    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectedCount() {
        return selectedImages.size();
    }

    public final boolean isCameraPosition(int position) {
        return showCamera && position == 0;
    }

    public boolean isSelected(String path) {
        return selectedImages.contains(path);
    }

    public void removeImage(String path) {
        selectedImages.remove(path);
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Adopts the caller's list object itself, so later addImage and removeImage calls change that
     * list too. A null argument is ignored and leaves the current selection in place.
     */
    public void setImages(ArrayList<String> images) {
        if (images != null) {
            selectedImages = images;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The camera tile has no path, so it binds with a null item.
        if (isCameraPosition(position)) {
            convert(holder, null, position);
        } else {
            // The item comes from the data index; delegates and listeners get the adapter position.
            convert(holder, mDatas.get(showCamera ? position - 1 : position), position);
        }
    }


    /**
     * 相机选择
     */
    public class CameraItemDelegate implements ItemViewDelegate<String>{

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_item_camera;
        }

        @Override
        public boolean isForViewType(String item, int position) {
            return isCameraPosition(position);
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraSelect();
                    }
                }
            });
        }
    }


    public class ImageItemDelegate implements ItemViewDelegate<String>{

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_item_image_selector;
        }

        @Override
        public boolean isForViewType(String item, int position) {
            return !isCameraPosition(position);
        }

        @Override
        public void convert(ViewHolder holder, String imagePath, int position) {
            // The check mark and the tint are both reset on every bind from the selection list, so
            // a recycled holder shows the state of its current path.
            boolean checked = selectedImages.contains(imagePath);
            holder.setChecked(R.id.select_image_flag, checked);
            ImageView imageView = holder.getView(R.id.select_image);
            if (checked) {
                imageView.setColorFilter(mContext.getResources().getColor(R.color.color_image_selected_fg));
            } else {
                imageView.setColorFilter(null);
            }
            // Requests half a column's width. On a 1080-pixel-wide screen with 3 columns that is
            // 1080 / 3 / 2 = 180, using integer division.
            ImageLoader.loadImage(imageView, imagePath, R.drawable.image_select_default_error, ScreenUtils.getScreenWidth() / columnCount / 2);
            holder.setOnClickListener(R.id.select_image_flag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the adapter position captured at bind time. It counts the
                        // camera tile and is not the data index.
                        listener.onCheckBoxSelect(imagePath, position);
                    }
                }
            });
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageItemSelect(imagePath, position);
                    }
                }
            });
            // Visibility is applied on every bind, so recycled holders follow showCheckBox.
            holder.setVisible(R.id.select_image_flag, showCheckBox);
        }
    }
}
