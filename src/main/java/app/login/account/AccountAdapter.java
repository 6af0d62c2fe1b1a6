/*
 * Binds one account row: the content view's selected state, the phone number masked by
 * CommonUtils, and at most one payout account with its label.
 */
package app.login.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.model.domain.AccountBean;

import app.core.CommonUtils;

import java.util.List;

public class AccountAdapter extends CommonAdapter<AccountBean> {
    public AccountAdapter(Context context, int layoutId, List<AccountBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final AccountBean item, int position) {
        ViewGroup cv = (ViewGroup) holder.getView(R.id.item_content_view);
        // Selection comes from the bean, so the list must be refreshed after changing isSelected
        // for the highlight to follow.
        cv.setSelected(item.isSelected());

        TextView tvPhoneNumber = holder.getView(R.id.phone_tv);

        final TextView tvBankKey = holder.getView(R.id.bank_key);
        final TextView tvBankValue = holder.getView(R.id.bank_value);

        tvPhoneNumber.setText(CommonUtils.maskPhoneNumber(item.getPhone()));

        // getZhiFuBao wins over getBankCard when both are set; with neither, both payout views are
        // hidden.
        if (!TextUtils.isEmpty(item.getZhiFuBao())) {
            // Each branch sets visibility explicitly because rows are recycled, and a view hidden
            // for an earlier item would otherwise stay GONE.
            tvBankKey.setVisibility(View.VISIBLE);
            tvBankValue.setVisibility(View.VISIBLE);
            tvBankKey.setText("支付宝：");
            tvBankValue.setText(item.getZhiFuBao());
        } else if (!TextUtils.isEmpty(item.getBankCard())) {
            tvBankKey.setVisibility(View.VISIBLE);
            tvBankValue.setVisibility(View.VISIBLE);
            tvBankKey.setText("银行账号：");
            tvBankValue.setText(item.getBankCard());
        } else {
            tvBankKey.setVisibility(View.GONE);
            tvBankValue.setVisibility(View.GONE);
        }
    }
}
