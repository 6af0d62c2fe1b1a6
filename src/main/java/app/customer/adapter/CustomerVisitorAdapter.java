/*
 * Binds each customer to a list row. A row shows the avatar, the name with the search keyword
 * highlighted, a level badge or a visit entry, a source icon, a description, the last viewed
 * content and the update time, and taps are reported through a CustomerActionListener. viewMode
 * chooses the row behaviour: 0 allows swipe-to-delete and shows the level badge, while 1 locks the
 * swipe and shows a visit button and a new marker. The adapter also implements ISlidingAdapter,
 * tracking one menu being scrolled and one held open so other menus can be closed. clearData and
 * removeItem keep that menu state and the list notifications in step with the data.
 */
package app.customer.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

public class CustomerVisitorAdapter extends CommonAdapter<CustomerBean> implements ISlidingAdapter {

    /**
     * Tracks swipe layouts by key; once setOpenOnlyOne(true) is called, opening one row's swipe
     * closes the others it knows.
     */
    public final ViewBinderHelper binderHelper = new ViewBinderHelper();
    /**
     * Sliding menu currently being dragged, as reported by setScrollingMenu; closeOpenMenu will
     * not close the open menu when it is this same one.
     */
    public SlidingMenuLayout scrollingMenu;
    /**
     * Menu last reported open through holdOpenMenu; it is set to null once it has been closed
     * here.
     */
    public SlidingMenuLayout openMenu;
    public CustomerActionListener mListener;
    /**
     * 0 gives swipe-to-delete rows, 1 gives locked rows with a visit entry; any other value skips
     * both mode branches in convert.
     */
    public int viewMode;
    /**
     * Text to highlight in customer names; when null or empty, names are shown unhighlighted.
     */
    public String keyword;

    /**
     * Row action callbacks; each receives the adapter position captured when the row was last
     * bound.
     */
    public interface CustomerActionListener {
        void onRecommend2Customer(int position, CustomerBean customerBean);

        void onCustomerItemClick(int position, CustomerBean customerBean);

        void onCustomerRecommend(int position, CustomerBean customerBean);//推荐

        void onCustomerDelete(int position);//删除按钮点击回调
    }

    public CustomerVisitorAdapter(Context context, int layoutId, List<CustomerBean> datas, int viewMode) {
        super(context, layoutId, datas);
        this.viewMode = viewMode;
    }

    /**
     * Builds the adapter with the visitor row layout, so callers only choose the data and the
     * mode.
     */
    public static CustomerVisitorAdapter newInstance(Context context, List<CustomerBean> datas, int viewMode) {
        return new CustomerVisitorAdapter(context, R.layout.adpter_customer_visitor_item, datas, viewMode);
    }

