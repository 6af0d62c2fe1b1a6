/*
 * Lists the photos picked for a feedback form as thumbnails followed by an add button, with at
 * most nine items shown. setData must run before any other data call, because it is the only place
 * photos is assigned; the constructor keeps only the activity. Tapping a thumbnail opens
 * ViewImageDialog on a copy of the path list, and its delete icon removes that path. The add
 * button asks AddPhotoListener for a new photo, and new paths arrive through addPhotoPath or
 * addPhotos.
 */
package app.consumer.feedback;

import com.alrebex.bao.consumer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.widget.ViewImageDialog;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.StringUtils;

import app.display.ScreenUtils;
import j.d.b.d.glide.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈添加图片的Adapter
 */
public class FeedbackPhotoAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns one of these two row types, and onCreateViewHolder uses it to pick
     * the thumbnail layout or the add-button layout.
     */
    private static final int TYPE_PHOTO = 1;

    private static final int TYPE_ADD_BUTTON = 2;

    static {
        ScreenUtils.dp2px(8f);
        ScreenUtils.dp2px(16f);
    }

    public List<String> photos;

    public FragmentActivity activity;

    public AddPhotoListener photoListener;

    /**
     * Only the activity is kept; it supplies the fragment manager for the image viewer dialog.
     */
    public FeedbackPhotoAdapter(FragmentActivity activity, int initialSize) {
        this.activity = activity;
    }

    /**
     * An empty path is ignored. Otherwise the path is appended and all rows are redrawn, which
     * also hides the add button once the ninth photo is in.
     */
    public void addPhotoPath(String path) {
        if (!StringUtils.isEmpty(path)) {
            photos.add(path);
            notifyDataSetChanged();
        }
    }

    /**
     * A list that DataUtils reports as empty leaves the adapter untouched; otherwise every path is
     * appended in order and the rows are redrawn.
     */
    public void addPhotos(List<String> photos) {
        if (DataUtils.isListEmpty(photos)) {
            return;
        }
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public int getPhotoCount() {
        return photos.size();
    }

    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 items, the last one being the add button; 9 photos give 10,
        // which is cut back to 9, so only thumbnails show.
        int count = photos.size() + 1;
        // 最多9项，满了就不再显示添加按钮
        if (count > 9) {
            count = photos.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are thumbnails, and the position just past them is the add button,
        // which getItemCount includes only while there are fewer than nine photos.
        if (position <= photos.size() - 1) {
            return TYPE_PHOTO;
        }
        return TYPE_ADD_BUTTON;
    }

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * A null list becomes a new empty list, so later size calls never see null. A given list is
     * kept by reference, so the caller and the adapter share later changes. This does not redraw;
     * a caller whose adapter is already attached must trigger the refresh.
     */
    public void setData(List<String> photos, AddPhotoListener photoListener) {

        if (photos == null) {
            photos = new ArrayList<>();
        }
        this.photos = photos;

        this.photoListener = photoListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            ((PhotoViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The captured position can be stale after earlier deletes, so an index past
                    // the end is ignored.
                    if (photos.size() <= position) {
                        return;
                    }

                    photos.remove(position);
                    // A full redraw rebinds every row, so the click handlers capture the positions
                    // as they are after the shift.
                    notifyDataSetChanged();

                }
            });

            photoHolder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the paths so the dialog's list stays apart from later edits here;
                    // position picks the image the viewer opens on.
                    ArrayList<String> imgUrls = new ArrayList<>();
                    imgUrls.addAll(photos);
                    ViewImageDialog
                            .newInstance(
                                    imgUrls,
                                    position)
                            .show(activity.getSupportFragmentManager(), "images_view");
                }
            });
            // Each path is a local file, loaded by ImageLoader bound to this row's view.
            ImageLoader.with(photoHolder.itemView).load(new File(photos.get(position))).into(photoHolder.photoImage);
        } else if (holder instanceof AddPhotoViewHolder) {
            ((AddPhotoViewHolder) holder).addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoListener != null) {
                        photoListener.addPhoto();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ADD_BUTTON:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_feedback_photo_item, parent, false);
                return new AddPhotoViewHolder(view);
            case TYPE_PHOTO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_photo_item, parent, false);
                return new PhotoViewHolder(view);
            default:
                // This branch is never reached, since getItemViewType returns only the two types
                // handled above.
                return null;
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoImage;

        public ImageView deleteButton;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.ivDeletePhoto);
            photoImage = itemView.findViewById(R.id.ivFeedbackPhoto);
        }
    }

    public class AddPhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView addButton;

        public AddPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.ivAddFeedBackPhoto);
        }

    }

    public interface AddPhotoListener {
        void addPhoto();
    }
}
