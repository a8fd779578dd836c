/*
 * Shows one employee payment item passed in the "entity" extra, with its picture, title and price.
 * It shows or hides the action box and the success and reject labels according to the item's
 * status. Reject opens a reusable popup that validates a reason and posts a refuse request on the
 * activity's Volley queue; on success, the status becomes "2" and the views refresh. Pay sends a
 * PaidRequest for order info behind a progress dialog. Requests with this tag are cancelled in
 * onStop, and the queue is stopped in onDestroy. The nested ApplyPaidFragment pages, ten at a
 * time, through the apply records of the host activity's item.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.ApplyPaidAdapter;
import com.brivilio.novelfull.entity.ApplyPaidEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EmployeePaidItemEntity;
import com.brivilio.novelfull.entity.PaidEntity;
import com.brivilio.novelfull.fragment.RefreshListFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.ApplyPaidRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.PaidRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EmployeePaidOptActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {
    private static final String TAG = "EmployeePaidOptActivity";
    /**
     * Filled from the "entity" Parcelable extra. It is left package-private because
     * ApplyPaidFragment reads its id through the host activity. When it is null, onCreate stops
     * before binding any views.
     */
    EmployeePaidItemEntity employeeItem;
    private View paidOptBox;
    private TextView successLabel;

    private TextView rejectLabel;

    private Button rejectBtn;

    private Button paidBtn;

    private PopupWindow mWindow;

    private RequestQueue mRequestQueue;

    /**
     * Builds the refuse call: fixed action and current user fields from App, plus the item id and
     * reason passed to postRequest. The JSON response is handed back unchanged.
     */
    private static class RejectRequest extends BaseRequest<JSONObject> {
        public RejectRequest(Context ctx, String tag) {
            super(ctx, tag);
        }

        @Override
        protected Map<String, String> buildParams(Object... args) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "refuse");
            params.put("userId", App.getInstance().getUid());
            params.put("userType", App.getInstance().getAccount().getType());

            // Positional arguments: index 0 must be the item id and index 1 the reason, both
            // Strings, in the order postRequest is called with below.
            String id = (String) args[0];
            String reason = (String)args[1];
            params.put("id", id);
            params.put("reason", reason);
            return params;
        }

        @Override
        protected String getUrl() {
            return "https://www.backend.example/app/android/payForOther.php";
        }

        @Override
        protected JSONObject parseResponse(JSONObject obj) {
            return obj;
        }
    }

    private void addClickHandle() {
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupRejectDialog();
            }
        });

        paidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrderInfo();
            }
        });
    }

    private void popupRejectDialog() {
        // The popup and its listeners are built only on the first call and then reused. Text typed
        // earlier in the reason field therefore stays when the popup is reopened.
        if (mWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_reject_paid, null);
            mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setBackgroundDrawable(null);
            mWindow.setOutsideTouchable(true);
            final EditText rejectInfoEt = (EditText) view.findViewById(R.id.rejectInfoET);
            Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
            Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindow.dismiss();
                }
            });

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String info = rejectInfoEt.getText().toString();
                    // An empty reason shows one notice. Otherwise the length must be from 5 to
                    // 1000 characters: "late" (4) is refused, and "wrong" (5) is sent.
                    if (TextUtils.isEmpty(info)) {
                        showToast(R.string.notice_content_is_null, false);
                        return;
                    }
                    if (info != null && (info.length() < 5 || info.length() > 1000)) {
                        showToast(R.string.notice_reject_reason_is_between_5_and_1000, false);
                        return;
                    }

                    RejectRequest req = new RejectRequest(EmployeePaidOptActivity.this, TAG);
                    PostRequest request = req.postRequest(new BaseRequest.IResponseListener<JSONObject>() {
                        @Override
                        public void onFailed(String msg) {
                            Toast.makeText(EmployeePaidOptActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSucceed(JSONObject result) {
                            // "2" is the status that refreshPaidStatus maps to the rejected label,
                            // so the action buttons are hidden after a successful refuse.
                            employeeItem.setStatus("2");
                            refreshPaidStatus();
                        }
                    }, employeeItem.getId(), info);
                    // The request goes on this activity's queue, so onStop's cancelAll(TAG) and
                    // onDestroy's stop apply to it. The popup closes right away without waiting
                    // for the reply.
                    mRequestQueue.add(request);
                    mWindow.dismiss();
                }
            });

        }

        // Set before every show so the reason EditText can take focus and keyboard input.
        mWindow.setFocusable(true);

        mWindow.showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Maps status to views: "0" shows the action box, "2" shows the reject label, and "1" shows
     * the success label. Any other value leaves the visibilities unchanged. It is wrapped in
     * runOnUiThread so it can be called from a network callback thread as well as the UI thread.
     */
    private void refreshPaidStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (employeeItem.getStatus().equals("0")) {
                    successLabel.setVisibility(View.GONE);
                    rejectLabel.setVisibility(View.GONE);
                    paidOptBox.setVisibility(View.VISIBLE);
                } else if (employeeItem.getStatus().equals("2")) {
                    successLabel.setVisibility(View.GONE);
                    rejectLabel.setVisibility(View.VISIBLE);
                    paidOptBox.setVisibility(View.GONE);
                } else if (employeeItem.getStatus().equals("1")) {
                    successLabel.setVisibility(View.VISIBLE);
                    rejectLabel.setVisibility(View.GONE);
                    paidOptBox.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Queries the order for this item's comment type and buy cid. The progress dialog is shown
     * before sending and dismissed in both callbacks.
     */
    private void requestOrderInfo() {
        PaidRequest req = new PaidRequest(TAG, employeeItem.getComment_type(), employeeItem.getBuy_cid());
        showProgressDialog();
        req.send(new BaseDataModel.RequestCallback<PaidEntity>() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                Toast.makeText(EmployeePaidOptActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PaidEntity result) {
                dismissProgressDialog();
                // A reply missing either the order number or the price shows a fixed error toast
                // and stops here.
                if (result.orderNo == null || result.orderPrice == null) {
                    Toast.makeText(EmployeePaidOptActivity.this, "订单信息错误", Toast.LENGTH_SHORT).show();
                    return ;
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("entity")) {
            employeeItem = b.getParcelable("entity");
        }
        // The queue is created before the null-item early return, so onStop and onDestroy always
        // find a queue to cancel and stop.
        mRequestQueue = Volley.newRequestQueue(this);

        setContentView(R.layout.activity_employee_paid_opt);
        // Without an item, only the layout is shown: no listeners are set and the button fields
        // stay null.
        if (employeeItem == null) {
            return ;
        }
        TopNavigationBar nav = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        nav.setLeftBtnOnClickedListener(this);

        ImageView image = (ImageView) findViewById(R.id.pic);
        ImageLoaderUtils.createImageLoader(this)
                .displayImage(employeeItem.getPicUrl(), image, ImageLoaderUtils.getDisplayImageOptions());

        TextView titleLabel = (TextView) findViewById(R.id.titleLabel);
        titleLabel.setText(employeeItem.getGoodsName());

        TextView priceLabel = (TextView) findViewById(R.id.priceLabel);
        // Prefixes the price with the yuan sign, so a price of "12.5" is shown as "￥12.5".
        priceLabel.setText(String.format("￥%s", employeeItem.getPrice()));

        successLabel = (TextView) findViewById(R.id.successLabel);
        rejectLabel = (TextView) findViewById(R.id.rejuectLabel);
        paidOptBox = findViewById(R.id.paidOptBox);
        refreshPaidStatus();

        rejectBtn = (Button) findViewById(R.id.rejectBtn);
        paidBtn = (Button) findViewById(R.id.paidBtn);

        addClickHandle();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        // Cancels this queue's requests tagged TAG, so their callbacks do not update views after
        // the activity stops.
        mRequestQueue.cancelAll(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mRequestQueue.stop();
        super.onDestroy();
    }

    /**
     * Paged list of ApplyPaidEntity rows, ten per page. A label shows the total count after each
     * successful load. It must be hosted by EmployeePaidOptActivity, whose item id selects the
     * records.
     */
    public static class ApplyPaidFragment extends RefreshListFragment<ApplyPaidEntity> {
        private static final String TAG = ApplyPaidFragment.class.getSimpleName();

        private TextView applyPaidNoLabel;

        @Override
        protected ABaseAdapter<ApplyPaidEntity> createAdapter() {
            return new ApplyPaidAdapter(getActivity());
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_apply_paid, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            applyPaidNoLabel = (TextView) view.findViewById(R.id.applyPaidNoLabel);
            initListView(view, R.id.applyPaidLv);
        }

        @Override
        protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<ApplyPaidEntity>> listener) {
            // Returns no request; this class supplies its data by overriding fetchData instead.
            return null;
        }

        @Override
        protected void onRequestSucceed(DataList<ApplyPaidEntity> result) {
            super.onRequestSucceed(result);
            // Read after the base class has handled the result, then formatted into the
            // employee_paid_apply_no string.
            int total = getPageHelper().getTotalCount();
            applyPaidNoLabel.setText(getResources().getString(R.string.employee_paid_apply_no, total));
        }

        @Override
        protected int getPageSize() {
            return 10;
        }

        @Override
        protected void fetchData(BaseDataModel.RequestCallback callback) {
            super.fetchData(callback);
            // Casts the host activity to EmployeePaidOptActivity and uses its item's id as the buy
            // cid for ApplyPaidRequest.
            String buyCID = ((EmployeePaidOptActivity) getActivity()).employeeItem.getId();

            ApplyPaidRequest req = new ApplyPaidRequest(TAG, getPageHelper(), buyCID);
            req.send(callback);
        }
    }
}
