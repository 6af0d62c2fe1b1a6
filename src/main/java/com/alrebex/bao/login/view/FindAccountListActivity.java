/*
 * Reads the matched accounts and the new phone from the intent, and lists the accounts with a
 * single selection that enables the confirm button. Confirming opens FindAccountDialog for the
 * picked account. The dialog talks back through EventBus: code requests and codes to check go to
 * the presenter, whose results return through the View callbacks. A checked code triggers the
 * refind with the server's secret and the apply code. Success posts RefindSuccessEvent and closes,
 * while send and countdown updates are relayed to the dialog.
 */
package com.alrebex.bao.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.model.domain.AccountBean;
import com.alrebex.bao.login.model.domain.ApplyFindBean;
import com.alrebex.bao.login.presenter.FindAccountListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.login.account.AccountAdapter;
import app.login.model.GetCodeEvent;
import app.login.model.RefindSuccessEvent;
import app.login.model.VerifyCodeEvent;

/**
 * Account recovery step 2: the accounts matched by the ID card and name; the user picks one, receives a
 * code on the new phone (FindAccountDialog), and the checked code moves the picked account to the new
 * phone and password.
 */
public class FindAccountListActivity extends com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity<FindAccountListPresenter, FindAccountListPresenter.View>
        implements FindAccountListPresenter.View {

    /** Code type of the refind SMS (as FindAccountListPresenter.verifyCode checks it). */
    public static final int CODE_TYPE_REFIND = 7;

    public RecyclerView accountList;
    public Button sureBtn;
    public TextView tipsTv;
    public AccountAdapter adapter;
    /**
     * From the "find_account_lsit" extra and may be null, in which case the list is empty and the
     * refind gets a null apply code.
     */
    public ApplyFindBean applyFindBean;
    /** The new phone typed on the input screen. */
    public String phone;
    /**
     * Set only once the confirm button opens a dialog; presenter updates that arrive before then
     * are dropped.
     */
    public FindAccountDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_find_list_layout;
    }

    @Override
    public FindAccountListPresenter initPresenter() {
        return new FindAccountListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the Subscribe methods live for the
        // screen's lifetime. Without the unregister, the bus would keep holding this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle("找回账号");
        accountList = findViewById(R.id.account_list);
        sureBtn = findViewById(R.id.find_account_sure_btn);
        tipsTv = findViewById(R.id.find_account_tips);
        // Stays disabled until an account is picked, so showCodeDialog normally finds a selection.
        sureBtn.setEnabled(false);
        sureBtn.setOnClickListener(v -> showCodeDialog());
    }

    @Override
    public void initData() {
        super.initData();
        applyFindBean = (ApplyFindBean) getIntent().getSerializableExtra("find_account_lsit");
        phone = getIntent().getStringExtra("phone");
        List<AccountBean> accounts = applyFindBean == null || applyFindBean.getList() == null
                ? new ArrayList<>() : applyFindBean.getList();
        tipsTv.setText(accounts.isEmpty() ? "未找到与您身份信息匹配的账号" : "请选择需要找回的账号");
        adapter = new AccountAdapter(this, R.layout.item_find_account, accounts);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Exactly one account ends up selected; clicking position 1 of three gives false,
                // true, false.
                for (int i = 0; i < accounts.size(); i++) accounts.get(i).setSelected(i == position);
                adapter.notifyDataSetChanged();
                sureBtn.setEnabled(true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        accountList.setLayoutManager(new LinearLayoutManager(this));
        accountList.setAdapter(adapter);
    }

    private AccountBean selected() {
        // Returns the first selected row, or null when none is selected.
        for (AccountBean a : adapter.getDatas()) if (a.isSelected()) return a;
        return null;
    }

    private void showCodeDialog() {
        AccountBean account = selected();
        if (account == null) return;
        dialog = new FindAccountDialog().bind(phone, account);
        dialog.show(getSupportFragmentManager(), "find_account");
    }

    /** The dialog asks for a code to the new phone: 0 SMS, 1 voice. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCode(GetCodeEvent event) {
        // The event's name is the phone the code goes to, and its level is the delivery mode.
        mPresenter.getValidateCode(event.getName(), CODE_TYPE_REFIND, null, event.getLevel());
    }

    /** The dialog's code: checked for the new phone; the picked account's phone goes on to the refind. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyCode(VerifyCodeEvent event) {
        mPresenter.verifyCode(event.account, event.code, event.phone);
    }

    @Override
    public void onVerifyCodeSuccess(String accountPhone, String secret) {
        // Second step of the refind, run only after the code check succeeded, with the secret that
        // check returned.
        mPresenter.doFind(accountPhone, secret, applyFindBean == null ? null : applyFindBean.getApplyRefindCode());
    }

    @Override
    public void refindAccountSuccess() {
        ToastBao.showLong("账号找回成功");
        // Other subscribers learn of the success before this screen finishes.
        EventBus.getDefault().post(new RefindSuccessEvent());
        finish();
    }

    @Override
    public void refindAccountError(String msg) {
        showToastDialog(msg);
    }

    @Override
    public void onCodeSendResult(String code, String message) {
        if (dialog != null) dialog.onCodeSendResult(code, message);
    }

    @Override
    public void onCodeCountdown(long leftSeconds) {
        if (dialog != null) dialog.onCodeCountdown(leftSeconds);
    }

    @Override
    public void onCountdownFinish(boolean hasErr) {
        if (dialog != null) dialog.onCountdownFinish(hasErr);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
