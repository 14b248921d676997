/*
 * Recomputes the order's payable amount each time the deduction field changes. afterTextChanged
 * reads the field and checks the amount against the order total, then against the member card
 * balance. When both checks pass, it writes useDeduction, deductedPrice and payablePrice into the
 * pay activity and shows the new amount. Input that fails a check is cleared from the field.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.math.BigDecimal;

class DeductionTextWatcher implements TextWatcher {

	final PayOrderActivity activity;

	DeductionTextWatcher(PayOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// 字符转换成数字,并与余额进行比较
		String deductibleText = this.activity.deductionInput.getText().toString();

		// Cleared input, or a lone decimal point, means no deduction, so the payable price goes back
		// to the full total.
		if (TextUtils.isEmpty(deductibleText) || deductibleText.equals(".")) {
			activity.useDeduction = false;
			activity.deductedPrice = 0;
			activity.payablePrice = activity.totalPrice;
			this.activity.remainingText.setText(String.valueOf(this.activity.payablePrice));
			return;
		}

		// Text such as "1.5" parses here; the lone "." was handled above because it is not a
		// number.
		if (Double.valueOf(deductibleText) > this.activity.totalPrice) {
			// 检验1: 输入的抵扣金额不能大于待支付金额
			this.activity.deductionInput.setText("");
			ToastUtil.showToast(this.activity, "抵扣金额不能大于待支付金额");
		} else {
			// memberCardBalance is held as text and parsed on every change.
			if (Double.parseDouble(deductibleText) > Double
					.parseDouble(this.activity.memberCardBalance)) {
				// 检验2: 输入的抵扣金额不能大于总金额
				this.activity.deductionInput.setText("");
				ToastUtil.showToast(this.activity, "抵扣金额不能大于总金额");
			} else {
				// 校验都通过后, 改变待支付金额,更新页面；
				activity.useDeduction = true;
				activity.deductedPrice = Double.valueOf(deductibleText);
				activity.payablePrice = activity.totalPrice
						- Double.valueOf(activity.deductedPrice);
				// Rounding to two decimals removes floating-point remnants: a total of 10.0 minus
				// a deduction of 9.9 gives about 0.09999999999999964, which becomes 0.1.
				activity.payablePrice = new BigDecimal(activity.payablePrice)
						.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				// 全额抵扣时重置支付方式图标
				if (activity.payablePrice == 0) {
					// A zero payable amount means the deduction covers everything, so both
					// payment-method icons are shown unchecked.
					activity.secondPayIcon
							.setImageResource(R.drawable.pay_type_unchecked);
					activity.thirdPayIcon
							.setImageResource(R.drawable.pay_type_unchecked);
				}
				this.activity.remainingText.setText(String
						.valueOf(this.activity.payablePrice));
			}

		}
	}
}
