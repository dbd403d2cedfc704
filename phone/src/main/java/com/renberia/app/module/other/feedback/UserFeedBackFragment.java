/*
 * Collects a feedback report from the user and submits it: a category chosen from two toggles, a
 * description with a live character count, three contact fields of which at least one is required,
 * and any picked screenshots. Images are picked through a helper activity. It copies each chosen
 * picture into a folder in the app's external cache and hands the file path back through a
 * callback registered under a random id. On submit the form is validated, the picked files are
 * uploaded first, and the returned addresses are sent along with the text. The outcome is posted
 * to the main thread, which closes the loading dialog and then either leaves the screen or shows
 * an error toast.
 */
package com.renberia.app.module.other.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.feedback.FeedbackAPI;
import com.dravavio.storyapi.feedback.FeedbackImageInfo;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.common.permission.PermissionBusiness;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class UserFeedBackFragment extends BaseFragment
{
    @AutoFindViewId(id = R.id.mAppBugTypeTv)
    TextView mAppBugTypeTv;
    @AutoFindViewId(id = R.id.mOtherBugTypeTv)
    TextView mOtherBugTypeTv;
    /**
     * Folder in the app's external cache that receives a copy of each picked image. File names
     * come from the picked document's display name, and the copy step rejects any name that
     * resolves outside this folder.
     */
    private final static String PARENT_PATH = PathUtils.getExternalAppCachePath() + File.separator + "Feedback";
    @AutoFindViewId(id = R.id.mEmailEt)
    FeedBackItemView mEmailEt;
    @AutoFindViewId(id = R.id.mWordNumberTv)
    TextView mWordNumberTv;
    @AutoFindViewId(id = R.id.mFeedbackQuestionEt)
    EditText mFeedbackQuestionEt;
    @AutoFindViewId(id = R.id.mSubmitFeedbackTv)
    TextView mSubmitFeedbackTv;
    @AutoFindViewId(id = R.id.recyclerView)
    RecyclerView recyclerView;
    @AutoFindViewId(id = R.id.mWXEt)
    FeedBackItemView mWXEt;
    @AutoFindViewId(id = R.id.mQQEt)
    FeedBackItemView mQQEt;

    // Pending image-pick callbacks, keyed by request id
    private static final Map<String, Consumer<String>> consumerMap = new TreeMap<>();

    // Paths of the images currently shown in the strip, in the order they were picked
    private final ArrayList<String> imagePaths = new ArrayList<>();


    /**
     * Index into the category array built in submitFeedback: 0 for the first toggle, 1 for the
     * second. Because it is static, the value is shared across fragment instances, but
     * onSupportCreate resets it to 0 each time.
     */
    private static int bugTypeId;

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_user_feedback;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState)
    {
        super.onSupportCreate(savedInstanceState);
        // Selects the first category at start so that the toggles' look matches bugTypeId before
        // any tap.
        selectBugType(mAppBugTypeTv,
                      mOtherBugTypeTv, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        recyclerView.addItemDecoration(itemDecoration);

        // The list starts with a single Title item whose text is the name of the mipmap drawn as
        // the add-image button. Each picked image is appended after it as a URL item holding the
        // path of the copied file.
        recyclerView.setAdapter(new CommonAdapter<Bean>(CollectionUtils.newArrayList(new Bean(Type.Title, "up_down_image")))
        {
            final int TYPE_ADD   = 1;
            final int TYPE_IMAGE = 2;

            // The first item is the "add image" button, the rest are picked images
            @Override
            public int getItemViewType(int position)
            {
                // A type is chosen here only when the base adapter reports type 0. Position 0, the
                // Title item, becomes the add button and every later position becomes an image;
                // any other base type passes through unchanged.
                int viewType = super.getItemViewType(position);
                if (viewType == 0)
                {
                    if (position == 0)
                    {
                        return TYPE_ADD;
                    }
                    return TYPE_IMAGE;
                }
                return viewType;
            }

            @Override
            protected Object getItemView(int position)
            {
                return position == 1 ? R.layout.item_image_add : R.layout.item_image_up;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, Bean item, int position)
            {
                if (holder.getViewType() == TYPE_ADD)
                {
                    ImageView imageView = holder.getImageView(R.id.up_down_image);
                    imageView.setImageResource(ResourceUtils.getMipmapIdByName(item.str));
                    imageView.setOnClickListener(v -> {
                        // Picking needs read access to storage. Without it, only the permission
                        // request is made and its result is not acted on here, so the user taps
                        // again once access is granted.
                        if (PermissionBusiness.hasReadStoragePermission())
                        {
                            startTakePhotoActivity(new Consumer<String>()
                            {
                                @Override
                                public void accept(String s)
                                {
                                    // A null path means nothing was copied (no picture chosen, or
                                    // the copy failed), so the strip and imagePaths stay
                                    // unchanged. Otherwise the path is kept both for the upload
                                    // and for display.
                                    if (s != null)
                                    {
                                        Bean bean = new Bean(Type.URL, s);
                                        imagePaths.add(s);
                                        addItem(bean);
                                    }
                                }
                            });

                        }
                        else
                        {
                            PermissionBusiness.requestStoragePermission(getContext(), new Consumer<Boolean>()
                            {
                                @Override
                                public void accept(Boolean aBoolean)
                                {

                                }
                            });
                        }
                    });
                }
                else if (holder.getViewType() == TYPE_IMAGE)
                {
                    ImageLoader.loadImage(getContext(), item.str, holder.getImageView(R.id.up_down_image));
                    holder.getView(R.id.close_image).setOnClickListener(v -> {
                        // Removes the first equal path from the upload list by value, and removes
                        // the list item at the position captured when this view was bound.
                        imagePaths.remove(item.str);
                        removeItem(position);
                    });
                }
            }
        });
        mAppBugTypeTv.setOnClickListener(
                v -> selectBugType(mAppBugTypeTv,
                                   mOtherBugTypeTv, 0));

        mOtherBugTypeTv.setOnClickListener(
                v -> selectBugType(mOtherBugTypeTv,

                                   mAppBugTypeTv, 1));
        mFeedbackQuestionEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Shows the current length over 500; for example, 42 characters gives "42/500".
                mWordNumberTv.setText(mFeedbackQuestionEt.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        mSubmitFeedbackTv.setOnClickListener(v -> {
            // Validation order: a description is required first, then at least one of mWXEt,
            // mEmailEt and mQQEt must be filled. Either failure shows a toast and sends nothing.
            if (TextUtils.isEmpty(mFeedbackQuestionEt.getText()))
            {
                ToastUtils.show("请填写要反馈的问题描述");
            }
            else if (TextUtils.isEmpty(mWXEt.getEditText())
                && TextUtils.isEmpty(mEmailEt.getEditText())
                && TextUtils.isEmpty(mQQEt.getEditText()))
            {
                ToastUtils.show("请填写其中一种联系方式，以便给您反馈");
            }
            else
            {
                // The dialog stays up for the whole upload-and-submit chain. It is dismissed in
                // the result consumer, which postResult runs on the UI thread.
                LoadingDialog loadingDialog = new LoadingDialog(getContext()).setLoadingText("Loading...");
                loadingDialog.show();
                submitFeedback(new Consumer<Boolean>()
                {
                    @Override
                    public void accept(Boolean b)
                    {
                        loadingDialog.dismiss();
                        if (b)
                        {
                            // On success, the shared success string is filled with the submit
                            // label and back() leaves the screen. On failure the form is kept as
                            // it is, so the user can submit again.
                            ToastUtils.show(String.format(ResourceUtils.getString(R.string.qiwu_operate_success), ResourceUtils.getString(R.string.qiwu_submit)));
                            back();
                        }
                        else
                        {
                            ToastUtils.show("提交错误");
                        }
                    }
                });
            }
        });
    }


    private void selectBugType(TextView view, TextView otherView, int i)
    {
        // Records the chosen category index, then styles the tapped view as active and the other
        // as inactive. The two click handlers pass the same two views in swapped order.
        bugTypeId = i;
        view.setTextColor(ResourceUtils.getColor(R.color.white));
        view.setBackgroundResource(R.drawable.bg_button_dialog_positive);
        otherView.setTextColor(ResourceUtils.getColor(R.color.gray));
        otherView.setBackgroundResource(R.drawable.bg_search_gray_btn);
    }

    private void submitFeedback(Consumer<Boolean> after)
    {
        // Every field value and the category are read here on the calling thread before any
        // network call, so edits made while the request runs do not change what is sent.
        String questionDec = mFeedbackQuestionEt.getText().toString();//问题描述
        String email = mEmailEt.getEditText();
        String wxName = mWXEt.getEditText();
        String qqName = mQQEt.getEditText();
        String[] bugTypes = {"互动小说", "其他问题和建议"};
        // Only selectBugType writes bugTypeId in this class, and its callers pass only 0 or 1,
        // which match the two entries.
        String bugType = bugTypes[bugTypeId];
        // With no images, the upload request is skipped and an empty list is sent.
        if (imagePaths.isEmpty())
        {
            sendFeedback(questionDec, bugType, email, wxName, qqName, new ArrayList<>(), after);
            return;
        }
        // The picked images are uploaded first; the feedback then names them by the addresses
        // that the upload answers.
        ArrayList<File> files = new ArrayList<>();
        for (String path : imagePaths)
        {
            files.add(new File(path));
        }
        // Uploads all picked files in one request. On success, the addresses from the answer go to
        // sendFeedback; on error the submission stops and false is reported without sending the
        // text.
        QiWuService.getInstance().getRequestAPI(FeedbackAPI.class).uploadFeedbackImage(files, new APICallback<FeedbackImageInfo>()
        {
            @Override
            public void onSuccess(FeedbackImageInfo info)
            {
                sendFeedback(questionDec, bugType, email, wxName, qqName, info.getUrls(), after);
            }

            @Override
            public void onError(ErrorInfo errorInfo)
            {
                postResult(after, false);
            }
        });
    }

    private void sendFeedback(String questionDec, String bugType, String email, String wxName, String qqName, List<String> images, Consumer<Boolean> after)
    {
        // The third argument is passed as null. The images list is either empty or holds the
        // uploaded addresses, and both outcomes go through postResult.
        QiWuService.getInstance().getRequestAPI(FeedbackAPI.class).submitFeedback(questionDec, bugType, null, email, wxName, qqName, images, new APICallback<Void>()
        {
            @Override
            public void onSuccess(Void aVoid)
            {
                postResult(after, true);
            }

            @Override
            public void onError(ErrorInfo errorInfo)
            {
                postResult(after, false);
            }
        });
    }

    private void postResult(Consumer<Boolean> after, boolean sent)
    {
        // Posting through the root view runs the consumer on the UI thread, whatever thread the
        // API callback arrived on. The dialog and toast calls inside the consumer need that
        // thread.
        getRootView().post(new Runnable()
        {
            @Override
            public void run()
            {
                after.accept(sent);
            }
        });
    }

    /**
     * Item in the image strip. For Title, str is the name of the add button's mipmap; for URL, it
     * is the local path of a copied image.
     */
    class Bean
    {
        private Type type;
        String str;

        public Bean(Type type, String str)
        {
            this.type = type;
            this.str = str;
        }
    }

    enum Type
    {
        Title, URL;
    }

    /**
     * Static so it can be called without a fragment instance. Each call registers its callback
     * under a fresh UUID in consumerMap and removes it when the result arrives, so each callback
     * fires at most once, with either a path or null.
     */
    public static void startTakePhotoActivity(Consumer<String> callback)
    {
        String id = UUID.randomUUID().toString();
        consumerMap.put(id, callback);
        UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate()
        {
            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState)
            {
                super.onCreated(activity, savedInstanceState);
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Launches the system image picker for external media images from the helper
                // activity. Request code 1 is not compared in onActivityResult.
                activity.startActivityForResult(intent, 1);
            }

            @Override
            public void onActivityResult(UtilsTransActivity activity, int requestCode, int resultCode, Intent data)
            {
                super.onActivityResult(activity, requestCode, resultCode, data);
                // The copy runs as a task on ThreadUtils' cached thread pool. onSuccess and onFail
                // then hand the result to the registered callback and finish the helper activity.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>()
                {
                    @Override
                    public String doInBackground() throws Throwable
                    {
                        String path = null;
                        // When the result carries no URI, for example after backing out of the
                        // picker, path stays null and the callback receives null.
                        if (data != null && data.getData() != null)
                        {
                            Uri uri = data.getData();
                            DocumentFile documentFile = DocumentFile.fromSingleUri(activity, uri);
                            path = PARENT_PATH + File.separator + documentFile.getName();
                            File file = new File(path);
                            // Both paths are made canonical, so a display name containing
                            // separators or ".." cannot leave the folder. For example, "../x.jpg"
                            // resolves to the cache root, fails the prefix test and throws, which
                            // routes to onFail. Appending the separator keeps a sibling folder
                            // such as "Feedback2" from matching.
                            String parentCanonical = new File(PARENT_PATH).getCanonicalPath();
                            if (!file.getCanonicalPath().startsWith(parentCanonical + File.separator))
                            {
                                throw new IOException("Invalid file name: " + documentFile.getName());
                            }

                            InputStream inputStream = activity.getContentResolver().openInputStream(uri);

                            FileIOUtils.writeFileFromIS(file, inputStream);
                        }
                        return path;
                    }

                    @Override
                    public void onFail(Throwable t)
                    {
                        super.onFail(t);
                        // The containsKey check skips ids with no entry, and remove both returns
                        // the callback and drops it, so it cannot be called a second time.
                        if (consumerMap.containsKey(id))
                        {
                            consumerMap.remove(id).accept(null);
                        }
                        // The helper activity is finished on both outcomes.
                        activity.finish();
                    }

                    @Override
                    public void onSuccess(String path)
                    {
                        if (consumerMap.containsKey(id))
                        {
                            consumerMap.remove(id).accept(path);
                        }
                        activity.finish();
                    }
                });
            }
        });
    }
}
