/*
 * Lets the user choose up to a set number of tags from a fixed list and returns the choice as one
 * comma-joined string. startTagActivity puts the title, the current tags, the list of options and
 * the selection cap into the intent. initView2 reads these extras, turns the current tags into
 * list positions through getSelectedIndexes, and gives those positions to the TagFlowLayout's
 * adapter. Saving reads the layout's selected positions, drops -1, joins the matching tags and
 * returns them in "selectedTags" under RESULT_OK.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.util.LogUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.flowlayout.FlowLayout;
import com.jalvelor.fentian.widget.flowlayout.TagAdapter;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagActivity extends SimpleActivity {

	@BindView(R.id.iv_return)
	public ImageView mIvReturn;
	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.tv_right)
	public TextView mTvRight;
	@BindView(R.id.flowLayout)
	public TagFlowLayout mFlowLayout;

	private String currentTags;
	private String title;
	private String[] tags;
	private int maxNum;
	public static final String TAG = "TagActivity";
	private TagAdapter<String> tagAdapter;
	private List<String> allTags;
	private List<String> selectedTags;

	/**
	 * The caller gets the result in onActivityResult under requestCode. currentTags is split with
	 * CommonUtils.splitToList so it can be pre-selected.
	 */
	public static void startTagActivity(Activity activity, String title, String currentTags, String[] tags,
			int maxNum, int requestCode) {
		Intent intent = new Intent(activity, TagActivity.class);
		intent.putExtra("currentTags", currentTags);
		intent.putExtra("title", title);
		intent.putExtra("tags", tags);
		intent.putExtra("maxNum", maxNum);
		activity.startActivityForResult(intent, requestCode);

	}

	@NonNull
	private Set<Integer> getSelectedIndexes() {
		//选中的位置
		allTags = Arrays.asList(tags);
		Set<Integer> positions = new HashSet<>();
		if (!TextUtils.isEmpty(currentTags)) {
			selectedTags = CommonUtils.splitToList(currentTags);
			for (int i = 0; i < selectedTags.size(); i++) {
				// A current tag that is not among the options gives -1, which still goes into the
				// set. For example, current "a,x" against options [a, b] gives {0, -1}.
				int indexInList = allTags.indexOf(selectedTags.get(i));
				positions.add(indexInList);
			}
			LogUtils2.e(TAG, "mSelectedTags = " + selectedTags);

		}
		return positions;
	}

	private void submitSelectedTags() {
		Set<Integer> selectPosSet = mFlowLayout.getSelectedList();
		selectPosSet.remove(-1);//去除列表中找不到的标签位置
		LogUtils2.debug(TAG, "selectedList = " + selectPosSet);
		StringBuilder builder = new StringBuilder();
		for (int i : selectPosSet) {
			LogUtils2.debug(TAG, "i = " + allTags.get(i));
			String cityStr = allTags.get(i);
			builder.append(cityStr).append(",");

		}
		// This drops the trailing comma: "a,b," has length 4, so it is cut at 3 to give "a,b".
		// With nothing selected the builder is empty, the index is clamped to 0, and the result is
		// "".
		int index = builder.length() - 1;
		index = index >= 0 ? index : 0;
		String selectedTags = builder.substring(0, index);//去除最后一个","
		Intent data = new Intent();
		data.putExtra("selectedTags", selectedTags);
		setResult(RESULT_OK, data);
		finish();
	}


	@OnClick({R.id.iv_return, R.id.tv_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.tv_right:
				submitSelectedTags();
				break;
		}
	}

	@Override
	public void initView2() {
		Intent intent = getIntent();
		currentTags = intent.getStringExtra("currentTags");
		tags = intent.getStringArrayExtra("tags");
		title = intent.getStringExtra("title");

		// Without a "maxNum" extra the cap is 5.
		maxNum = intent.getIntExtra("maxNum", 5);
		Set<Integer> positions = getSelectedIndexes();
		mFlowLayout.setMaxSelectCount(maxNum);
		// Each option is shown as a TextView inflated from layout_flow, with the tag text set on
		// it.
		tagAdapter = new TagAdapter<String>(allTags) {
			@Override
			public View getView(FlowLayout parent, int position, String data) {
				TextView tv = (TextView) View.inflate(TagActivity.this.activity, R.layout.layout_flow, null);
				tv.setText(data);
				return tv;
			}

		};
		// The pre-selected positions are set on the adapter before it is attached to the layout.
		tagAdapter.setSelectedList(positions);
		mFlowLayout.setAdapter(tagAdapter);

		mTvRight.setText(getString(R.string.save));
		mTvTitle.setText(title);

	}

	@Override
	public void initExtra() {
		mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				LogUtils2.e(TAG, "selectPosSet = " + selectPosSet);

			}
		});
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_chat_ability;
	}


}
