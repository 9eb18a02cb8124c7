/*
 * Requests a phone verification code in two chained POSTs. The first sends the phone number and
 * reads back a code. The second sends that code as img_code along with the phone to trigger the
 * message. The TextView passed in is the send button: failure callbacks of either request make it
 * clickable again, and success of the second request starts a countdown on it.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;

import java.io.IOException;

import okhttp3.FormBody;

public class SendCodeUtils {

	//获取验证码
	public static void httpGetCode(final String phone, final TextView tvSendCode) {
		FormBody body = new FormBody.Builder()
				.add("phone", phone)
				.build();
		OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
			@Override
			public void onFail(IOException e) {
				tvSendCode.setClickable(true);
			}

			@Override
			public void onSuccess(String data) throws IOException, InterruptedException {
				// The value under "code" is forwarded unchanged as img_code. If parsing yields
				// null, the chain stops here and the button is left as it is.
				JSONObject object = JSON.parseObject(data);
				if (object != null){
					String code = (String) object.get("code");
					httpSendMsg(phone, code,tvSendCode);
				}
			}

			@Override
			public void onError() throws IOException {
                tvSendCode.setClickable(true);
			}

			// A no-data response neither continues the chain nor makes the button clickable again.
			@Override
			public void onNoData() {
			}
		};
		OkhttpUtils.getInstance().AsynPost(ConstantUrl.GET_IMGCODE, body, callBack);
	}

	//发送验证码
	private static void httpSendMsg(String phone, String code,final TextView tvSendCode) {
		FormBody body = new FormBody.Builder()
				.add("phone", phone)
				.add("img_code", code)
				.build();
		OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
			@Override
			public void onFail(IOException e) {
				tvSendCode.setClickable(true);
			}

			@Override
			public void onSuccess(String data) throws IOException, InterruptedException {
				ToastUtils.showMessage("发送成功");
				// The countdown is created on the same view that was passed in, so it runs on the
				// button that started the request.
				CommonUtils.showCountDownTimer(tvSendCode).start();
			}

			@Override
			public void onError() throws IOException {
                tvSendCode.setClickable(true);
			}

			@Override
			public void onNoData() {
			}
		};
		OkhttpUtils.getInstance().AsynPost(ConstantUrl.SEND_MSG, body, callBack);
	}
}
