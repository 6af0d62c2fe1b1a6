/*
 * Sends a customer or visitor to the recommend screen once their record is complete, and otherwise
 * asks the user to complete it. A record counts as complete only when name, phone number and ID
 * number are all non-empty. A complete record is routed through ARouter with its customerId and
 * source 3. An incomplete one gets a SimpleDialogFragment whose positive button runs the caller's
 * listener. The three entry points share this flow and differ in the record type they take and
 * whether the screen returns a result.
 */
package app.schedule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.TodayVisitorBean;

public class RecommendHelper {

    /**
     * A null bean counts as incomplete; TextUtils.isEmpty treats both null and "" as empty, so any
     * missing field fails the check.
     */
    public static boolean isCustomerComplete(CustomerBean customer) {
        return customer != null &&
                !TextUtils.isEmpty(customer.getCustomerName()) &&
                !TextUtils.isEmpty(customer.getPhoneNo()) &&
                !TextUtils.isEmpty(customer.getIdenNo());
    }

    /**
     * Applies the same three-field rule as for customers, to a visitor record.
     */
    public static boolean isVisitorComplete(TodayVisitorBean visitor) {
        return visitor != null &&
                !TextUtils.isEmpty(visitor.getCustomerName()) &&
                !TextUtils.isEmpty(visitor.getPhoneNo()) &&
                !TextUtils.isEmpty(visitor.getIdenNo());
    }


    /**
     * Passing the activity and requestCode to navigation starts the screen for a result, so that
     * activity receives requestCode back when the screen closes.
     */
    public static void recommendForResult(Activity activity,
                                          int requestCode, FragmentManager fm,
                                          CustomerBean bean,
                                          View.OnClickListener positiveClickListener) {
        if (RecommendHelper.isCustomerComplete(bean)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/recommend/recommendActivity")
                    .withString("customerId", bean.getCustomerId())
                    .withInt("source", 3)
                    .navigation(activity,requestCode);
        } else {
            // The application context is used only to read the dialog's strings.
            Context context = activity.getApplicationContext();
            new SimpleDialogFragment()
                    .setTitle(context.getString(R.string.customer_recommend_dialog_title))
                    .setSubtitle(context.getString(R.string.customer_recommend_dialog_content))
                    .setPositiveText(context.
                            getString(R.string.customer_recommend_dialog_positive_text))
                    .setNegativeText(context.
                            getString(R.string.customer_recommend_dialog_negative_text))
                    .setPositiveClickListener(positiveClickListener)
                    .show(fm, "recommendDialog");
        }
    }

    /**
     * Runs the same check as recommendForResult, but navigation() takes no activity, so no result
     * comes back.
     */
    public static void recommendCustomer(Context context, FragmentManager fm,
                                         CustomerBean bean,
                                         View.OnClickListener positiveClickListener) {
        if (RecommendHelper.isCustomerComplete(bean)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/recommend/recommendActivity")
                    .withString("customerId", bean.getCustomerId())
                    .withInt("source", 3)
                    .navigation();
        } else {
            new SimpleDialogFragment()
                    .setTitle(context.getString(R.string.customer_recommend_dialog_title))
                    .setSubtitle(context.getString(R.string.customer_recommend_dialog_content))
                    .setPositiveText(context.
                            getString(R.string.customer_recommend_dialog_positive_text))
                    .setNegativeText(context.
                            getString(R.string.customer_recommend_dialog_negative_text))
                    .setPositiveClickListener(positiveClickListener)
                    .show(fm, "recommendDialog");
        }
    }

    /**
     * The visitor's customerId is sent under the same key and source as a customer's, so the
     * recommend screen gets both in the same form.
     */
    public static void recommendVisitor(Context context, FragmentManager fm,
                                        TodayVisitorBean visitor,
                                        View.OnClickListener positiveClickListener) {
        if (RecommendHelper.isVisitorComplete(visitor)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/recommend/recommendActivity")
                    .withString("customerId", visitor.getCustomerId())
                    .withInt("source", 3)
                    .navigation();
        } else {
            new SimpleDialogFragment()
                    .setTitle(context.getString(R.string.customer_recommend_dialog_title))
                    .setSubtitle(context.getString(R.string.customer_recommend_dialog_content))
                    .setPositiveText(context.
                            getString(R.string.customer_recommend_dialog_positive_text))
                    .setNegativeText(context.
                            getString(R.string.customer_recommend_dialog_negative_text))
                    .setPositiveClickListener(positiveClickListener)
                    .show(fm, "recommendDialog");
        }
    }


}
