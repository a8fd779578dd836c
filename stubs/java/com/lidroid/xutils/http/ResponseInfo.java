// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo: the success value handed to
// RequestCallBack.onSuccess. The app reads none of its members.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    ResponseInfo() {
    }
}
