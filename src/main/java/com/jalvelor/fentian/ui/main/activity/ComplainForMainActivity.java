/*
 * A report screen where the user picks one accusation type from a server-supplied tag list, writes
 * up to 500 characters, attaches up to MAX_IMAGE_COUNT images and submits. mAlbumPaths drives the
 * image grid and keeps a trailing "default" add-tile while fewer than MAX_IMAGE_COUNT photos are
 * held. Picking, previewing and deleting all edit that list and then hand it back to the adapter.
 * On submit the local images are uploaded first, and their URLs and MD5s are wrapped into a
 * DoReportBean together with the intent's customer id, the text, the type and the blacklist flag.
 * Only after that upload succeeds is the report sent, and a response code of 0 shows a
 * confirmation dialog that closes the activity.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.ApiRepository;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.image.upload.ImageUploader;
import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.ImagePicker;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.AccusationConfigBean;
import com.jalvelor.fentian.module.bean.CheckInnerUrl;
import com.jalvelor.fentian.module.bean.DoReportBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;
import com.jalvelor.fentian.widget.flowlayout.FlowLayout;
import com.jalvelor.fentian.widget.flowlayout.TagAdapter;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ComplainForMainActivity extends SimpleActivity {
  public static final String TAG = "ComplainForMainActivity";

  /**
   * Upper bound on attached photos; once the list holds this many real paths the add-tile is
   * dropped, so the picker can no longer be opened from the grid.
   */
  public static final int MAX_IMAGE_COUNT = 3;
  /**
   * Passed to ImagePicker.pickImage and matched in onActivityResult so the picked image is routed
   * into addAlbumPhoto.
   */
  private static final int REQUEST_CODE_ALBUM = 1000;
  /**
   * Character cap enforced by the text watcher in initExtra and shown as the denominator of the
   * counter.
   */
  private static final int MAX_CONTENT_LENGTH = 500;

  @BindView(R.id.edt_content) public EditText mEdtContent;
  @BindView(R.id.edt_tv_sum) public TextView mEdtTvSum;
  @BindView(R.id.btn_submit) public Button mBtnSubmit;
  @BindView(R.id.complain_recycler) public RecyclerView mRecyclerView;
  @BindView(R.id.sbtn_add_black) public SwitchButton mSbtnAddBlack;
  @BindView(R.id.flowLayout) public TagFlowLayout mFlowLayout;
  @BindView(R.id.tv_title) public TextView mTvTitle;
  @BindView(R.id.tv_right) public TextView mTvRight;

  // "default" 为添加图片按钮的占位项
  private ArrayList<String> mAlbumPaths;
  private TagAdapter<String> mTagAdapter;
  private List<String> mAccusationTypes;
  private Dialog mLoadingDialog;
  /**
   * Read from the "customId" intent extra in initView2 and sent as the first field of the report.
   */
  private String mCustomId;
  /**
   * These fields are captured from the views in submit so the asynchronous upload callback builds
   * the report from the values present when the button was tapped.
   */
  private String mSelectedType;
  private String mContent;
  /**
   * Mirrors the blacklist switch, which initView2 also checks at start so both begin as true; sent
   * as "1" or "0".
   */
  private boolean mAddBlack = true;
  private AlbumAdapter mAlbumAdapter;
  @Inject
  public ApiRepository mInjectedRepo;

  @Override
  public int getLayoutId() {
    return R.layout.activity_complain_main;
  }

  @Override
  public void initExtra() {
    super.initExtra();
    mEdtContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        mEdtTvSum.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
        // Over-long input, for example a 520-character paste, is cut to its first 500 characters.
        // The setText call re-enters this watcher with length 500, which only writes 500/500 and
        // stops, and the cursor is then placed at the end.
        if (s.length() > MAX_CONTENT_LENGTH) {
          mEdtTvSum.setText(MAX_CONTENT_LENGTH + "/" + MAX_CONTENT_LENGTH);
          ToastUtil.showTextShort("您的输入超过了字数限制");
          String subStr = s.toString().substring(0, MAX_CONTENT_LENGTH);
          mEdtContent.setText(subStr);
          mEdtContent.setSelection(MAX_CONTENT_LENGTH);
        }
      }
    });
  }

  @Override
  public void initBinding() {
    // Member injection for this activity's @Inject fields; it runs through the activity component.
    buildActivityComponent().injectComplainForMain(this);
  }

  @Override
  public void initView2() {
    mCustomId = getIntent().getStringExtra("customId");
    mTvTitle.setText(R.string.tx_jb);
    mAlbumPaths = new ArrayList<>();
    // The grid starts with only the add-tile, so the first tap on it opens the picker.
    mAlbumPaths.add(0,"default");
    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
    mAlbumAdapter = new AlbumAdapter(R.layout.item_album,mAlbumPaths);
    mRecyclerView.setAdapter(mAlbumAdapter);
    // Accusation types load asynchronously and are installed into the tag flow by
    // setupAccusationTypes when the response arrives.
    addDisposable(dataManager.getAccusationConfig()
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult())
            .subscribeWith(new LoadingSubscriber<AccusationConfigBean>() {
              @Override
              public void onNext(AccusationConfigBean bean) {
                setupAccusationTypes(bean);
              }
            }));
    // Set before the listener is attached, matching mAddBlack's initial true; from then on the
    // listener keeps the two in step.
    mSbtnAddBlack.setChecked(true);
    mSbtnAddBlack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mAddBlack = isChecked;
      }
    });
  }

  private void setupAccusationTypes(AccusationConfigBean bean) {
    // Limits the tags to one selection, in line with submit, which keeps a single label.
    mFlowLayout.setMaxSelectCount(1);
    // Kept so submit can map selected tag positions back to the label text sent to the server.
    mAccusationTypes = bean.accusationTypeText;
    mTagAdapter = new TagAdapter<String>(mAccusationTypes) {
      @Override
      public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) View.inflate(activity, R.layout.layout_flow, null);
        tv.setText(s);
        return tv;
      }
    };
    mFlowLayout.setAdapter(mTagAdapter);
  }

  private void addAlbumPhoto(String album) {
    Log.d(TAG, "album = " + album);
    // Drops the last entry, which is the add-tile whenever the tile is visible, then appends the
    // new photo and re-adds the tile while under the cap. Example: [a, default] becomes [a, b,
    // default]; adding c to that gives [a, b, c] with no tile.
    mAlbumPaths.remove(mAlbumPaths.size() - 1);
    mAlbumPaths.add(album);
    LogUtils2.logError(TAG, "size = " + mAlbumPaths.size());
    if (mAlbumPaths.size() < MAX_IMAGE_COUNT) {
      mAlbumPaths.add("default");
    }
    mAlbumAdapter.setNewData(mAlbumPaths);
  }

  private void previewAlbum(int position) {
    // The add-tile is removed from a copy only, and since it is only ever appended last, photo
    // positions in the copy match those in mAlbumPaths.
    ArrayList<String> albums = new ArrayList<>(mAlbumPaths);
    albums.remove("default");
    PhotoActivity.PhotoConfig config = new PhotoActivity.PhotoConfig();
    config.urls(albums).selectMode(false).position(position).showBanner(false);
    PhotoActivity.launch(activity, config);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_ALBUM:
          // Only the first returned item is used, even if the picker returned several.
          List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
          addAlbumPhoto(selectList.get(0).getPath());
          break;
      }
    }
  }

  @OnClick({R.id.iv_return,R.id.tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_return:
        finish();
        break;
      case R.id.tv_right:
        break;
    }
  }

  @OnClick(R.id.btn_submit)
  public void onViewClicked() {
    submit();
  }

  private void submit() {
    mContent = mEdtContent.getText().toString();
    Set<Integer> selectedList = mFlowLayout.getSelectedList();
    // Any -1 entry is dropped before the positions are used to index mAccusationTypes.
    selectedList.remove(-1);
    LogUtils2.logDebug(TAG, "selectedList = " + selectedList);
    mSelectedType = "";
    // The loop leaves mSelectedType as the label of the last position iterated, or empty when
    // nothing is selected, which the next check rejects.
    for (int index : selectedList) {
      mSelectedType = mAccusationTypes.get(index);
    }
    LogUtils2.logDebug(TAG, "mContent = " + mSelectedType);
    if (TextUtils.isEmpty(mSelectedType)) {
      ToastUtil.showTextShort("请选择举报类型!");
      return;
    }
    ArrayList<String> realAlbums = new ArrayList<>();
    realAlbums.addAll(mAlbumPaths);
    // remove(Object) drops only the first match, and the list holds one add-tile at most.
    realAlbums.remove("default");
    // A type is checked before images, so a submission missing both only reports the missing type.
    if(realAlbums.size()==0){
      ToastUtil.showTextShort("请提供相关图片信息!");
      return;
    }
    mLoadingDialog = DialogUtils.createMaterialDialog(activity,"正在上传图片...",false);
    // Upload runs on the io scheduler and its result is handled on the main thread. The report
    // request is issued inside the success callback, so it is not sent if the upload errors.
    addDisposable(new ImageUploader().uploadImages(realAlbums, 7,
            false)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<IMImageInfoBean>>() {
              @Override
              public void accept(List<IMImageInfoBean> imageInfoBeans) throws Exception {
                List<CheckInnerUrl> innerUrls = new ArrayList<>();
                for (IMImageInfoBean bean : imageInfoBeans) {
                  // Each uploaded image contributes its remote URL and MD5, in the order the
                  // uploader returned them.
                  innerUrls.add(new CheckInnerUrl(bean.imageUrl,bean.imageMd5));
                }
                DoReportBean bean = new DoReportBean(mCustomId,mSelectedType,mContent, mAddBlack ? "1" : "0",innerUrls);
                addDisposable(dataManager.reportAccusation(bean).compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                          @Override
                          public void onNext(HttpResponse<Object> response) {
                            LogUtils2.logDebug(TAG,"onNext success");
                            DialogUtils.dismissDialog(mLoadingDialog);
                            // Code 0 counts as success; any other code shows the server's message
                            // and leaves the screen open so the user can submit again.
                            if(response.getCode() == 0){
                              DialogUtils.showCustomDialog(activity, "举报成功",
                                      ComplainForMainActivity.this.getString(R.string.ensure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                  dialog.dismiss();
                                  // The activity closes only after the user confirms the success
                                  // dialog.
                                  finish();
                                }
                              });
                            }else{
                              ToastUtil.showTextShort(response.getMessage());
                            }
                          }

                          @Override
                          public void onError(Throwable e) {
                            super.onError(e);
                            // The loading dialog is dismissed on both the response and error paths
                            // of the report request.
                            DialogUtils.dismissDialog(mLoadingDialog);
                          }
                        }));
              }
            },new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // An upload failure shows its message and never reaches the report request.
                ToastUtil.showTextShort(throwable.getMessage());
                DialogUtils.dismissDialog(mLoadingDialog);
              }
            }));
  }

  /**
   * Binds mAlbumPaths entries to grid cells: the "default" entry renders as the add button with
   * its delete badge hidden, and every other entry loads its image with the badge shown.
   */
  public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AlbumAdapter(int layoutResId, List<String> data) {
      super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final String item) {
      ImageView iv = helper.getView(R.id.item_album_iv);
      ImageView deleteView = helper.getView(R.id.item_album_delete);
      if (item.equals("default")) {
        iv.setImageResource(R.drawable.ic_add_iv);
        deleteView.setVisibility(View.GONE);
      } else {
        deleteView.setVisibility(View.VISIBLE);
        String url = ImageUrls.nullToEmptyUrl(item);
        GlideImageLoader.loadSafely(mContext, url, iv);
      }

      // Positions are looked up with indexOf at click time, not captured at bind time, because
      // deletions shift later entries. A path present twice resolves to its first index.
      iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String currentPath = mAlbumPaths.get(mAlbumPaths.indexOf(item));
          if (!currentPath.equals("default")) {
            previewAlbum(mAlbumPaths.indexOf(item));
          }else{
            // The result of this pick arrives in onActivityResult under REQUEST_CODE_ALBUM.
            ImagePicker.pickImage(((Activity) mContext),REQUEST_CODE_ALBUM);
          }
        }
      });
      deleteView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The add-tile's badge is hidden, and this guard also keeps the tile from being removed.
          if (!item.equals("default")) {
            removeAlbumAt(mAlbumPaths.indexOf(item));
          }
        }
      });
    }

    private void removeAlbumAt(int position) {
      mAlbumPaths.remove(position);
      // Re-adds the tile only when a full list drops to two photos. Example: [a, b, c] minus b
      // gives [a, c, default], while [a, b, default] minus a gives [b, default] because the tile
      // is already at the checked slot.
      if (mAlbumPaths.size() == MAX_IMAGE_COUNT - 1
              && !mAlbumPaths.get(MAX_IMAGE_COUNT - 2).equals("default")) {
        mAlbumPaths.add("default");
      }
      mAlbumAdapter.setNewData(mAlbumPaths);
    }
  }


}
