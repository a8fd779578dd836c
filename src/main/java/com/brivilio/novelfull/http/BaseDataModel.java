/*
 * Runs one API call as a form POST built from a subclass's path and parameters, and delivers the
 * reply's data to a callback on the main thread, parsed into the subclass's type. Each successful
 * reply is cached under the request's authKey and userId. When a request fails while offline, the
 * cached reply is delivered instead. getRequestParams is called several times per send, so it must
 * return the same values each time for the cache key to match.
 */
package com.brivilio.novelfull.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.db.dao.JsonDao;
import com.brivilio.novelfull.entity.JsonEntity;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.NetworkUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import net.jodah.typetools.TypeResolver;

abstract public class BaseDataModel<T> {
	
	/**
	 * Bound to the main looper so every callback runs on the UI thread, while parsing and cache
	 * writes stay on the OkHttp thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	private JsonDao jsonDao ;


	protected BaseDataModel(String tag, Object... args) {
		this.mTag = tag;
		this.args = args;
		jsonDao =JsonDao.getInstance();
	}

	public String getApiUrl() {
		return getRequestPath();
	}

	abstract protected String getRequestPath();

	abstract protected Map<String, String> getRequestParams();
	
	public void send(final RequestCallback callback) {
		Request request = new Request.Builder().url(getApiUrl()).post(getBody()).build();
		updateRequest(request, dbRequest(), callback);
	}

	private RequestBody getBody() {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		Map<String, String> params = HttpUtil.getEncryptionParams(getRequestParams());
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry != null) {
				builder.add(entry.getKey(), entry.getValue());
			}
		}
		MyLog.d("Request\nAPI:" + getApiUrl() + "?" + OkHttpUtil.formatParams(params));
		return builder.build();
	}

	private void netRequest(Request request, final RequestCallback callback) {
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request request, IOException error) {
				final App app = App.getInstance();
				if (NetworkUtil.networkAvailable(app)) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(app.getString(R.string.error_generic_error));
						}
					});
				} else if (error == null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(app.getString(R.string.error_generic_server_down));
						}
					});
				}
			}

			public void onResponse(com.squareup.okhttp.Response response) throws IOException {
				String json = response.body().string();
				MyLog.d("Response\nAPI:" + getApiUrl() + "\nData:" + json);
				try {
					PreRspPojo rspPojo = JSON.parseObject(json, PreRspPojo.class);
				} catch (Exception e) {

				}
			}
		});
	}
	
	private void updateRequest(Request request, final String json, final RequestCallback callback) {
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request request, IOException error) {
				final App app = App.getInstance();
				// With the network up, the cache is not consulted and any error gets the generic
				// message.
				if (NetworkUtil.networkAvailable(app)) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(app.getString(R.string.error_generic_error));
						}
					});
				} else if (error != null && json != null) {
					// 无网络时使用缓存的数据
					PreRspPojo rspPojo = JSON.parseObject(json, PreRspPojo.class);
					// Only a cached envelope with code 1 is replayed, parsed into the same type
					// the live path uses.
					if (rspPojo.code == 1) {
						final Object data = BaseDataModel.this instanceof PageDataModel ?
								JSON.parseObject(rspPojo.data, ((PageDataModel) BaseDataModel.this).getSubPojoType())
								: JSON.parseObject(rspPojo.data, mGenericPojoClazz);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess((T) data);
							}
						});
					}
				} else {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(app.getString(R.string.error_generic_server_down));
						}
					});
				}
			}

			public void onResponse(com.squareup.okhttp.Response response) throws IOException {
				String jsonStr = response.body().string();
				MyLog.d("Response\nAPI:" + getApiUrl() + "\nData:" + jsonStr);
				final PreRspPojo rspPojo;
				final Object data;
				try {
					rspPojo = JSON.parseObject(jsonStr, PreRspPojo.class);
					// PageDataModel subclasses supply their own target type via getSubPojoType;
					// others use the type argument T resolved for this class.
					data = rspPojo.code != 1 ? null : BaseDataModel.this instanceof PageDataModel ?
							JSON.parseObject(rspPojo.data, ((PageDataModel) BaseDataModel.this).getSubPojoType())
							: JSON.parseObject(rspPojo.data, mGenericPojoClazz);
				} catch (RuntimeException e) {
					// 返回的不是约定的JSON，按请求失败处理
					onFailure(response.request(), new IOException(e));
					// The wrapped exception is non-null, so when the device is offline the cached
					// reply can still be served.
					return;
				}
				if (rspPojo.code != 1) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// The server's own msg is shown for any non-1 code.
							callback.onFailure(rspPojo.msg);
						}
					});
				} else {
					// Only replies with code 1 are cached, keyed the same way dbRequest looks them
					// up.
					jsonDao.update(switchJsonEntity(jsonStr));
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess((T) data);
						}
					});
				}
			}
		});
	}
	
	private String dbRequest(){
		Map<String, String> params = this.getRequestParams();
		String userId = "";
		// userId comes from the raw parameters and is empty when absent, while authKey is read
		// from the encrypted map; together they form the cache key.
		if(params.containsKey("userId")){
			userId = params.get("userId");
		}
		Map<String , String> map = HttpUtil.getEncryptionParams(params);
		
		String authKey = map.get("authKey");
		JsonEntity entity = jsonDao.QureJson(authKey, userId);
		if(entity!=null){
			return entity.getJson();
		}
		// No cached entry returns null, which disables the offline fallback.
		return null;
	}
	
	/**
	 * Builds the cache row with the same userId and authKey derivation as dbRequest; changing one
	 * without the other would make stored replies unreachable.
	 */
	private JsonEntity switchJsonEntity(String json){
		JsonEntity entity = new JsonEntity();
		Map<String, String> params = this.getRequestParams();
		String userId = "";
		if(params.containsKey("userId")){
			userId = params.get("userId");
		}
		Map<String , String> map = HttpUtil.getEncryptionParams(params);
		String authKey = map.get("authKey");
		entity.setUserId(userId);
		entity.setAuthKey(authKey);
		entity.setJson(json);
		return entity;
	}


	protected Object[] args;
	private final String mTag;
	/**
	 * Resolved from the concrete subclass's declared type argument when the instance is created;
	 * field initializers run before the constructor body.
	 */
	private final Type mGenericPojoClazz = ((ParameterizedType) TypeResolver.reify(BaseDataModel.class, getClass())).getActualTypeArguments()[0];

	/**
	 * Both methods are invoked through mHandler on the main thread; onFailure receives either a
	 * localized error string or the server's msg.
	 */
	public static interface RequestCallback<T> {
		public void onFailure(String msg);

		public void onSuccess(T pojo);
	}
}
