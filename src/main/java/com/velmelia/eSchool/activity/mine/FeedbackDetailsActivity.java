/*
 * Shows one feedback thread with its images and replies, and lets the user post a follow-up reply
 * with up to three uploaded pictures. getData reads the intent, then loadData fetches the thread
 * and replies; refreshView paints the header from feedbackBean, which each successful load
 * replaces. An image goes through several steps: the source dialog, the camera or gallery result,
 * compression, upload, and finally addImageView, which records the server path in imagePaths.
 * commit sends the text plus those paths, clears the picked images and reloads the thread. The
 * type value chosen in getData decides the request key and endpoint for both loading and replying.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.FeedbackReplyAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.FeedbackBean;
import com.velmelia.eSchool.bean.FeedbackDetailsBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.AddImageView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDetailsActivity extends BaseSkipActivity {
    @BindView(R.id.tv_feedback_tag)
    TextView tv_feedback_tag;
    @BindView(R.id.tv_feedback_title)
    TextView tv_feedback_title;
    @BindView(R.id.tv_feedback_time)
    TextView tv_feedback_time;
    @BindView(R.id.tv_feedback_status)
    TextView tv_feedback_status;
    @BindView(R.id.tr_feedback_image)
    TableRow tr_feedback_image;
    @BindView(R.id.iv_feedback_image)
    ImageView iv_feedback_image;
    @BindView(R.id.iv_feedback_image2)
    ImageView iv_feedback_image2;
    @BindView(R.id.iv_feedback_image3)
    ImageView iv_feedback_image3;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.iv_feedback_add_image)
    ImageView iv_feedback_add_image;
    @BindView(R.id.tv_opinion_add_image)
    TextView tv_opinion_add_image;
    @BindView(R.id.ll_feedback_image_group)
    LinearLayout ll_feedback_image_group;
    @BindView(R.id.et_feedback_reply)
    EditText et_feedback_reply;
    @BindView(R.id.tv_feedback_reply)
    TextView tv_feedback_reply;
    @BindView(R.id.tr_feedback_reply)
    View tr_feedback_reply;
    @BindView(R.id.v_feedback_line)
    View v_feedback_line;

    /**
     * Adapter for the reply list; loadData hands it each freshly loaded reply list.
     */
    private FeedbackReplyAdapter feedbackReplyAdapter;

    /**
     * Header data for the thread, taken from the intent first and then replaced by every
     * successful load; commit needs it non-null to get the feedback id.
     */
    private FeedbackBean feedbackBean;//意见反馈实体
    private static final int PHOTO_FROM_LOCAL = 11;// （本地图片）
    private static final int PHOTO_FROM_CAMERA = 12;// （拍照）
    /**
     * Static, so one file is shared by every instance: it is the camera's output target, then the
     * gallery pick, then the compressed result that uploadImage sends and addImageView shows.
     */
    private static File imageFile;//图片文件
    /**
     * Server-side paths of uploaded images that have not been sent yet; commit sends them as
     * image[0], image[1], and so on, and the three-image limit is counted on this list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//图片路径列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        // Both swipe gestures are turned off, so the layout only hosts the reply list.
        mRefresh.setLoadMoreEnabled(false);
        mRefresh.setRefreshEnabled(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        feedbackReplyAdapter = new FeedbackReplyAdapter(context);
        swipe_target.setAdapter(feedbackReplyAdapter);
    }

    @Override
    public void getData() {
        //客户端传递过来的数据
        feedbackBean = (FeedbackBean) getIntent().getSerializableExtra("data");
        // Missing "type" defaults to 1, so the field's initial 0 is always overwritten here; 3
        // selects the video-feedback endpoints everywhere below.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getStringExtra("id");
        // With neither a bean nor an id, nothing is loaded and the screen stays empty.
        if (feedbackBean == null) {//没有传递过来实体
            if (id != null) {
                showLoadingDialog();
                loadData(id);//获取数据
            }
        } else {//有传递过来实体
            // A passed bean is drawn at once so the header shows before the network call returns.
            refreshView();
            showLoadingDialog();

            // For type 3 the request is keyed by the intent's id, not by the bean's feedback id.
            if(type==3) {
                loadData(id);
            }else{
                loadData(feedbackBean.getFeedbackID());//获取数据
            }
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        if (feedbackBean != null) {
            // Up to three images are shown in fixed slots; any beyond the third are ignored. A
            // null or empty list hides the whole image row and its divider.
            if (feedbackBean.getImageArr() == null || feedbackBean.getImageArr().size() == 0) {//没有图片
                tr_feedback_image.setVisibility(View.GONE);
                v_feedback_line.setVisibility(View.GONE);
            } else {//有图片
                tr_feedback_image.setVisibility(View.VISIBLE);
                v_feedback_line.setVisibility(View.VISIBLE);

                Tool.getInstance().loadImageWithErrorAndPlaceholder(context, feedbackBean.getImageArr().get(0), iv_feedback_image);

                if (feedbackBean.getImageArr().size() > 1) {//有第二张
                    Tool.getInstance().loadImageWithErrorAndPlaceholder(context, feedbackBean.getImageArr().get(1), iv_feedback_image2);
                    iv_feedback_image2.setVisibility(View.VISIBLE);
                } else {
                    iv_feedback_image2.setVisibility(View.GONE);
                }

                if (feedbackBean.getImageArr().size() > 2) {//有第三张
                    Tool.getInstance().loadImageWithErrorAndPlaceholder(context, feedbackBean.getImageArr().get(2), iv_feedback_image3);
                    iv_feedback_image3.setVisibility(View.VISIBLE);
                } else {
                    iv_feedback_image3.setVisibility(View.GONE);
                }
            }
            tv_feedback_title.setText(feedbackBean.getContent());
            tv_feedback_time.setText(feedbackBean.getCreateTime());
            tv_feedback_status.setText(feedbackBean.getStatusValue());
            // Status 3 greys the tag and hides the reply row, so no further follow-ups can be
            // typed; nothing here makes the row visible again later.
            if (feedbackBean.getStatus() == 3) {//隐藏回复栏
                tv_feedback_tag.setTextColor(getResources().getColor(R.color.text_gray));
                tr_feedback_reply.setVisibility(View.GONE);
            }
        }
    }


    private String id;
    private int type = 0;

    /**
     * 获取数据
     */
    private void loadData(String id) {
        String url;
        Map<String, String> reqMap = new HashMap<>();
        if(type==3) {
            reqMap.put("video_id", id);
            url = HttpConfig.getInstance().VIDEO_FEEDBACK_REPLY_LIST;
        }else{
            reqMap.put("feedback_id", id);
            url = HttpConfig.getInstance().FEEDBACK_DETAILS;
        }
        HttpUtils.post(url,reqMap, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // On code 200 the "data" object is parsed once and feeds both the reply list and a
                // new feedbackBean, which refreshView then redraws. The loading dialog is
                // dismissed on every path, including the success path that commit relies on.
                if (response.optInt("code") == 200) {//加载成功
                    FeedbackDetailsBean bean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), FeedbackDetailsBean.class);
                    feedbackReplyAdapter.notifyDataSetChanged(bean.getReplyList());

                    feedbackBean = bean.getFeedbackInfo();
                    refreshView();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String result) {
                if (result != null) {
                    ToastUtil.showShort(context, result);
                } else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.iv_feedback_add_image, R.id.tv_opinion_add_image, R.id.tv_feedback_reply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_add_image://添加图片
                // With no uploaded images the icon opens the picker; otherwise it only shows or
                // hides the thumbnail row.
                if (imagePaths.size() == 0) {
                    openPictureSelectDialog();
                } else {
                    ll_feedback_image_group.setVisibility(ll_feedback_image_group.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tv_opinion_add_image://添加图片
                openPictureSelectDialog();
                break;
            case R.id.tv_feedback_reply://回复反馈
                commit();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant is checked. Code 1 opens the source dialog directly, while code 2
        // goes through the permission check again first.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有权限
            switch (requestCode) {
                case 1:
                    showPictureSelectDialog();
                    break;
                case 2:
                    openPictureSelectDialog();
                    break;
            }
        }
    }

    /**
     * 发送追问
     */
    private void commit() {
        // An empty reply is rejected before any request, and so is a missing feedbackBean, because
        // the feedback id comes from it.
        String reply = et_feedback_reply.getText().toString();
        if (TextUtils.isEmpty(reply)) {
            ToastUtil.showShort(FeedbackDetailsActivity.this, "请输入追问内容");
            return;
        }
        if (feedbackBean == null) {
            ToastUtil.showShort(context, "加载数据失败");
            return;
        }
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("content", reply);
        // feedback_id is sent for both types, while the endpoint below depends on type.
        reqMap.put("feedback_id", feedbackBean.getFeedbackID());
        for (int i = 0; i < imagePaths.size(); i++) {
            reqMap.put("image[" + i + "]", imagePaths.get(i));
        }
        showLoadingDialog();
        HttpUtils.post(type==3?HttpConfig.getInstance().REPLY_VIDEO_FEEDBACK:HttpConfig.getInstance().REPLY_FEEDBACK,reqMap, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                int code = response.optInt("code");
                // On success the loading dialog is left showing, because loadData below dismisses
                // it when the reload finishes.
                if (code == 200) {//发送成功
                    ToastUtil.showShort(context, "发送成功");
                    et_feedback_reply.setText("");

                    //从后往前删除，避免删除后下标错位
                    for (int i = ll_feedback_image_group.getChildCount() - 2; i >= 1; i--) {
                        ll_feedback_image_group.removeViewAt(i);
                    }
                    ll_feedback_image_group.setVisibility(View.GONE);
                    // 已发送的图片不再随下一条追问发送；返回时列表重新加载
                    imagePaths.clear();
                    // Lets the calling screen know that a reply was posted.
                    setResult(RESULT_OK);

                    if(type==3) {
                        loadData(id);
                    }else{
                        loadData(feedbackBean.getFeedbackID());//获取数据
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String result) {
                if (result != null) {
                    ToastUtil.showShort(context, result);
                } else {
                    ToastUtil.showShort(context, "发送失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 检测权限后添加图片
     */
    private void openPictureSelectDialog() {
        // If the check fails nothing opens here; the permission result callback reopens the flow
        // when access is granted.
        if (PermissionUtils.checkReadWrite(this)) {//有读写权限
            showPictureSelectDialog();
        }
    }

    /**
     * 选择图片来源 dialog
     */
    private void showPictureSelectDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("选择图片").setItems(new String[]{"本地相册", "相机拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        // Item 0 picks from the gallery; item 1 has the camera write into a new
                        // file, whose parent folders are created first.
                        if (PermissionUtils.checkReadWrite(context)) {//有读写权限
                            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent1, PHOTO_FROM_LOCAL);
                        }
                        break;
                    case 1:
                        if (context.checkCameraAndRWPermission()) {//有权限
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String filePath = Environment.getExternalStorageDirectory() + "/continuingEducation/images_cache";
                            String picName = Tool.getInstance().getPicName();
                            imageFile = new File(filePath, picName);
                            if (!imageFile.isDirectory()) {
                                imageFile.getParentFile().mkdirs();
                            }
                            // The camera writes the full image to this URI instead of returning
                            // data, which is why the camera branch of onActivityResult ignores the
                            // intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Tool.getInstance().getUriFromFile(context, imageFile));
                            startActivityForResult(intent, PHOTO_FROM_CAMERA);
                        }
                        break;
                }
            }
        }).create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. A gallery URI that can't be resolved to a file
        // path is dropped without a message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_FROM_CAMERA://相机拍照
                    compressionImage();
                    break;
                case PHOTO_FROM_LOCAL://本地相册
                    String filePath = ImageUtils.getRealPathFromUri(this, data.getData());
                    if (filePath == null) {
                        break;
                    }
                    imageFile = new File(filePath);
                    compressionImage();
                    break;
            }
        }
    }

    /**
     * Shows the loading dialog and replaces imageFile with the compressed copy before upload; if
     * compression returns null, the dialog is closed and a toast is shown.
     */
    private void compressionImage() {
        showLoadingDialog();
        ImageUtils.compressionImage(context, imageFile, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File compressionFile) {
                if (compressionFile != null) {
                    imageFile = compressionFile;
                    uploadImage();
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // The upload tag "feedback" is passed through to ImageUtils. On success the server path
        // goes to addImageView, which draws the thumbnail from the imageFile field, not from the
        // callback's same-named parameter.
        showLoadingDialog();
        ImageUtils.uploadImage(this, imageFile, "feedback", new ImageUtils.UploadCallback() {
            @Override
            public void callback(File imageFile, String image_path, String image_url) {
                addImageView(image_path);
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                ToastUtil.showShort(context, "上传图片失败");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 图片上传成功后，记录路径并在图片列表中添加图片布局
     *
     * @param image_path 图片上传后保存服务端路径
     */
    private void addImageView(String image_path) {
        //记录图片路径
        imagePaths.add(image_path);

        //当选择了3张图片时，隐藏添加图片按钮
        if (imagePaths.size() == 3) {
            // Hides the text button at three images; the delete handler below shows it again.
            tv_opinion_add_image.setVisibility(View.GONE);
        }

        //显示图片列表
        ll_feedback_image_group.setVisibility(View.VISIBLE);

        //创建图片布局，并且传递当前图片文件给布局
        AddImageView addImageView = new AddImageView(context, ll_feedback_image_group, imageFile);
        //添加图片布局给图片列表，getChildCount()-1是为是放新的图片时保持添加图片的按钮是在图片列表最后
        ll_feedback_image_group.addView(addImageView.getRootView(), ll_feedback_image_group.getChildCount() - 1);

        //点击删除图片回调
        addImageView.setOnDeleteListener(new AddImageView.OnDeleteListener() {
            @Override
            public void onDelete(AddImageView addImageView) {
                tv_opinion_add_image.setVisibility(View.VISIBLE);
                ll_feedback_image_group.removeView(addImageView.getRootView());//删除图片
                // Removes by value, so only the first entry equal to this path is dropped.
                imagePaths.remove(image_path);//移除图片路径
                if (imagePaths.size() == 0) {//没有图片时隐藏图片列表
                    ll_feedback_image_group.setVisibility(View.GONE);
                }
            }
        });
    }
}
