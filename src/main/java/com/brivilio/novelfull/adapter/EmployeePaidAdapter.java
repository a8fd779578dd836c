/*
 * Lists pay-on-behalf requests from EmployeePaidItemEntity, each row with a picture, goods name,
 * price, a requester summary and a status button. Only status "0" enables the button, and a tap
 * sends a PaidRequest for that row while a shared progress dialog is shown. Both the success and
 * the failure callbacks dismiss that dialog and show a toast when the result is unusable. The
 * dialog is created lazily and reused across requests.
 */
package com.brivilio.novelfull.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.EmployeePaidActivity;
import com.brivilio.novelfull.entity.EmployeePaidItemEntity;
import com.brivilio.novelfull.entity.PaidEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.PaidRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.widget.DialogFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EmployeePaidAdapter extends ABaseAdapter<EmployeePaidItemEntity> {
	/**
	 * The request tag uses EmployeePaidActivity's simple name and is passed to every PaidRequest
	 * this adapter sends.
	 */
	private static final String TAG = EmployeePaidActivity.class.getSimpleName();
	/**
	 * Null until the first request; showLoadingDialog creates it and later calls reuse the same
	 * instance.
	 */
	private ProgressDialog mProgressDialog;
	private ImageLoader mImageLoader;

	public EmployeePaidAdapter(Context context) {
		super(context);
		mImageLoader = ImageLoaderUtils.createImageLoader(getContext());
	}

	/**
	 * Indeterminate, since the request reports no progress.
	 */
	private ProgressDialog createProgressDialog() {
		ProgressDialog dialog = DialogFactory.createProgressDialog(getContext());
		dialog.setMessage(getContext().getString(R.string.loading));
		dialog.setIndeterminate(true);
		return dialog;
	}

	private void requestOrderInfo(final EmployeePaidItemEntity entity) {
		// The request is keyed by the row's comment type and buy cid; the dialog is shown before
		// send so it covers the whole round trip.
		BaseDataModel<PaidEntity> model = new PaidRequest(TAG, entity.getComment_type(), entity.getBuy_cid());
		showLoadingDialog();
		model.send(new BaseDataModel.RequestCallback<PaidEntity>() {
			@Override
			public void onSuccess(PaidEntity entity) {
				dismissLoadingDialog();
				// This callback parameter shadows the row entity. A toast appears only when
				// orderNo or orderPrice is null.
				if(entity.orderNo == null || entity.orderPrice == null) {
					Toast.makeText(getContext(), "订单信息错误", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String message) {
				// Both outcomes dismiss the dialog before any toast, so a failed request never
				// leaves it spinning.
				dismissLoadingDialog();
				Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void dismissLoadingDialog() {
		// The null check covers a call made before any request has created the dialog.
		if(mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected View getItemView(int position, final EmployeePaidItemEntity entity, View convertView) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_employee_paid, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		mImageLoader.displayImage(entity.getPicUrl(), holder.picView, ImageLoaderUtils.getDisplayImageOptions());
		holder.titleView.setText(entity.getGoodsName());
		// The price is prefixed with the yuan sign, e.g. "12.5" shows as "￥12.5".
		holder.priceView.setText(String.format("￥%s", entity.getPrice()));
		// e.g. latest staff "A" with total "3" gives "A等3人请求代付".
		holder.infoView.setText(String.format("%s等%s人请求代付", entity.getLatestStaff(), entity.getTotalApply()));
		// Status "0" enables paying; any other value disables the button, with "2" getting the
		// reject label and every other value the paid label. A null status throws here.
		if(entity.getStatus().equals("0")) {
			holder.paidButton.setText(R.string.employee_go_paid);
			holder.paidButton.setTextColor(Color.parseColor("#666666"));
			holder.paidButton.setEnabled(true);
			// The listener is set on each bind so the captured entity matches the current row;
			// disabled rows ignore clicks even if an older listener remains.
			holder.paidButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestOrderInfo(entity);
				}
			});
		} else {
			holder.paidButton.setTextColor(Color.parseColor("#aaaaaa"));
			if(entity.getStatus().equals("2")) {
				holder.paidButton.setText(R.string.employee_reject_paid);
			} else {
				holder.paidButton.setText(R.string.employee_be_paided);
			}
			holder.paidButton.setEnabled(false);
		}
		return convertView;
	}

	protected void showLoadingDialog() {
		// Create on first use; afterwards show only when hidden, so repeated taps never call show
		// twice on a visible dialog.
		if(mProgressDialog == null) {
			mProgressDialog = createProgressDialog();
			mProgressDialog.show();
		} else if(!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	private static class ViewHolder {
		ImageView picView;
		TextView titleView;
		TextView priceView;
		TextView infoView;
		Button paidButton;

		public ViewHolder(View view) {
			picView = (ImageView) view.findViewById(R.id.pic);
			titleView = (TextView) view.findViewById(R.id.titleLabel);
			priceView = (TextView) view.findViewById(R.id.priceLabel);
			infoView = (TextView) view.findViewById(R.id.infoLabel);
			paidButton = (Button) view.findViewById(R.id.paidBtn);
		}
	}
}
