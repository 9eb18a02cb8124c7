/*
 * Runs the driver profile screen for avatar, name and sex. iniData posts the token to HOME and
 * fills the views from the returned HomeModel. An avatar change goes through TakePhoto:
 * takeSuccess stores the compressed path, httpUploadImg sends that file to ADD_IMG, and the
 * returned image name is posted to UPDATE_USERINFO before the new picture is shown. Sex is picked
 * in ChooseSexdialog and sent as "1" or "2". The name is edited in ResetNameActivity and read back
 * in onActivityResult. After a successful sex or avatar update, the reply is cached under
 * LOGIN_USERINFO and a REFRESH_DRIVER event is posted on EventBus. TakePhoto needs the lifecycle
 * calls, activity results and permission results forwarded to it, with invokeParam kept between
 * invoke and onRequestPermissionsResult.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.customview.ArrowText;
import com.belvodex.shunfeng_driver.common.dialog.ChooseSexdialog;
import com.belvodex.shunfeng_driver.common.utils.DebugLog;
import com.belvodex.shunfeng_driver.common.utils.ImageUtils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.model.HomeModel;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.IOException;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_mine_headimg)
    ImageView ivMineHeadimg;
    @BindView(R.id.at_user_name)
    ArrowText atUserName;
    @BindView(R.id.at_reset_sex)
    ArrowText atResetSex;


    /**
     * Created lazily by getTakePhoto, first from onCreate, so it is set before any click hands it
     * to ImageUtils.
     */
    private TakePhoto takePhoto;
    /**
     * Stored only when the permission check answers WAIT, so onRequestPermissionsResult can resume
     * that pending call.
     */
    private InvokeParam invokeParam;
    /**
     * Request code for ResetNameActivity; onActivityResult matches it to pick out the rename
     * result.
     */
    private int RESET_NAME = 110;

    /**
     * 压缩后的图片路径
     */
    private String compressPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Builds TakePhoto and restores its saved state before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending state into the same bundle that onCreate later restores from.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_user_info;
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
        tvMainTitle.setText("个人资料");
    }

    @Override
    public void iniIntent(Intent it) {

    }

    @Override
    public void iniData() {
        showprogressDialog("加载中...");
        httpGetUserInfo();
    }

    @Override
    public void getMessage(String msg) {

    }

    @OnClick({R.id.iv_mine_headimg, R.id.at_user_name, R.id.at_reset_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_headimg:
                ImageUtils.showChoosePicture(UserInfoActivity.this, takePhoto, 1);
                break;
            case R.id.at_user_name:
                Intent intent = new Intent(this, ResetNameActivity.class);
                // The current name is passed so the edit screen starts from it.
                intent.putExtra("userName", atUserName.getGreenTitle());
                startActivityForResult(intent, RESET_NAME);
                break;
            case R.id.at_reset_sex:
                //弹出一个选择性别的 弹窗
                new ChooseSexdialog(this) {
                    @Override
                    public void onChoose(String sex) {
                        // The title changes before the request is sent; "男" is sent as "1" and any
                        // other choice as "2".
                        atResetSex.setGreenTitle(sex);
                        if (sex.equals("男")) {
                            //调接口
                            showprogressDialog("正在提交...");
                            httpChangeSex("1");
                        } else {
                            //调接口
                            showprogressDialog("正在提交...");
                            httpChangeSex("2");
                        }
                    }
                };
                break;
        }
    }

    /**
     * 更改性别
     *
     * @param sex
     */
    private void httpChangeSex(String sex) {
        // The token identifies the user; only the sex field is sent in this update.
        FormBody form = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("sex", sex)
                .build();

        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                dismissProgressdialog();
                ToastUtils.showMessage("修改成功");
                //重新缓存账号信息
                PrefersUtils.putString(ConstantString.LOGIN_USERINFO, data);
                // The title is set again from the code that was sent, "1" to "男", otherwise "女".
                atResetSex.setGreenTitle(sex.equals("1") ? "男" : "女");
                //通知重新拉取司机信息
                EventBus.getDefault().post(new EventBusBundle(ConstantString.REFRESH_DRIVER, ""));
            }

            @Override
            public void onFail(IOException error) {
                dismissProgressdialog();
            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.UPDATE_USERINFO, form, callBack);
    }


    /**
     * 获取权限那一段 ↓
     */


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type, then passes the stored invokeParam back
        // so TakePhoto can continue or report the denial.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy from TakePhotoInvocationHandler routes TakePhoto calls through invoke
            // below, where permissions are checked first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to TakePhoto first so its camera and gallery requests are handled; the
        // rename check follows.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // Only RESET_NAME with result code 120 is read, taking the new name from the "name" extra;
        // other results leave the title alone.
        if (requestCode == RESET_NAME && resultCode == 120) {
            String name = data.getStringExtra("name");
            atUserName.setGreenTitle(name);
        }
    }


    //验证获取图片成功和失败回调,可以根据实际情况来操作

    @Override
    public void takeSuccess(TResult result) {
        compressPath = result.getImage().getCompressPath();
        // The upload starts only when compression produced a path; otherwise no dialog appears and
        // nothing is sent.
        if (compressPath != null) {
            DebugLog.d(compressPath);

            showprogressDialog("正在上传...");
            httpUploadImg();
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {
        //拍照失败回调
    }

    @Override
    public void takeCancel() {
        //拍照取消回调
    }

    /**
     * 上传图片的接口
     */
    private void httpUploadImg() {
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                // The dialog closes before the profile update, so that second request runs with no
                // dialog shown.
                dismissProgressdialog();
                String img = (String) JSON.parseObject(data).get("img");
                //上传成功 然后进行 用户资料的上传
                httpUpdateUserInfo(img);
            }

            @Override
            public void onFail(IOException error) {
                dismissProgressdialog();
            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
            }

            @Override
            public void onNoData() {

            }
        };
        // Sends the file at compressPath, which takeSuccess set just before this call.
        OkhttpUtils.getInstance().updateImage(ConstantUrl.ADD_IMG, compressPath, callBack);
    }


    /**
     * 更新用户资料
     *
     * @param img
     */
    private void httpUpdateUserInfo(String img) {
        FormBody form = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("img", img)
                .build();

        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                ToastUtils.showMessage("上传成功");
                // The avatar URL is IMG_URL followed by the image name returned from the upload.
                ImageUtils.loadCirclePic(UserInfoActivity.this, ConstantUrl.IMG_URL + img, ivMineHeadimg, R.drawable.tx);

                //重新缓存账号信息
                PrefersUtils.putString(ConstantString.LOGIN_USERINFO, data);
                //通知重新拉取司机信息
                EventBus.getDefault().post(new EventBusBundle(ConstantString.REFRESH_DRIVER, ""));

            }

            // The failure callbacks are empty, so a failed update shows no message and the old
            // avatar stays.
            @Override
            public void onFail(IOException error) {

            }

            @Override
            public void onError() throws IOException {

            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.UPDATE_USERINFO, form, callBack);
    }

    /**
     * 获取用户信息 就是用户的头像 和用户的 昵称
     */
    private void httpGetUserInfo() {
        FormBody form = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .build();

        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                HomeModel homeModel = JSON.parseObject(data, HomeModel.class);
                dismissProgressdialog();
                // Views are filled only when parsing gives a model; a sex of "1" shows "男" and any
                // other value "女".
                if (homeModel != null) {
                    ImageUtils.loadCirclePic(UserInfoActivity.this, ConstantUrl.IMG_URL + homeModel.getHeadimg(), ivMineHeadimg, R.drawable.tx);
                    atUserName.setGreenTitle(homeModel.getName());
                    atResetSex.setGreenTitle(homeModel.getSex().equals("1") ? "男" : "女");
                }
            }

            @Override
            public void onFail(IOException error) {
                dismissProgressdialog();
            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.HOME, form, callBack);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // For WAIT the parameters are kept until the permission result arrives; the type is
        // returned in every case.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
