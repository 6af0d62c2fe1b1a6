/*
 * Binds customer rows in two modes. Mode 0 lets a row swipe open to a delete button and shows the
 * wish-level badge; mode 1 locks swiping and shows a new badge instead. Each bind highlights the
 * search keyword in the name, picks a source icon and avatar, trims the description to two lines
 * and shows the last browse info. Row clicks and delete taps reach the CustomerVisitorListener
 * with the position captured at bind time, and removeItem rebinds the rows below a removal to keep
 * those positions current. As an ISlidingAdapter it also tracks the menu being scrolled and the
 * one held open.
 */
package app.customer.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.basebusiness.ui.widget.slidemenu.ISlidingAdapter;
import com.alrebex.bao.basebusiness.ui.widget.slidemenu.SlidingMenuLayout;
import com.alrebex.bao.basebusiness.ui.widget.swipereveallayout.SwipeRevealLayout;
import com.alrebex.bao.basebusiness.ui.widget.swipereveallayout.ViewBinderHelper;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.lib.commonkit.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerVisitorAdapter2 extends CommonAdapter<CustomerBean> implements ISlidingAdapter {

    /**
     * Row-action callbacks; neither fires unless a listener has been set.
     */
    public interface CustomerVisitorListener{

        void onCustomerDelete(int position);

        void onCustomerItemClick(int position,CustomerBean customerBean);

    }

    /**
     * Keyword highlighted in names; null or empty shows names plainly, and a change shows only on
     * the next bind.
     */
    public String searchKeyword;
    /**
     * 0 is the editable swipe mode and 1 the locked mode; other values run neither branch, so a
     * recycled row keeps its previous drag lock and badges.
     */
    public int mode;
    public CustomerVisitorListener listener;
    public SlidingMenuLayout scrollingMenu;
    public SlidingMenuLayout openMenu;
    /**
     * Keeps each row's swipe open or closed state by key across view recycling.
     */
    public final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public static CustomerVisitorAdapter2 create(Context context, List<CustomerBean> datas,int mode){
        return new CustomerVisitorAdapter2(context,R.layout.adpter_customer_visitor_select_item,datas,mode);
    }
    public CustomerVisitorAdapter2(Context context, int layoutId, List<CustomerBean> datas,int mode) {
        super(context, layoutId, datas);
        this.mode = mode;
    }
    @Override
    public void convert(ViewHolder holder, CustomerBean bean, int position) {
        if (holder == null || bean == null){
            return;
        }

        SwipeRevealLayout swipeLayout = holder.getView(R.id.swipe_layout);
        if (mode == 0){
            //可编辑
            swipeLayout.setLockDrag(false);
            // The key is the bean's hash code, so two beans with equal hash codes share one swipe
            // state.
            viewBinderHelper.bind(swipeLayout,bean.hashCode()+"");
            // Opening one row closes any other open row.
            viewBinderHelper.setOpenOnlyOne(true);

            if (TextUtils.isEmpty(bean.getWishType())){
                holder.setVisible(R.id.tv_customer_level,false);
            }else{
                holder.setVisible(R.id.tv_customer_level,true);
                setCustomerLevel(holder.getView(R.id.tv_customer_level),bean.getWishType());
            }
            holder.setVisible(R.id.iv_customer_new,false);
            holder.setOnClickListener(R.id.delete_menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // The row closes before the callback so it is not left open once the item
                        // is handled; position is the one from this bind.
                        swipeLayout.close(false);
                        listener.onCustomerDelete(position);
                    }
                }
            });
        }else if (mode == 1){
            swipeLayout.setLockDrag(true);
            holder.setVisible(R.id.tv_customer_level,false);
            // Create status 1 shows the new badge; any other value hides it.
            holder.setVisible(R.id.iv_customer_new,bean.getCreateStatus() == 1);
        }

        ImageView ivVisitorFrom = holder.getView(R.id.iv_visitor_from);
        // Create types 1 and 3 get the input icon and 2 and 4 the weixin icon; an empty or any
        // other type hides it.
        if (TextUtils.isEmpty(bean.getCreateType())){
            ivVisitorFrom.setVisibility(View.GONE);
        }else{
            ivVisitorFrom.setVisibility(View.VISIBLE);
            if (TextUtils.equals(bean.getCreateType(),"1") || TextUtils.equals(bean.getCreateType(),"3")){
                ivVisitorFrom.setImageResource(R.mipmap.icon_customer_input);
            }else if (TextUtils.equals(bean.getCreateType(),"2") || TextUtils.equals(bean.getCreateType(),"4")){
                ivVisitorFrom.setImageResource(R.mipmap.icon_customer_weixin);
            }else{
                ivVisitorFrom.setVisibility(View.GONE);
            }
        }
        holder.setOnClickListener(R.id.cl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    swipeLayout.close(false);
                    listener.onCustomerItemClick(position,bean);
                }
            }
        });

        TextView textTitle = holder.getView(R.id.tv_visitor_name);
        // Markup in the name is parsed and flattened to plain text, so tags are neither shown nor
        // matched by the highlight.
        String title = TextUtils.isEmpty(bean.getCustomerName()) ? "" : Html.fromHtml(bean.getCustomerName()).toString();
        setHighlightedText(textTitle,title);
        // Without a photo the avatar falls back by sex: "1" picks the man icon, any other
        // non-empty value the woman icon, and empty the default head.
        if (TextUtils.isEmpty(bean.getWeChatPhoto())){
            if (!TextUtils.isEmpty(bean.getSex())){
                holder.setImageResource(R.id.iv_visitor_avatar,bean.getSex().equals("1") ? R.mipmap.customer_item_icon_man :R.mipmap.customer_item_icon_woman);
            }else{
                holder.setImageResource(R.id.iv_visitor_avatar,R.mipmap.customer_item_default_head);
            }
        }else{
            CommonImageView imageView = holder.getView(R.id.iv_visitor_avatar);
            imageView.loadImage(bean.getWeChatPhoto());
        }
        TextView textDec = holder.getView(R.id.tv_customer_des);
        // An empty description is replaced by a fixed prompt to complete the profile.
        textDec.setText(TextUtils.isEmpty(bean.getBaseDeatil())?"客户资料待完善，请尽快完善方便管理噢":bean.getBaseDeatil());
        // getLineCount is 0 while the view has no layout, so the trim runs only on a laid-out
        // view. It cuts three characters before the end of the second line and appends "...": a
        // second line ending at index 40 keeps 37 characters.
        if (textDec.getLineCount()>2){
            int endIndex = textDec.getLayout().getLineEnd(1);
            textDec.setText(textDec.getText().subSequence(0,endIndex-3)+"...");
        }

        // The placeholder is used only when both info and time are empty; if just one is set, the
        // else branch shows both views, one of them blank.
        if (TextUtils.isEmpty(bean.getLastViewInfo()) && TextUtils.isEmpty(bean.getLastViewTime())){
            holder.setText(R.id.tv_visitor_scan_content,"他还未浏览任何内容哦~");
            holder.setVisible(R.id.tv_visitor_scan_time,false);
            holder.setVisible(R.id.tv_visitor_scan_time_tip,false);
        }else{
            holder.setText(R.id.tv_visitor_scan_content,bean.getLastViewInfo());
            holder.setText(R.id.tv_visitor_scan_time,bean.getLastViewTime());
            holder.setVisible(R.id.tv_visitor_scan_time,true);
            holder.setVisible(R.id.tv_visitor_scan_time_tip,true);
        }
        holder.setText(R.id.tv_visitor_time_content,bean.getUpdateTime());
    }

    /**
     * Colours every occurrence of searchKeyword in textStr. The keyword is escaped first, so regex
     * characters in it match literally. Matches are found left to right without overlap: "Wang
     * Wang" with "Wang" gets spans [0,4) and [5,9). The length check keeps each span inside the
     * text.
     */
    public final void setHighlightedText(TextView tv, String textStr) {
        if (TextUtils.isEmpty(textStr)) {
            tv.setText("");
            return;
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            tv.setText(textStr);
            return;
        }
        SpannableString spannableString = new SpannableString(textStr);
        Pattern pattern = Pattern.compile(StringUtils.escapeExprSpecialWord(searchKeyword));
        Matcher matcher = pattern.matcher(textStr);
        List<Integer> mSearchTextPosition = new ArrayList<>();
        while (matcher.find()) {
            mSearchTextPosition.add(matcher.start());
        }
        if (mSearchTextPosition.size() > 0) {
            for (Integer i : mSearchTextPosition) {
                if (i + searchKeyword.length() <= textStr.length()) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_red1)),
                            i, i + searchKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        tv.setText(spannableString);
    }

    public void setListener(CustomerVisitorListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the removed bean, or null when the list is null or the position is out of range. The
     * range change from position to the end rebinds the rows that moved up, so their click
     * handlers capture new positions: removing index 1 of 5 rebinds positions 1 to 3.
     */
    public CustomerBean removeItem(int position){
        CustomerBean deleteItem = null;
        if (mDatas != null && (position >= 0 && position < mDatas.size())){
            deleteItem = mDatas.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position,mDatas.size()-position);
        }
        return deleteItem;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Maps wish type "1", "2" and "3" to a labelled, coloured badge. Null becomes an empty string
     * first because a switch on a null String throws. Any other value leaves the label empty, the
     * text white and background resource 0, which removes the background.
     */
    public final void setCustomerLevel(TextView textTitle,String wishType){
        if (TextUtils.isEmpty(wishType)){
            wishType = "";
        }
        //1 强，2 中，3 弱
        String title = "";
        int colorId = R.color.white;
        int bgId = 0;
        switch (wishType){
            case "1":
                title = "强";
                colorId = R.color.customer_level_text_color_DD000F;
                bgId = R.drawable.customer_level_bg_color_red;
                break;
            case "2":
                title = "中";
                colorId = R.color.customer_level_text_color_FF8800;
                bgId = R.drawable.customer_level_bg_color_yellow;
                break;
            case "3":
                title = "弱";
                colorId = R.color.customer_level_text_color_4878FF;
                bgId = R.drawable.customer_level_bg_color_blue;
                break;
        }
        textTitle.setText(title);
        textTitle.setTextColor(textTitle.getResources().getColor(colorId));
        textTitle.setBackgroundResource(bgId);
    }

    /**
     * Besides clearing the data, closes any open menu and forgets the scrolling one.
     */
    @Override
    public void clearData() {
        super.clearData();
        clearOpenMenu();
    }

    @Override
    public void setScrollingMenu(SlidingMenuLayout scrollingMenu) {
        this.scrollingMenu = scrollingMenu;
    }

    @Override
    public SlidingMenuLayout getScrollingMenu() {
        return scrollingMenu;
    }

    @Override
    public void holdOpenMenu(SlidingMenuLayout openMenu) {
        this.openMenu = openMenu;
    }

    @Override
    public void closeOpenMenu() {
        // Leaves alone the menu the user is scrolling, and keeps the reference unless a close
        // actually happened.
        if (openMenu != null && openMenu.isOpen() && openMenu != scrollingMenu){
            openMenu.closeMenu();
            openMenu = null;
        }
    }

    /**
     * Unlike closeOpenMenu, it also closes the open menu when that is the scrolling one, and it
     * always drops the scrolling reference.
     */
    public void clearOpenMenu(){
        if (openMenu != null && openMenu.isOpen()){
            openMenu.closeMenu();
            openMenu = null;
        }
        scrollingMenu = null;
    }
}