    @Override
    public void convert(ViewHolder holder, final CustomerBean customerBean, final int position) {
        if (holder == null || customerBean == null) {
            return;
        }
        // Both mode branches and the click handlers use this swipe layout, so the row layout must
        // contain swipe_layout.
        final SwipeRevealLayout swipeLayout = holder.getView(R.id.swipe_layout);

        if (viewMode == 0) {//可侧滑删除
            swipeLayout.setLockDrag(false);
            // The key is the bean's hashCode, so the helper keeps open state per customer object
            // rather than per reused row view.
            binderHelper.bind(swipeLayout, "" + customerBean.hashCode());
            binderHelper.setOpenOnlyOne(true);
            // The badge appears only when a wish type exists; setLevelBadge shows empty text for
            // values other than "1", "2" or "3".
            if (TextUtils.isEmpty(customerBean.getWishType())) {
                holder.setVisible(R.id.tv_customer_level, false);
            } else {
                holder.setVisible(R.id.tv_customer_level, true);
                setLevelBadge((TextView) holder.getView(R.id.tv_customer_level), customerBean.getWishType());
            }
            holder.setVisible(R.id.tv_visit_customer, false);
            holder.setVisible(R.id.iv_customer_new, false);
            holder.setOnClickListener(R.id.delete_menu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The swipe is closed without animation before the delete is reported, so
                        // the row is not left open.
                        swipeLayout.close(false);
                        mListener.onCustomerDelete(position);
                    }
                }
            });
        } else if (viewMode == 1) {//禁止侧滑，显示拜访入口
            swipeLayout.setLockDrag(true);
            holder.setVisible(R.id.tv_customer_level, false);
            holder.setVisible(R.id.tv_visit_customer, true);
            // The new marker is shown only when createStatus is exactly 1.
            holder.setVisible(R.id.iv_customer_new, customerBean.getCreateStatus() == 1);
            holder.setOnClickListener(R.id.tv_visit_customer, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onRecommend2Customer(position, customerBean);
                    }
                }
            });
        }

        ImageView imageFrom = holder.getView(R.id.iv_visitor_from);//客户来源标识
        // Source icon: create types "1" and "3" use the input icon, "2" and "4" use the weixin
        // icon, and any other value, empty or not, hides it.
        if (TextUtils.isEmpty(customerBean.getCreateType())) {
            imageFrom.setVisibility(View.GONE);
        } else {
            imageFrom.setVisibility(View.VISIBLE);
            if (TextUtils.equals(customerBean.getCreateType(), "1") || TextUtils.equals(customerBean.getCreateType(), "3")) {
                imageFrom.setImageResource(R.mipmap.icon_customer_input);
            } else if (TextUtils.equals(customerBean.getCreateType(), "2") || TextUtils.equals(customerBean.getCreateType(), "4")) {
                imageFrom.setImageResource(R.mipmap.icon_customer_weixin);
            } else {
                imageFrom.setVisibility(View.GONE);
            }
        }

        holder.setOnClickListener(R.id.cl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The swipe is closed without animation before the item click is reported, so
                    // a half-open row does not stay open.
                    swipeLayout.close(false);
                    mListener.onCustomerItemClick(position, customerBean);
                }
            }
        });//itemonclick

        // The button reads 再次推荐 when recommendStatus is "1" and 推荐 otherwise.
        holder.setText(R.id.tv_visit_recommend, TextUtils.equals(customerBean.getRecommendStatus(), "1") ? "再次推荐" : "推荐");
        // The stored name may contain HTML, so it is reduced to plain text before highlighting; a
        // missing name becomes "", which clears the view.
        setKeywordHighlight((TextView) holder.getView(R.id.tv_visitor_name), TextUtils.isEmpty(customerBean.getCustomerName()) ? "" : Html.fromHtml(customerBean.getCustomerName()).toString());
        // Without a photo URL the avatar falls back by sex: "1" gives the man icon, any other
        // non-empty value the woman icon, and an empty value the default head.
        if (TextUtils.isEmpty(customerBean.getWeChatPhoto())) {//默认加载性别
            if (!TextUtils.isEmpty(customerBean.getSex())) {
                holder.setImageResource(R.id.iv_visitor_avatar, customerBean.getSex().equals("1") ? R.mipmap.customer_item_icon_man : R.mipmap.customer_item_icon_woman);
            } else {
                holder.setImageResource(R.id.iv_visitor_avatar, R.mipmap.customer_item_default_head);
            }
        } else {//展示头像
            CommonImageView imageAvatar = (CommonImageView) holder.getView(R.id.iv_visitor_avatar);
            imageAvatar.loadImage(customerBean.getWeChatPhoto());
        }
        TextView tv_customer_des_view = (TextView) holder.getView(R.id.tv_customer_des);
        tv_customer_des_view.setText(TextUtils.isEmpty(customerBean.getBaseDeatil()) ? "客户资料待完善，请完善方便管理噢" : customerBean.getBaseDeatil());
        // Cuts the description to two lines: getLineEnd(1) is the end offset of the second line,
        // and three characters are dropped to make room for "...". For example, if line two ends
        // at offset 40, the text becomes the first 37 characters plus "...". This relies on a text
        // layout being available; without one getLineCount returns 0 and the text stays whole.
        if (tv_customer_des_view.getLineCount() > 2) {
            int endPosition = tv_customer_des_view.getLayout().getLineEnd(1);
            tv_customer_des_view.setText(tv_customer_des_view.getText().subSequence(0, endPosition - 3) + "...");
        }

        // The placeholder is used only when both the info and the time are empty; if just one is
        // present, both views are set and the time view is shown.
        if (TextUtils.isEmpty(customerBean.getLastViewInfo()) && TextUtils.isEmpty(customerBean.getLastViewTime())) {
            holder.setText(R.id.tv_visitor_scan_content, "他还未浏览任何内容哦~");
            holder.setVisible(R.id.tv_visitor_scan_time, false);
        } else {
            holder.setText(R.id.tv_visitor_scan_content, customerBean.getLastViewInfo());
            holder.setText(R.id.tv_visitor_scan_time, customerBean.getLastViewTime());
            holder.setVisible(R.id.tv_visitor_scan_time, true);
        }
        holder.setText(R.id.tv_visitor_time_content, customerBean.getUpdateTime());

        holder.setOnClickListener(R.id.tv_visit_recommend, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCustomerRecommend(position, customerBean);
                }
            }
        });
    }

    /**
     * Closes a held menu that is open and drops the scrolling reference; a held menu that is
     * already closed stays in openMenu.
     */
    public void clearSelection() {
        if (openMenu != null && openMenu.isOpen()) {
            openMenu.closeMenu();
            openMenu = null;
        }
        scrollingMenu = null;
    }

    /**
     * Sliding layouts call these hooks to report which menu is being dragged and which one is
     * open.
     */
    @Override
    public void setScrollingMenu(SlidingMenuLayout sc) {
        scrollingMenu = sc;
    }

    @Override
    public SlidingMenuLayout getScrollingMenu() {
        return scrollingMenu;
    }

    @Override
    public void holdOpenMenu(SlidingMenuLayout openMenu) {
        this.openMenu = openMenu;
    }

    /**
     * The held menu is closed only if it is open and is not the one being dragged, so starting a
     * drag on the open menu does not close it.
     */
    @Override
    public void closeOpenMenu() {
        if (openMenu != null && openMenu.isOpen() && openMenu != scrollingMenu) {
            openMenu.closeMenu();
            openMenu = null;
        }
    }

    @Override
    public void clearData() {
        // The menu state is cleared after the data, so no reference to a menu of a removed row is
        // kept.
        super.clearData();
        clearSelection();
    }

    /**
     * Returns null, changing nothing, when the list is absent or the position is outside
     * 0..size-1.
     */
    public CustomerBean removeItem(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        CustomerBean remove = mDatas.remove(position);
        notifyItemRemoved(position);
        // Every following row is rebound so that the positions captured by its click listeners
        // shift down; for example, removing index 2 from 6 items leaves 5, and rows 2 to 4 (count
        // 3) are refreshed.
        notifyItemRangeChanged(position, mDatas.size() - position);
        return remove;
    }

    /**
     * Maps wish type "1", "2" and "3" to 强, 中 and 弱 with red, yellow and blue backgrounds and
     * matching text colours. Any other value gives empty text, white text and background resource
     * 0, which removes the background.
     */
    public final void setLevelBadge(TextView tvLevel, String wish) {
        if (TextUtils.isEmpty(wish)) {
            wish = "";
        }
        int colorRes = R.color.white;
        String text = "";
        int drawableRes = 0;
        switch (wish) {
            case "1":
                text = "强";
                drawableRes = R.drawable.customer_level_bg_color_red;
                colorRes = R.color.customer_level_text_color_DD000F;
                break;
            case "2":
                text = "中";
                drawableRes = R.drawable.customer_level_bg_color_yellow;
                colorRes = R.color.customer_level_text_color_FF8800;
                break;
            case "3":
                text = "弱";
                drawableRes = R.drawable.customer_level_bg_color_blue;
                colorRes = R.color.customer_level_text_color_4878FF;
                break;
            default:
                break;
        }
        tvLevel.setText(text);
        tvLevel.setTextColor(tvLevel.getResources().getColor(colorRes));
        tvLevel.setBackgroundResource(drawableRes);
    }


    public void setListener(CustomerActionListener itemListener) {
        mListener = itemListener;
    }

    /**
     * 设置显示模式
     */
    public void setMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Colours every match of keyword in wholeName red. The keyword goes through
     * StringUtils.escapeExprSpecialWord before being compiled as a regex. All match starts are
     * collected first, and each span then covers keyword.length() characters. For example, keyword
     * "ab" in "xabab" matches at 1 and 3, giving spans 1-3 and 3-5.
     */
    public final void setKeywordHighlight(TextView tv_value, String wholeName) {
        if (TextUtils.isEmpty(wholeName)) {
            tv_value.setText("");
        } else if (TextUtils.isEmpty(keyword)) {
            tv_value.setText(wholeName);
        } else {
            SpannableString spName = new SpannableString(wholeName);
            Matcher matcher = Pattern.compile(StringUtils.escapeExprSpecialWord(keyword)).matcher(wholeName);
            List<Integer> list = new ArrayList<Integer>();
            while (matcher.find()) {
                int start = matcher.start();
                list.add(start);
            }
            if (list.size() > 0) {
                for (Integer i : list) {
                    // The span length comes from the keyword rather than from the match itself, so
                    // each end is checked against the name length before setSpan.
                    if (i + keyword.length() <= wholeName.length()) {
                        spName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_red1)), i,
                                i + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            tv_value.setText(spName);
        }
    }

}
