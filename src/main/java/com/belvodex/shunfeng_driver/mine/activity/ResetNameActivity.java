/*
 * Edits the driver's name. The field is prefilled from the "userName" intent extra and cleared by
 * the delete icon. Tapping the right-hand title text sends the trimmed name with the token to
 * UPDATE_USERINFO. On success the activity returns result code 120 with the new name and caches
 * the whole response body as LOGIN_USERINFO. It also posts REFRESH_DRIVER so other screens can
 * reload, then finishes. On failure it shows a toast and stays open so the user can try again.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;

import java.io.IOException;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class ResetNameActivity extends BaseActivity {

    @BindView(R.id.iv_del_name)
    ImageView ivDelName;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_main_right)
    TextView tvMainRight;
    @BindView(R.id.et_user_name)
    EditText etUserName;

    @Override
    public int setContentViewId() {
        return R.layout.activity_reset_name;
    }

    @Override
    public int setBackButton() {
        return R.id.iv_top_back;
    }

    @Override
    public void registerPresenter() {

    }

    @Override
    public void unRegisterPresenter() {

    }

    @Override
    public void initView() {
        tvMainRight.setText("保存");
        tvMainTitle.setText("姓名");


    }

    @OnClick(R.id.iv_del_name)
    public void onViewClicked() {
        // Clears only the input; nothing is sent until save is tapped.
        etUserName.setText("");
    }


    @Override
    public void iniIntent(Intent it) {
        String userName = it.getStringExtra("userName");
        etUserName.setText(userName);

    }

    @Override
    public void iniData() {

        tvMainRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gets a toast and no request, so the server is never asked to
                // store a blank name typed here.
                if(!etUserName.getText().toString().isEmpty()){
                    showprogressDialog("正在提交");
                    httpResetName();

                }else{
                    ToastUtils.showMessage("姓名不能为空");
                }

            }
        });


    }

    @Override
    public void getMessage(String msg) {

    }


    private void httpResetName() {
        // The name is trimmed before sending, while the "name" extra in the result uses the
        // untrimmed text.
        FormBody body = new FormBody
                .Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("name", etUserName.getText().toString().trim())
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                // The screen stays open with the typed name intact, so the user can retry.
                dismissProgressdialog();
                ToastUtils.showMessage("修改失败,请稍候重试");
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                dismissProgressdialog();
                ToastUtils.showMessage("修改成功");
                Intent intent = new Intent();
                intent.putExtra("name", etUserName.getText().toString());
                // Result code 120 and the "name" extra are what the calling activity reads. The
                // response body then replaces the cached login user info, so the screens refreshed
                // by REFRESH_DRIVER read the updated record.
                setResult(120, intent);

                //更新本地缓存
                PrefersUtils.putString(ConstantString.LOGIN_USERINFO, data);
                //界面刷新
                EventBus.getDefault().post(new EventBusBundle(ConstantString.REFRESH_DRIVER, ""));


                finish();

            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
                ToastUtils.showMessage("修改失败,请稍候重试");
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.UPDATE_USERINFO, body, callBack);
    }
}
