/*
 * Shows the signed-in user's profile from the user held in GlobalState and lets each row open
 * ModifyUserInfoActivity with its own operation code. The avatar can be picked from the gallery or
 * delivered as a Bitmap; it is turned into a file, compressed in the background when over 2 MB,
 * and handed to AvatarUploader with an observer that closes the loading dialog and re-renders on
 * success. The userInfo field is shared by the render methods, the avatar path and that observer.
 * It is set by showUserInfo, refreshUserView or the observer, and must be set before an avatar is
 * loaded. onViewCreated binds the views before rendering, and registers with EventBus only after
 * that. After registration, UserInfoUpdatedEvent triggers a re-render and a HiddenFlag with hidden
 * set reloads the default addresses.
 */
package com.galronor.kezhiphone.ui.user;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.AvatarUploader;
import com.galronor.kezhiphone.base.events.HiddenFlag;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.user.edit.ApiResult;
import com.galronor.kezhiphone.ui.user.dialog.AddressDialog2;
import com.galronor.kezhiphone.ui.user.event.UserInfoUpdatedEvent;
import com.galronor.kezhiphone.ui.user.event.UserInfoChangedEvent;
import com.galronor.kezhiphone.ui.user.modify.ModifyUserInfoActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractCommonAdapter;
import hc.library.common.base.BaseActivity;
import hc.library.common.base.CommonViewHolder;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.ConstUtils;
import hc.library.common.utils.ConvertUtils;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.FileUtils;
import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Address;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoSetFragment extends LoadStatusFragment implements View.OnClickListener {

    private ImageView civUserHead;
    private TextView tvAvatar;
    private ImageView ivRowArrow;
    private RelativeLayout rlPersonalInfo;
    private RelativeLayout layoutStudentRow;
    private RelativeLayout layoutFaceRow;
    private TextView tvWitch;
    private RelativeLayout rlAccountSecure;
    private TextView tvPersonalInfoAge;
    private TextView tvItemTwo;
    private TextView tvSex;
    private RecyclerView listFriendAddress;
    /**
     * Created lazily by showUserInfo or refreshUserView, only for users whose organization is type
     * 1. Until then loadAddresses fetches but has nowhere to put the results.
     */
    private AddressAdapter addressAdapter;     //当前展示地址列表
    private RelativeLayout rlMyAddress;
    private RelativeLayout rlMyClass;
    private RelativeLayout layoutJobRow;
    private RelativeLayout layoutYearRow;
    private RelativeLayout layoutDeptRow;
    private RelativeLayout layoutSchoolRow;
    private RelativeLayout layoutTeacherRow;
    private TextView departNameTv;
    private TextView yearTv;
    private TextView schoolTv;
    private TextView jobTv;
    private TextView classNumTv;
    private AddressDialog2 addressDialog2;

    /**
     * Cached by queryImagePath on first use and reassigned on every onActivityResult, so a query
     * never runs with a null resolver.
     */
    private ContentResolver contentResolver;

    /**
     * One fixed file that saveBitmap deletes and rewrites for every incoming Bitmap, so only the
     * latest one is kept on disk.
     */
    private final String photoPath = StoragePaths.imageDir + "takePhoto.jpg";

    /**
     * Read by loadAvatar and uploadAvatar without a null check. It stays null if showUserInfo ran
     * while GlobalState was not running or held no user.
     */
    private UserInfo userInfo;
    /**
     * Written on a background thread by loadAddresses. It keeps its previous contents when a
     * request fails, so a failed refresh returns the last good list.
     */
    private ArrayList<Address> addresses = new ArrayList<>();


    //加载用户头像图片，同时压缩上传头像
    private void loadAvatar(String filePath) {
        // A missing file ends here, before the loading dialog is shown, so nothing is left to
        // close.
        if (!FileUtils.isFileExists(filePath)) {
            ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "获取图片失败");
            return;
        }
        // The loading dialog is shown before any work starts. This method closes it only when
        // compression fails; on the upload path uploadAvatar or the upload observer closes it.
        LoadingDialogUtils.showDetailLoading();
        long size = new File(filePath).length();
        double fileSize = ConvertUtils.byte2Size(size, ConstUtils.MemoryUnit.MB);
        // Files over 2 MB are decoded, compressed and saved off the main thread. A file reported
        // as 3 MB takes this branch; one of 1.5 MB skips compression and is uploaded from its own
        // path.
        if (fileSize > 2) {
            LogUtils.info("UserInfoSetFragment", "大于2: Size: " + FileUtils.getFileSize(filePath));
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
                @Override
                public String doInBackground() {
                    // Each compressed copy gets a new name built from DateUtils.getDateName, so it
                    // never overwrites the source file.
                    String savePath = StoragePaths.imageDir + DateUtils.getDateName() + ".jpg";
                    String sourcePath = filePath;
                    Bitmap srcImage = ImageUtils.file2Bitmap(sourcePath);
                    Bitmap bitmap = ImageUtils.compressImage(srcImage);
                    String savedPath = ImageUtils.saveBitmap(bitmap, savePath);
                    return savedPath;
                }

                @Override
                public void onPostExecute(String savedPath) {
                    if (!StringUtils.isEmpty(savedPath)) {
                        // The face path is set to the compressed copy, not the original, before
                        // upload, so userInfo points at the file actually sent.
                        userInfo.setUserFace(savedPath);
                        uploadAvatar(userInfo.getUserFace());
                        LogUtils.info("UserInfoSetFragment", "压缩后: Size: " + FileUtils.getFileSize(savedPath) + " var1filePath：" + savedPath);
                    } else {
                        ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "获取图片失败");
                        LoadingDialogUtils.cancel();
                    }
                }
            });
        } else {
            LogUtils.info("UserInfoSetFragment", "小于2: Size: " + FileUtils.getFileSize(filePath) + " filePath：" + filePath);
            // A small file is uploaded in place, with no copy made.
            userInfo.setUserFace(filePath);
            uploadAvatar(userInfo.getUserFace());
        }
    }

    private TextView tvLabelClassName;
    private TextView tvLabelName;

    /**
     * Renders only when GlobalState is running and holds a user. Otherwise every text and row
     * keeps its previous state, and only the address list is hidden.
     */
    private void showUserInfo() {
        if (GlobalState.isRunning && GlobalState.userInfo != null) {
            userInfo = GlobalState.userInfo;
            Organization organization = userInfo.getOrganization();
            tvLabelName.setText(StringUtils.isEmpty(userInfo.getRealName()) ? "" : userInfo.getRealName());
            tvSex.setText(StringUtils.isEmpty(userInfo.getSex()) ? "" : userInfo.getSex());
            // A negative age is shown as "0". For example, -1 displays "0" and 25 displays "25".
            tvPersonalInfoAge.setText(userInfo.getAge() < 0 ? "0" : userInfo.getAge() + "");
            tvLabelUserName.setText(StringUtils.isEmpty(userInfo.getRealName()) ? "" : userInfo.getRealName());
            // The placeholder image depends on sex: male, female or undisclosed each pick a
            // drawable, and an empty value uses the generic one. Any other non-empty value loads
            // no image here, unlike refreshUserView, which falls back to the generic one.
            if (StringUtils.isEmpty(userInfo.getSex())) {
                ImageUtils2.loadImage(getContext(), StringUtils.isEmpty(userInfo.getUserFace()) ? "" : userInfo.getUserFace()
                        , R.mipmap.person_info_image, civUserHead, null,
                        new CropCircleTransformation(), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            } else if ("男".equals(userInfo.getSex())) {
                ImageUtils2.loadImage(getContext(), StringUtils.isEmpty(userInfo.getUserFace()) ? "" : userInfo.getUserFace()
                        , R.mipmap.ic_head, civUserHead, null,
                        new CropCircleTransformation(), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            } else if ("女".equals(userInfo.getSex())) {
                ImageUtils2.loadImage(getContext(), StringUtils.isEmpty(userInfo.getUserFace()) ? "" : userInfo.getUserFace()
                        , R.mipmap.female_header, civUserHead, null,
                        new CropCircleTransformation(), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            } else if ("保密".equals(userInfo.getSex())) {
                ImageUtils2.loadImage(getContext(), StringUtils.isEmpty(userInfo.getUserFace()) ? "" : userInfo.getUserFace()
                        , R.mipmap.person_info_image, civUserHead, null,
                        new CropCircleTransformation(), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            }
            // Only organization type 1 gets the clickable class row, the arrow and the student or
            // teacher rows. Every other user is labelled as an ordinary reader and has all those
            // rows hidden.
            if (organization != null && organization.getType() == 1) {
                // The class row's click listener is attached only in this branch. The other branch
                // clears focusability but does not remove a listener set by an earlier render.
                rlMyClass.setOnClickListener(this);
                ivRowArrow.setVisibility(View.VISIBLE);
                tvLabelClassName.setText(StringUtils.isEmpty(userInfo.getUserClass()) ? "" : userInfo.getUserClass());
                if (addressAdapter == null) {
                    addressAdapter = new AddressAdapter(getCurrentActivityNotEmpt(), null);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
                linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                // Only the second layout manager is attached to the address list.
                listFriendAddress.setLayoutManager(linearLayoutManager2);
                listFriendAddress.setAdapter(addressAdapter);

                // The role label is cleared first, so a status other than "1" or "2" shows blank
                // and leaves the row visibility from any earlier render unchanged.
                tvWitch.setText("");
                if (!StringUtils.isEmpty(userInfo.getSocialStatus())) {
                    // Status "1" is labelled as student and shows the job, year, school,
                    // department and student rows. Status "2" is labelled as teacher and shows
                    // only the teacher and job rows.
                    if ("1".equals(userInfo.getSocialStatus())) {
                        tvWitch.setText("学生");
                        layoutJobRow.setVisibility(View.VISIBLE);
                        layoutYearRow.setVisibility(View.VISIBLE);
                        layoutSchoolRow.setVisibility(View.VISIBLE);
                        layoutDeptRow.setVisibility(View.VISIBLE);
                        layoutTeacherRow.setVisibility(View.GONE);
                        layoutStudentRow.setVisibility(View.VISIBLE);
                    } else if ("2".equals(userInfo.getSocialStatus())) {
                        layoutSchoolRow.setVisibility(View.GONE);
                        layoutDeptRow.setVisibility(View.GONE);
                        layoutTeacherRow.setVisibility(View.VISIBLE);
                        layoutJobRow.setVisibility(View.VISIBLE);
                        layoutYearRow.setVisibility(View.GONE);
                        layoutStudentRow.setVisibility(View.GONE);
                        tvWitch.setText("教师");
                    }
                }
                departNameTv.setText(StringUtils.valueOfString(userInfo.getDepartmentName()));//部门名称
                yearTv.setText(StringUtils.substringEndIndex(userInfo.getSchoolYear(), 7));//入学年份
                schoolTv.setText(StringUtils.valueOfString(userInfo.getEducation()));//学历
                // The job row and the class-number row both show the same social status number.
                jobTv.setText(StringUtils.valueOfString(userInfo.getSocialStatusNumber()));//工号
                classNumTv.setText(StringUtils.valueOfString(userInfo.getSocialStatusNumber()));
            } else {
                tvWitch.setText("普通读者");
                rlMyClass.setFocusable(false);
                ivRowArrow.setVisibility(View.INVISIBLE);
                layoutStudentRow.setVisibility(View.GONE);
                layoutDeptRow.setVisibility(View.GONE);
                layoutJobRow.setVisibility(View.GONE);
                layoutSchoolRow.setVisibility(View.GONE);
                layoutTeacherRow.setVisibility(View.GONE);
                layoutYearRow.setVisibility(View.GONE);
            }
        }

        // The address list ends up hidden in every case, including after the adapter was attached
        // above.
        listFriendAddress.setVisibility(View.GONE);
    }

    /**
     * 头像上传到服务器
     */
    private void uploadAvatar(String filePath) {
        // Stops before the loading dialog is shown here, and closes the one loadAvatar opened,
        // so no dialog is left open when the app is not initialized.
        if (!GlobalState.isInitialized) {
            ToastUtil.showNetworkError();
            LoadingDialogUtils.cancel();
            return;
        }
        // uploadAvatar is reached from loadAvatar on both the compressed and the small-file path.
        // The observer built here is what closes the dialog once the upload finishes or fails.
        File file = new File(filePath);
        LogUtils.info("UserInfoSetFragment", "upLoadAvatar: " + filePath);
        // A loading dialog is shown again here even though loadAvatar has already shown one. Both
        // rely on the observer's cancel to close.
        LoadingDialogUtils.showDetailLoading();
        AvatarUploader.uploadAvatar(userInfo, file, createUploadObserver());
    }

    private TextView tvLabelUserName;

    /**
     * Must run before showUserInfo or refreshUserView, because those write to every view field
     * bound here. The class row is not given a listener here; that is left to the render methods.
     */
    private void initView(View view) {
        civUserHead = view.findViewById(R.id.civ_userHead);
        tvAvatar = view.findViewById(R.id.tv_avatar);
        ivRowArrow = view.findViewById(R.id.iv_row_arrow);
        rlPersonalInfo = view.findViewById(R.id.rl_personalInfo);
        layoutStudentRow = view.findViewById(R.id.layout_student_row);
        layoutFaceRow = view.findViewById(R.id.layout_face_row);
        tvLabelName = view.findViewById(R.id.tv_labelName);
        rlAccountSecure = view.findViewById(R.id.rl_account_secure);
        tvPersonalInfoAge = view.findViewById(R.id.tv_personal_info_age);
        tvItemTwo = view.findViewById(R.id.tv_item_two);
        tvSex = view.findViewById(R.id.tv_sex);
        listFriendAddress = view.findViewById(R.id.list_address);
        rlMyAddress = view.findViewById(R.id.rl_my_address);
        rlMyClass = view.findViewById(R.id.rl_my_class);
        layoutJobRow = view.findViewById(R.id.layout_job_row);
        layoutDeptRow = view.findViewById(R.id.layout_dept_row);
        layoutSchoolRow = view.findViewById(R.id.layout_school_row);
        layoutTeacherRow = view.findViewById(R.id.layout_teacher_row);
        layoutYearRow = view.findViewById(R.id.layout_year_row);

        tvWitch = view.findViewById(R.id.tv_witch);
        departNameTv = view.findViewById(R.id.departNameTv);
        yearTv = view.findViewById(R.id.yearTv);
        schoolTv = view.findViewById(R.id.schoolTv);
        jobTv = view.findViewById(R.id.jobTv);
        classNumTv = view.findViewById(R.id.classNumTv);
        tvLabelClassName = view.findViewById(R.id.tv_labelClassName);
        tvLabelUserName = view.findViewById(R.id.tv_labelUserName);


        tvAvatar.setOnClickListener(this);
        rlPersonalInfo.setOnClickListener(this);
        rlAccountSecure.setOnClickListener(this);
        tvItemTwo.setOnClickListener(this);
        rlMyAddress.setOnClickListener(this);
        layoutStudentRow.setOnClickListener(this);
        layoutFaceRow.setOnClickListener(this);
        layoutJobRow.setOnClickListener(this);
        layoutYearRow.setOnClickListener(this);
        layoutDeptRow.setOnClickListener(this);
        layoutSchoolRow.setOnClickListener(this);
        layoutTeacherRow.setOnClickListener(this);
        // The friend-address row is looked up here only to attach the listener, and is not kept in
        // a field.
        view.findViewById(R.id.rl_friend_address).setOnClickListener(this);
    }

    /**
     * 请求用户地址列表
     */
    private void loadAddresses() {
        // Runs on view creation and on each HiddenFlag event with hidden set. The request runs in
        // the background, and the filtering and adapter update run in onPostExecute.
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Address>>() {
            @Override
            public ArrayList<Address> doInBackground() {
                BaseResponse<DataList<Address>> response = Address.list(AppContext.instance, 100,
                        1, null);
                // A null response, a failed status, missing data or a null item list all leave the
                // field unchanged, so the previous list is returned.
                if (response != null && response.isSuccess() && response.getData() != null
                        && response.getData().getItemList() != null) {
                    addresses = response.getData().getItemList();
                }
                return addresses;
            }

            @Override
            public void onPostExecute(ArrayList<Address> addresses) {
                // The onPostExecute parameter shadows the field. Only addresses flagged as default
                // are kept, so two results with one default put one row in the adapter.
                List actionDataList = new ArrayList();
                // An empty result or a missing adapter skips updateItems completely, so the
                // adapter keeps whatever it showed before rather than being cleared.
                if (addresses != null && !addresses.isEmpty() && addressAdapter != null) {
                    for (int i = 0; i < addresses.size(); i++) {
                        Address address = addresses.get(i);
                        if (address.getIsDefault()) {
                            actionDataList.add(address);
                        }
                    }
                    addressAdapter.updateItems(actionDataList);
                }
            }
        });

    }

    /**
     * 上传头像回调
     */
    private Observer<String> createUploadObserver() {
        // Each avatar upload builds a new observer. It keeps its own Disposable from onSubscribe
        // and disposes it in onNext, onError and onComplete.
        return new Observer<String>() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {
                if (disposable != null) {
                    disposable.dispose();
                }
                // Reloads the user from GlobalState rather than using the string it receives, so
                // the refreshed view reflects whatever GlobalState holds now.
                userInfo = GlobalState.userInfo;
                LoadingDialogUtils.cancel();
                if (!StringUtils.isEmpty(s)) {
                    // Only a message containing the text for success triggers refreshUserView. Any
                    // other non-empty message is just shown as a toast, and an empty one shows
                    // nothing.
                    if (s.contains("成功")) {
                        refreshUserView();
                    }
                    ToastUtil.showShort(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null) {
                    disposable.dispose();
                }
                LoadingDialogUtils.cancel();
                // Every error gets the same generic toast, whatever the Throwable holds.
                ToastUtil.showShortToast(getCurrentActivity(), "服务器罢工，休息一下，喝杯茶吧！");
            }

            @Override
            public void onComplete() {
                if (disposable != null) {
                    disposable.dispose();
                }
                LoadingDialogUtils.cancel();
            }
        };
    }

    /**
     * Only flag 1 queries the MediaStore DATA column; any other flag returns null. A null URI, or
     * one whose string is empty, also returns null before the resolver is touched.
     */
    private String queryImagePath(Uri uri,int flag) {
        String imagePath = null;
        if (uri == null || uri.toString().equals("")) return imagePath;
        if (contentResolver == null)
            contentResolver = getCurrentActivityNotEmpt().getContentResolver();
        if (flag == 1) {
            String[] projection = {MediaStore.Images.Media.DATA};//选定外部存储中包含所有数据列中的这一列
            Cursor c = contentResolver.query(uri, projection, null, null, null);
            if (c != null) {
                // An empty cursor leaves the path null, and onActivityResult then returns without
                // loading anything.
                if (c.moveToFirst()) {//从游标中提取信息的文件路径
                    imagePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                c.close();
            }
        }
        return imagePath;
    }

    /**
     * 打开修改页面
     */
    public void openModify(int opCode) {
        // Wraps the operation code in an ApiResult and starts ModifyUserInfoActivity with it.
        // onClick is what maps each row to its code.
        ApiResult result = ApiResult.create();
        result.setCode(opCode);
        ModifyUserInfoActivity.start(getCurrentActivity(), result);
    }

    /**
     * * 保存bitmap图片在手机里
     *
     * @param mBitmap 需要保存的图像
     */
    public void saveBitmap(Bitmap mBitmap) {
        // Writes the Bitmap as JPEG at quality 90 to the fixed photoPath, then passes that file
        // through loadAvatar, so the 2 MB check and upload apply as for gallery images.
        LogUtils.info("UserInfoSetFragment", "保存图片");
        File f = new File(photoPath);
        // Deleting first means the stream writes a fresh file instead of writing into the previous
        // capture.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            // loadAvatar is reached only after the stream has been flushed and closed. On either
            // IOException the trace is printed and no upload starts.
            loadAvatar(photoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread because refreshUserView writes to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdatedEvent eventBean) {
        refreshUserView();
    }

    /**
     * Posts UserInfoChangedEvent, which is not the UserInfoUpdatedEvent this fragment subscribes
     * to, so the post does not bring the refresh back here. Unlike showUserInfo it has no running
     * or null check, so GlobalState.userInfo must be set when it is called.
     */
    public void refreshUserView() {
        EventBus.getDefault().post(new UserInfoChangedEvent());
        userInfo = GlobalState.userInfo;
        Organization organization = userInfo.getOrganization();
        tvLabelName.setText(StringUtils.isEmpty(userInfo.getRealName()) ? "" : userInfo.getRealName());
        tvSex.setText(StringUtils.isEmpty(userInfo.getSex()) ? "" : userInfo.getSex());
        tvPersonalInfoAge.setText(userInfo.getAge() < 0 ? "0" : userInfo.getAge() + "");
        // Male and female get their own placeholders. Every other value, empty or not, gets the
        // generic one, so this method always starts an image load.
        if (!StringUtils.isEmpty(userInfo.getSex())) {
            if ("男".equals(userInfo.getSex())) {
                ImageUtils2.loadImage(getContext(), StringUtils.isEmpty(userInfo.getUserFace()) ? "" : userInfo.getUserFace()
                        , R.mipmap.ic_head, civUserHead, null,
                        new CropCircleTransformation(), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            } else if ("女".equals(userInfo.getSex())) {
                ImageUtils2.loadImage(getContext(), StringUtils.isEmpty(userInfo.getUserFace()) ? "" : userInfo.getUserFace()
                        , R.mipmap.female_header, civUserHead, null,
                        new CropCircleTransformation(), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            } else {
                ImageUtils2.loadImage(getContext(), StringUtils.isEmpty(userInfo.getUserFace()) ? "" : userInfo.getUserFace()
                        , R.mipmap.person_info_image, civUserHead, null,
                        new CropCircleTransformation(), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            }
        } else {
            ImageUtils2.loadImage(getContext(), StringUtils.isEmpty(userInfo.getUserFace()) ? "" : userInfo.getUserFace()
                    , R.mipmap.person_info_image, civUserHead, null,
                    new CropCircleTransformation(), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
        }

        // Repeats the organization and role layout of showUserInfo, so a change to one render path
        // has to be made in both to keep them matching.
        if (organization != null && organization.getType() == 1) {
            rlMyClass.setOnClickListener(this);
            ivRowArrow.setVisibility(View.VISIBLE);
            tvLabelClassName.setText(StringUtils.isEmpty(userInfo.getUserClass()) ? "" : userInfo.getUserClass());
            if (addressAdapter == null) {
                addressAdapter = new AddressAdapter(getCurrentActivityNotEmpt(), null);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            listFriendAddress.setLayoutManager(linearLayoutManager2);
            listFriendAddress.setAdapter(addressAdapter);

            tvWitch.setText("");
            if (!StringUtils.isEmpty(userInfo.getSocialStatus())) {
                // Same role rules as showUserInfo: "1" is labelled as student and "2" as teacher,
                // and any other status leaves the label blank and the row visibility as it was.
                if ("1".equals(userInfo.getSocialStatus())) {
                    tvWitch.setText("学生");
                    layoutJobRow.setVisibility(View.VISIBLE);
                    layoutYearRow.setVisibility(View.VISIBLE);
                    layoutSchoolRow.setVisibility(View.VISIBLE);
                    layoutDeptRow.setVisibility(View.VISIBLE);
                    layoutTeacherRow.setVisibility(View.GONE);
                    layoutStudentRow.setVisibility(View.VISIBLE);
                } else if ("2".equals(userInfo.getSocialStatus())) {
                    layoutSchoolRow.setVisibility(View.GONE);
                    layoutDeptRow.setVisibility(View.GONE);
                    layoutTeacherRow.setVisibility(View.VISIBLE);
                    layoutJobRow.setVisibility(View.VISIBLE);
                    layoutYearRow.setVisibility(View.GONE);
                    layoutStudentRow.setVisibility(View.GONE);
                    tvWitch.setText("教师");
                }
            }
            departNameTv.setText(StringUtils.valueOfString(userInfo.getDepartmentName()));//部门名称
            yearTv.setText(StringUtils.substringEndIndex(userInfo.getSchoolYear(), 7));//入学年份
            schoolTv.setText(StringUtils.valueOfString(userInfo.getEducation()));//学历
            jobTv.setText(StringUtils.valueOfString(userInfo.getSocialStatusNumber()));//工号
            classNumTv.setText(StringUtils.valueOfString(userInfo.getSocialStatusNumber()));
        } else {
            tvWitch.setText("普通读者");
            // The class row's listener from an earlier type-1 render is left in place. Only
            // focusability is cleared here.
            rlMyClass.setFocusable(false);
            ivRowArrow.setVisibility(View.INVISIBLE);

            layoutStudentRow.setVisibility(View.GONE);
            layoutDeptRow.setVisibility(View.GONE);
            layoutJobRow.setVisibility(View.GONE);
            layoutSchoolRow.setVisibility(View.GONE);
            layoutTeacherRow.setVisibility(View.GONE);
            layoutYearRow.setVisibility(View.GONE);
        }
        // As in showUserInfo, the address list is hidden after every refresh.
        listFriendAddress.setVisibility(View.GONE);
    }

    /**
     * 打开图库获取路径地址
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs the superclass handling first. The resolver is then reassigned for queryImagePath
        // before either request code is handled.
        super.onActivityResult(requestCode, resultCode, data);
        contentResolver = getCurrentActivityNotEmpt().getContentResolver();
        switch (requestCode) {
            case 1: {
                // Request code 1 matches the gallery pick started in onClick. A missing intent or
                // URI means nothing was chosen.
                if (data == null || data.getData() == null) return;
                String filePath = queryImagePath(data.getData(), 1);
                if (TextUtils.isEmpty(filePath)) return;
                // A path that ImageUtils.isWebImage rejects gets a format toast and no upload.
                if (!ImageUtils.isWebImage(filePath)) {
                    ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "无法上传此格式图片");
                } else {
                    loadAvatar(filePath);
                }
                break;
            }
            case 2: {
                // Request code 2 expects a Bitmap under the "data" extra. It is logged by byte
                // count, saved to photoPath and uploaded through saveBitmap.
                if (data == null) return;
                DateFormat formatter = new DateFormat();
                CharSequence charSequence = formatter.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
                CharSequence fileName = charSequence + ".jpg";
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                LogUtils.info("UserInfoSetFragment", String.valueOf(bitmap.getByteCount()));
                saveBitmap(bitmap);
                break;
            }
        }
    }


    /**
     * The avatar text starts the gallery flow. The friend-address row opens a reusable dialog, and
     * every other row maps to one operation code for openModify.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_avatar:
                // Without read and write storage permission, the picker opens only after the
                // request is granted. A denial stores true under GlobalState.storagePermissionKey
                // and shows CameraPermissionDialog.
                if (!PermissionsUtils.checkReadWriteStoragePermissions(getCurrentActivity())) {
                    PermissionRequester.requestPermissions(getCurrentActivity(), GlobalState.storagePermissionKey,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"}, 1, null,
                            new Consumer<Boolean>() {
                                @Override
                                public void accept(@NonNull Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent intent = new Intent(Intent.ACTION_PICK,
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        // Uses request code 1, which onActivityResult treats as a
                                        // gallery result.
                                        getCurrentActivityNotEmpt().startActivityForResult(intent, 1);
                                    } else {
                                        SPUtils.putBoolean(getCurrentActivity(), GlobalState.storagePermissionKey, true);
                                        CameraPermissionDialog cameraPermissionDialog = new CameraPermissionDialog(
                                                getCurrentActivity(), 1);
                                        cameraPermissionDialog.show();
                                    }
                                }
                            });
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    getCurrentActivityNotEmpt().startActivityForResult(intent, 1);
                }
                break;
            case R.id.rl_personalInfo:
                openModify(1);
                break;
            case R.id.layout_student_row:
                openModify(17);
                break;
            case R.id.layout_job_row:
                openModify(11);
                break;
            case R.id.layout_face_row:
                openModify(18);
                break;
            case R.id.layout_year_row:
                openModify(12);
                break;
            case R.id.layout_dept_row:
                openModify(13);
                break;
            case R.id.layout_school_row:
                openModify(14);
                break;
            case R.id.layout_teacher_row:
                openModify(16);
                break;
            case R.id.rl_account_secure:
                openModify(0);
                break;
            case R.id.tv_item_two:
                openModify(2);
                break;
            case R.id.rl_my_address:
                openModify(3);
                break;
            // This case fires only after a type-1 render has attached the listener to the class
            // row.
            case R.id.rl_my_class:
                openModify(10);
                break;
            case R.id.rl_friend_address:
                // The dialog is built once on first tap and reused after that. Its selection
                // callback ignores the chosen address.
                if (addressDialog2 == null) {
                    addressDialog2 = new AddressDialog2((BaseActivity) getActivity(), new Consumer<Address>() {
                        @Override
                        public void accept(Address address) {
                        }
                    });
                }
                addressDialog2.show();
                break;
        }
    }

    /**
     * Unregisters from EventBus to match the register in onViewCreated, so each view lifetime has
     * exactly one registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.info("UserInfoSetFragment", "onDestroyView: ");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events with hidden set reload the address list. Events with it cleared are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HiddenFlag eventBean) {
        LogUtils.info("UserInfoSetFragment", "onEventMainThread: eventBean.success:" + eventBean.hidden);
        if (eventBean != null && eventBean.hidden) {
            loadAddresses();
        }
    }

    /**
     * The order matters: views are bound, then rendered, then addresses are requested. The
     * fragment registers for events only after the first render, so no event handler runs against
     * unbound views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        showUserInfo();
        loadAddresses();
        showSuccess();
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_user_self;
    }

    //地址列表适配器
    class AddressAdapter extends AbstractCommonAdapter<Address> {
        /**
         * The list may start as null, as both render methods pass. Rows come from later calls to
         * updateItems.
         */
        public AddressAdapter(Context context, List<Address> list) {
            super(context, list, R.layout.item_address_info);
        }

        /**
         * Reads the row from the adapter's own list by position instead of using the address
         * passed in. It falls back to the adapter position when the layout position is negative.
         */
        @Override
        public void setViewContent(CommonViewHolder holder, Address address, int position) {
            int pos = holder.getLayoutPosition();
            if (pos < 0) {
                pos = holder.getAdapterPosition();
            }
            Address address2 = this.list.get(pos);
            RelativeLayout isDefaultTv = (RelativeLayout) holder.getView(R.id.rl_isdefault);
            TextView nameTv = (TextView) holder.getView(R.id.tv_name);
            TextView phoneTv = (TextView) holder.getView(R.id.tv_phone);
            TextView addressTv = (TextView) holder.getView(R.id.tv_address);
            // The default badge follows the address's own flag. Because loadAddresses only keeps
            // defaults, every row shown by it carries the badge.
            if (address2.getIsDefault()) {
                isDefaultTv.setVisibility(View.VISIBLE);
            } else {
                isDefaultTv.setVisibility(View.GONE);
            }
            // Empty parts are skipped, and the rest are joined with no separator. Province "A",
            // empty city, district "C" and detail "D" give "ACD".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(!TextUtils.isEmpty(address2.getProvince()) ? address2.getProvince() : "");
            stringBuilder.append(!TextUtils.isEmpty(address2.getCity()) ? address2.getCity() : "");
            stringBuilder.append(!TextUtils.isEmpty(address2.getDistrict()) ? address2.getDistrict() : "");
            stringBuilder.append(!TextUtils.isEmpty(address2.getDetailedAddress()) ? address2.getDetailedAddress() : "");
            addressTv.setText(stringBuilder.toString());
            // Receiver and mobile phone share one text view, separated by five spaces.
            nameTv.setText(address2.getReciver() + "     " + address2.getMobilePhone());
        }
    }
}
