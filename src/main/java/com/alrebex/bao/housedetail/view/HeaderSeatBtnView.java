/*
 * Shows up to four image buttons in a header row, each bound to one FloatEntity. initViews
 * inflates the layout and caches the buttons and spacers; setData walks the list, using each
 * entry's style name to hide unused buttons and spacers, then its position name to choose which
 * button bindButton fills. An entry whose state is "0" gets a visible button that loads its image
 * and hands the entity to FloatLinkHandler on click. Any other state leaves that slot invisible
 * but still holding its space.
 */
package com.alrebex.bao.housedetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.domain.entity.FloatEntity;

import app.housedetail.share.FloatLinkHandler;

import java.util.List;

/**
 * @Description: 楼盘详情页 头部对接按钮区域
 */
public class HeaderSeatBtnView extends LinearLayout {

    /**
     * Filled once by initViews, which the constructor runs; setData and bindButton dereference
     * these without null checks.
     */
    public CommonImageView btnOne;
    public CommonImageView btnTwo;
    public CommonImageView btnThree;
    public CommonImageView btnFour;

    /**
     * Spacers named by the pair of buttons they sit between. setData hides a spacer whenever the
     * button to its right is hidden.
     */
    public View space12;
    public View space23;
    public View space34;

    public HeaderSeatBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.header_btn_layout, this);
        btnOne = findViewById(R.id.btn_one);
        btnTwo = findViewById(R.id.btn_two);
        btnThree = findViewById(R.id.btn_three);
        btnFour = findViewById(R.id.btn_four);
        space12 = findViewById(R.id.space_12);
        space23 = findViewById(R.id.space_23);
        space34 = findViewById(R.id.space_34);
    }

    /**
     * The click listener captures floatEntity, so each click routes the entity that was bound
     * here.
     */
    public final void bindButton(CommonImageView itemView, boolean isSale, FloatEntity floatEntity) {
        if (isSale) {
            itemView.setVisibility(VISIBLE);
            itemView.loadImage(floatEntity.getImgUrl());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatLinkHandler.handleFloatLink(floatEntity, "楼盘详情");
                }
            });
        }else {
            // INVISIBLE rather than GONE keeps the slot's layout space, so the remaining buttons
            // stay where they are.
            itemView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Nothing is reset before the loop, and the style cases only set visibility, so each entry's
     * case overwrites the views it touches. An empty list changes nothing; a null list throws from
     * the for-each.
     */
    public void setData(List<FloatEntity> data){
        for (FloatEntity datum : data) {
            String ctyleName = datum.getCtyleName();
            // Only the exact string "0" counts as on sale; a null state compares false.
            boolean saleState = "0".equals(datum.getState());
            if (!TextUtils.isEmpty(ctyleName)){
                switch (ctyleName){
                    case "一按钮":
                        btnOne.setVisibility(VISIBLE);
                        btnTwo.setVisibility(GONE);
                        btnThree.setVisibility(GONE);
                        btnFour.setVisibility(GONE);
                        space12.setVisibility(GONE);
                        space23.setVisibility(GONE);
                        space34.setVisibility(GONE);
                        break;
                    case "两按钮":
                        btnOne.setVisibility(VISIBLE);
                        btnTwo.setVisibility(VISIBLE);
                        btnThree.setVisibility(GONE);
                        btnFour.setVisibility(GONE);
                        space23.setVisibility(GONE);
                        space34.setVisibility(GONE);
                        break;
                    case "三按钮":
                        btnOne.setVisibility(VISIBLE);
                        btnTwo.setVisibility(VISIBLE);
                        btnThree.setVisibility(VISIBLE);
                        btnFour.setVisibility(GONE);
                        space34.setVisibility(GONE);
                        break;
                    // The four-button and unknown styles change no visibility, so views keep their
                    // layout or earlier state.
                    case "四按钮":
                        break;
                    default:
                        break;
                }
            }else {
                // The break leaves the for loop, not a switch: this entry's position is never
                // bound and later entries are skipped, while entries bound earlier stay bound
                // inside the now hidden view.
                setVisibility(GONE);
                break;
            }
            // Binding runs after the style case, so an on-sale entry can make visible a button its
            // style just hid. For example, a single-button style with the second position shows
            // btnTwo. An empty or unknown position binds nothing.
            String position = datum.getPosition();
            if (!TextUtils.isEmpty(position)){
                switch (position) {
                    case "1号位":
                        bindButton(btnOne, saleState, datum);
                        break;
                    case "2号位":
                        bindButton(btnTwo, saleState, datum);
                        break;
                    case "3号位":
                        bindButton(btnThree, saleState, datum);
                        break;
                    case "4号位":
                        bindButton(btnFour, saleState, datum);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
