/*
 * Collects an ID card, name, phone and new password to recover an account. Each field's watcher
 * reruns validate, which enables Next only when all four are filled and the phone passes
 * Validator.isPhoneNumber. Next sends the trimmed values to the presenter. On success the result
 * and phone go on to FindAccountListActivity, and a RefindSuccessEvent closes this screen.
 */
package com.alrebex.bao.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.model.domain.ApplyFindBean;
import com.alrebex.bao.login.presenter.FindAccountInputPresenter;

import app.login.model.RefindSuccessEvent;
import app.common.base.util.check.Validator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindAccountInputActivity extends BasePresenterActivity<FindAccountInputPresenter, FindAccountInputPresenter.View>
		implements FindAccountInputPresenter.View {

	/**
	 * Found in initContentView; setListener needs them to exist by then.
	 */
	public EditText idCardEt, nameEt, phoneEt, pwdEt;
	public Button nextBtn;

	@Override
	public int getLayoutId() {
		return R.layout.activity_account_find_input_layout;
	}

	@Override
	public FindAccountInputPresenter initPresenter() {
		return  new FindAccountInputPresenter();
	}

	@Override
	public void initContentView() {
		super.initContentView();

		idCardEt = findViewById(R.id.input_card_et);
		nameEt = findViewById(R.id.input_name_et);
		phoneEt = findViewById(R.id.input_phone_et);
		pwdEt = findViewById(R.id.input_new_pwd_et);
		nextBtn = findViewById(R.id.find_account_next_btn);
		// Must follow the findViewById calls, since it attaches watchers to these fields.
		setListener();
		setHeadTitle("找回账号");

	}

	/**
	 * Values are only trimmed, so spaces inside the phone are kept, unlike on the code-sending
	 * screen.
	 */
	private void doNext() {
		String identifyCard = idCardEt.getText().toString().trim();
		String userName = nameEt.getText().toString().trim();
		String phone = phoneEt.getText().toString().trim();
		String newPwd = pwdEt.getText().toString().trim();
		mPresenter.applyFindAccount(identifyCard, userName, phone, newPwd);
	}

	@Override
	public void onApplySuccess(ApplyFindBean data) {
		// The phone is read again from the field, so it carries whatever is typed when success
		// arrives.
		String phone = phoneEt.getText().toString().trim();
		Intent intent = new Intent(this, FindAccountListActivity.class);
		// The whole result object travels as an extra under "find_account_lsit", and the receiving
		// screen must read that exact key.
		intent.putExtra("find_account_lsit",data);
		intent.putExtra("phone",phone);
		startActivity(intent);
	}

	@Override
	public void onApplyFailed(String errMsg) {
		showToastDialog(errMsg);
	}

	private void setListener() {
		idCardEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				validate();
			}
		});
		nameEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				validate();
			}
		});
		phoneEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				validate();
			}
		});
		pwdEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				validate();
			}
		});
		nextBtn.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onMultiClick(View view) {
				doNext();
			}
		});
	}

	private void validate(){
		String identifyCard = idCardEt.getText().toString().trim();
		String userName = nameEt.getText().toString().trim();
		String phone = phoneEt.getText().toString().trim();
		String newPwd = pwdEt.getText().toString().trim();
		// All four conditions must hold; for example, a filled form with a blank password keeps
		// Next disabled, because whitespace-only entries are empty after trim.
		if( !TextUtils.isEmpty(identifyCard) && !TextUtils.isEmpty(userName) && Validator.isPhoneNumber(phone) && !TextUtils.isEmpty(newPwd)){
			nextBtn.setEnabled(true);
		}
		else{
			nextBtn.setEnabled(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Subscribes for the activity's lifetime; onDestroy unregisters before super.onDestroy.
		super.onCreate(savedInstanceState);
		//  注册
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Priority 1 puts this subscriber ahead of priority-0 subscribers in the same thread mode;
	 * either way the screen finishes on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
	public void onRefindSuccessEvent(RefindSuccessEvent event) {
		finish();
	}
}
